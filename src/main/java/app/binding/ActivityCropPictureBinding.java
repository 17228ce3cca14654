/*
 * Inflates or wraps the activity_crop_picture layout and exposes its eight required child views,
 * from the LangBar and ViewPager2 to the two tool icons, as final fields of one holder. Both
 * inflate overloads funnel into bind, which looks the children up in a fixed order and builds the
 * holder only when every one is present. Otherwise it throws, naming the first ID it could not
 * find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.mkfyg.translate.tool.R;
import com.tools.app.v7ui.view.LangBar;

/** A view binding class for the layout R.layout.activity_crop_picture. */
public final class ActivityCropPictureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LangBar langBar;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final TextView imageCount;

  @NonNull
  public final TextView cropButton;

  @NonNull
  public final TextView confirmLangButton;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final ImageView toolOneButton;

  @NonNull
  public final ImageView toolTwoButton;

  private ActivityCropPictureBinding(@NonNull ConstraintLayout rootView, @NonNull LangBar langBar, @NonNull ViewPager2 viewPager, @NonNull TextView imageCount, @NonNull TextView cropButton, @NonNull TextView confirmLangButton, @NonNull TextView confirmButton, @NonNull ImageView toolOneButton, @NonNull ImageView toolTwoButton) {
    this.rootView = rootView;
    this.langBar = langBar;
    this.viewPager = viewPager;
    this.imageCount = imageCount;
    this.cropButton = cropButton;
    this.confirmLangButton = confirmLangButton;
    this.confirmButton = confirmButton;
    this.toolOneButton = toolOneButton;
    this.toolTwoButton = toolTwoButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCropPictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCropPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching is
    // left to the next step, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_crop_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCropPictureBinding bind(@NonNull View rootView) {
    // id always holds the ID of the lookup in progress, so after a break it names exactly the view
    // that was not found.
    int id;
    missingId: {
      id = R.id.lang_bar;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null rather than throwing when nothing matches.
      LangBar langBar = ViewBindings.findChildViewById(rootView, id);
      if (langBar == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.image_count;
      TextView imageCount = ViewBindings.findChildViewById(rootView, id);
      if (imageCount == null) {
        break missingId;
      }

      // From here on the field names differ from the layout IDs: crop binds cropButton,
      // confirm_lang binds confirmLangButton, confirm binds confirmButton, and tool_one and
      // tool_two bind the two image buttons.
      id = R.id.crop;
      TextView cropButton = ViewBindings.findChildViewById(rootView, id);
      if (cropButton == null) {
        break missingId;
      }

      id = R.id.confirm_lang;
      TextView confirmLangButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmLangButton == null) {
        break missingId;
      }

      id = R.id.confirm;
      TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.tool_one;
      ImageView toolOneButton = ViewBindings.findChildViewById(rootView, id);
      if (toolOneButton == null) {
        break missingId;
      }

      id = R.id.tool_two;
      ImageView toolTwoButton = ViewBindings.findChildViewById(rootView, id);
      if (toolTwoButton == null) {
        break missingId;
      }

      return new ActivityCropPictureBinding((ConstraintLayout) rootView, langBar, viewPager, imageCount, cropButton, confirmLangButton, confirmButton, toolOneButton, toolTwoButton);
    }
    // This is reached only through a break. For a layout without image_count, the first two
    // lookups succeed and id is R.id.image_count, so the message ends with the resource name in
    // package:id/image_count form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
