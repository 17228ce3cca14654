/*
 * Gives typed access to the views of the item_offline_v7 layout: a button, a name label and a
 * progress view. inflate builds the tree, and bind checks the three children, returning an
 * instance or throwing with the first missing id.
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

import com.google.android.material.button.MaterialButton;
import com.mkfyg.translate.tool.R;
import com.tools.app.ui.view.ProgressView;

public final class OfflineItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found under the id btn; the field name differs from the resource name.
   */
  @NonNull
  public final MaterialButton button;

  @NonNull
  public final TextView name;

  @NonNull
  public final ProgressView progressBar;

  private OfflineItemBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton button,
      @NonNull TextView name, @NonNull ProgressView progressBar) {
    this.rootView = rootView;
    this.button = button;
    this.name = name;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * There is no one-argument overload, so callers always choose a parent (which may be null) and
   * whether to attach. Passing false to the inflater lets the parent supply layout params without
   * attaching.
   */
  @NonNull
  public static OfflineItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_offline_v7, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OfflineItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      // ProgressView is a project class; a view of another type under progress_bar fails here with
      // ClassCastException.
      ProgressView progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new OfflineItemBinding((ConstraintLayout) rootView, button, name, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
