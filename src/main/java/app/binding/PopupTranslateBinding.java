/*
 * Binds the five actions of a translation row's long-press popup under a LinearLayout root: copy
 * source, copy target, favorite, record and delete. inflate builds popup_translate and calls bind.
 * bind looks up the five ids in order, stops at the first missing one and throws, and otherwise
 * builds the binding with every view present. Each field stores the view found under the matching
 * id without the Button suffix, for example favoriteButton from favorite.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mkfyg.translate.tool.R;

/**
 * Long-press menu of a translation row.
 */
public final class PopupTranslateBinding implements ViewBinding {

  /**
   * Typed LinearLayout, so the popup's root must be a LinearLayout for the cast in bind to
   * succeed.
   */
  private final LinearLayout rootView;
  public final TextView copySourceButton;
  public final TextView copyTargetButton;
  public final TextView favoriteButton;
  public final TextView recordButton;
  public final TextView deleteButton;

  private PopupTranslateBinding(final LinearLayout rootView,
      final TextView copySourceButton,
      final TextView copyTargetButton,
      final TextView favoriteButton,
      final TextView recordButton,
      final TextView deleteButton) {
    this.rootView = rootView;
    this.copySourceButton = copySourceButton;
    this.copyTargetButton = copyTargetButton;
    this.favoriteButton = favoriteButton;
    this.recordButton = recordButton;
    this.deleteButton = deleteButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static PopupTranslateBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the current lookup. If copy_source, copy_target and favorite exist but
    // record is missing, the break leaves id at record, the exception names it, and delete is
    // never searched.
    missingId: {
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

      id = R.id.favorite;
      TextView favorite = ViewBindings.findChildViewById(rootView, id);
      if (favorite == null) {
        break missingId;
      }

      // record, like the other four actions, must be a TextView, or the assignment throws a
      // ClassCastException before the null check runs.
      id = R.id.record;
      TextView record = ViewBindings.findChildViewById(rootView, id);
      if (record == null) {
        break missingId;
      }

      id = R.id.delete;
      TextView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      return new PopupTranslateBinding((LinearLayout) rootView, copySource, copyTarget, favorite, record, delete);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static PopupTranslateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PopupTranslateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps the parent's layout params. Passing true for attachToParent adds
    // the root and needs a non-null parent.
    View root = inflater.inflate(R.layout.popup_translate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
