/*
 * Gives typed access to the two TextView children and two plain View children of a single realtime
 * item layout. Every instance comes from bind, which resolves the four ids in order and throws
 * NullPointerException with the first missing id's resource name. inflate only creates the tree
 * first and then calls bind.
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

public final class RealtimeItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView source;

  @NonNull
  public final TextView target;

  /**
   * Typed as plain View, so only View methods are available on view0 and view1 without a cast.
   */
  @NonNull
  public final View view0;

  @NonNull
  public final View view1;

  private RealtimeItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView source,
      @NonNull TextView target, @NonNull View view0, @NonNull View view1) {
    this.rootView = rootView;
    this.source = source;
    this.target = target;
    this.view0 = view0;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The lone inflate form has no no-parent shortcut, so callers pass the parent (possibly null)
   * and the attach flag themselves.
   */
  @NonNull
  public static RealtimeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater. Passing false keeps the return value the
    // item root, and the flag is applied below through addView.
    View root = inflater.inflate(R.layout.item_realtime, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RealtimeItemBinding bind(@NonNull View rootView) {
    // Checks each required child in order; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.source;
      TextView source = ViewBindings.findChildViewById(rootView, id);
      if (source == null) {
        break missingId;
      }

      id = R.id.target;
      TextView target = ViewBindings.findChildViewById(rootView, id);
      if (target == null) {
        break missingId;
      }

      id = R.id.view0;
      View view0 = ViewBindings.findChildViewById(rootView, id);
      if (view0 == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      // All four lookups have succeeded at this point; the root itself must be a ConstraintLayout
      // for the cast to hold.
      return new RealtimeItemBinding((ConstraintLayout) rootView, source, target, view0, view1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
