/*
 * Binds the nine required children of the big-picture screen layout, among them a ViewPager2 and a
 * MaterialButton, to final fields over a ConstraintLayout root. Either inflate overload creates
 * the view tree and passes it to bind. bind resolves the children by id in field order, then
 * either builds the binding or throws with the name of the first absent id. The binding holds no
 * state beyond these view references.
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
import androidx.viewpager2.widget.ViewPager2;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.mkfyg.translate.tool.R;

public final class BigPictureActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bigBack;

  @NonNull
  public final MaterialButton bigExport;

  @NonNull
  public final TextView bigSave;

  @NonNull
  public final ImageView bigSaveImg;

  @NonNull
  public final TextView bigSwitch;

  @NonNull
  public final TextView bigText;

  @NonNull
  public final ImageView bigTextImg;

  @NonNull
  public final TextView imageCount;

  /**
   * Looked up by id like any other child; no adapter or pages are set up here.
   */
  @NonNull
  public final ViewPager2 viewPager;

  private BigPictureActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bigBack, @NonNull MaterialButton bigExport, @NonNull TextView bigSave,
      @NonNull ImageView bigSaveImg, @NonNull TextView bigSwitch, @NonNull TextView bigText,
      @NonNull ImageView bigTextImg, @NonNull TextView imageCount,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.bigBack = bigBack;
    this.bigExport = bigExport;
    this.bigSave = bigSave;
    this.bigSaveImg = bigSaveImg;
    this.bigSwitch = bigSwitch;
    this.bigText = bigText;
    this.bigTextImg = bigTextImg;
    this.imageCount = imageCount;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BigPictureActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, for callers that place the returned root themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BigPictureActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout resource is fixed for this class. The parent, when given, only shapes the root's
    // layout params, because attaching is deferred to the explicit addView.
    View root = inflater.inflate(R.layout.activity_big_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BigPictureActivityBinding bind(@NonNull View rootView) {
    // Checks each required child in order; a missing one breaks out with its id.
    int id;
    // Every lookup writes id first, so a break leaves id naming exactly the child that was not
    // found. If big_back and view_pager are both absent, only big_back is reported, because
    // checking stops at the first failure.
    missingId: {
      id = R.id.big_back;
      ImageView bigBack = ViewBindings.findChildViewById(rootView, id);
      if (bigBack == null) {
        break missingId;
      }

      id = R.id.big_export;
      MaterialButton bigExport = ViewBindings.findChildViewById(rootView, id);
      if (bigExport == null) {
        break missingId;
      }

      id = R.id.big_save;
      TextView bigSave = ViewBindings.findChildViewById(rootView, id);
      if (bigSave == null) {
        break missingId;
      }

      id = R.id.big_save_img;
      ImageView bigSaveImg = ViewBindings.findChildViewById(rootView, id);
      if (bigSaveImg == null) {
        break missingId;
      }

      id = R.id.big_switch;
      TextView bigSwitch = ViewBindings.findChildViewById(rootView, id);
      if (bigSwitch == null) {
        break missingId;
      }

      id = R.id.big_text;
      TextView bigText = ViewBindings.findChildViewById(rootView, id);
      if (bigText == null) {
        break missingId;
      }

      id = R.id.big_text_img;
      ImageView bigTextImg = ViewBindings.findChildViewById(rootView, id);
      if (bigTextImg == null) {
        break missingId;
      }

      id = R.id.image_count;
      TextView imageCount = ViewBindings.findChildViewById(rootView, id);
      if (imageCount == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null, which is what lets every field be
      // declared @NonNull.
      return new BigPictureActivityBinding((ConstraintLayout) rootView, bigBack, bigExport, bigSave,
          bigSaveImg, bigSwitch, bigText, bigTextImg, imageCount, viewPager);
    }
    // getResourceName expands the int id into a package:type/entry string, giving a readable
    // message instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
