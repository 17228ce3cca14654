/*
 * Binds the pop_menu_text menu: four TextView entries for clear, copy source, copy target and
 * delete under a ConstraintLayout root. Both inflate methods end in bind. bind checks the entries
 * in that order and throws a NullPointerException naming the first missing id. The binding only
 * exposes the entries; click handling must be attached by its users.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mkfyg.translate.tool.R;

public final class PopMenuTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView clear;

  @NonNull
  public final TextView copySource;

  @NonNull
  public final TextView copyTarget;

  @NonNull
  public final TextView delete;

  private PopMenuTextBinding(@NonNull ConstraintLayout rootView, @NonNull TextView clear,
      @NonNull TextView copySource, @NonNull TextView copyTarget, @NonNull TextView delete) {
    this.rootView = rootView;
    this.clear = clear;
    this.copySource = copySource;
    this.copyTarget = copyTarget;
    this.delete = delete;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with a null parent and no attaching, so the root has no layout params
   * from a container.
   */
  @NonNull
  public static PopMenuTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopMenuTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so root is always the menu view. When attachToParent is true,
    // addView below adds it to parent.
    View root = inflater.inflate(R.layout.pop_menu_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopMenuTextBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child that is missing.
    int id;
    // Worked case: if copy_target is absent, clear and copy_source pass, id becomes
    // R.id.copy_target, and the break hands that id to the message.
    missingId: {
      id = R.id.clear;
      TextView clear = ViewBindings.findChildViewById(rootView, id);
      if (clear == null) {
        break missingId;
      }

      id = R.id.copy_source;
      TextView copySource = ViewBindings.findChildViewById(rootView, id);
      if (copySource == null) {
        break missingId;
      }

      id = R.id.copy_target;
      TextView copyTarget = ViewBindings.findChildViewById(rootView, id);
      if (copyTarget == null) {
        break missingId;
      }

      id = R.id.delete;
      TextView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      // The cast requires pop_menu_text to have a ConstraintLayout root.
      return new PopMenuTextBinding((ConstraintLayout) rootView, clear, copySource, copyTarget,
          delete);
    }
    // getResourceName gives the full resource name of the failed id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
