/*
 * Gives typed access to the arrow, icon and name views of R.layout.item_phrase_group_v7. inflate
 * builds that layout and calls bind, which looks up the three children in order and throws on the
 * first one absent. No overload here omits the parent argument.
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

import com.mkfyg.translate.tool.R;

public final class PhraseGroupItemBinding implements ViewBinding {

  private final ConstraintLayout rootView;
  public final ImageView arrowImage;
  public final ImageView iconImage;
  public final TextView nameText;

  private PhraseGroupItemBinding(final ConstraintLayout rootView,
      final ImageView arrowImage,
      final ImageView iconImage,
      final TextView nameText) {
    this.rootView = rootView;
    this.arrowImage = arrowImage;
    this.iconImage = iconImage;
    this.nameText = nameText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static PhraseGroupItemBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks to the shared error path with id still set to the ID just tried;
    // for example, a layout lacking R.id.name throws with that resource's name.
    missingId: {
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      // The icon ID is taken from com.mobile.auth.R, not the app's R class.
      id = com.mobile.auth.R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      return new PhraseGroupItemBinding((ConstraintLayout) rootView, arrow, icon, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static PhraseGroupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here; attaching, when asked for, happens through
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_phrase_group_v7, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
