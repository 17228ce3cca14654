/*
 * Gives the bindings one lookup that returns a child view typed by the caller's field. When the
 * view is absent it throws a NullPointerException naming the id's resource, in the same message
 * the hand-written bind methods use.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

/** The lookup the bindings in this package share: a missing view fails with its id name. */
final class RequiredViews {
  private RequiredViews() {
  }

  @NonNull
  static <T extends View> T find(@NonNull View rootView, int id) {
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return view;
  }
}
