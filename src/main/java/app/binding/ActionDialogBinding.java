/*
 * Wraps the dialog_action layout, whose root is a LinearLayout, so callers get it typed through
 * getRoot(). Both inflate overloads end in bind, which only casts the root and looks up no
 * children.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mkfyg.translate.tool.R;

/**
 * Content panel of ActionDialog; it binds no child views.
 */
public final class ActionDialogBinding implements ViewBinding {

  private final LinearLayout rootView;

  private ActionDialogBinding(final LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * This cannot fail on absent children because it looks none up. A root that is not a
   * LinearLayout throws ClassCastException at the cast.
   */
  public static ActionDialogBinding bind(@NonNull View rootView) {
    return new ActionDialogBinding((LinearLayout) rootView);
  }

  public static ActionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build the root's layout params; attaching
    // happens on the next line, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
