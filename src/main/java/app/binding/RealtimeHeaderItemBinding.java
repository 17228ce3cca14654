/*
 * Binds a header row whose ConstraintLayout root holds two TextViews, with ids source and target,
 * and two plain Views, with ids view0 and view1. inflate builds the row and passes its root to
 * bind. bind checks the four ids in that order and either returns the binding or throws a
 * NullPointerException naming the first absent id.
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

/**
 * Instances exist only after all four views have been found, because the private constructor is
 * called from bind alone.
 */
public final class RealtimeHeaderItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView sourceText;

  @NonNull
  public final TextView targetText;

  /**
   * Typed as plain View, so any widget class under id view0 satisfies the lookup without a cast
   * failure.
   */
  @NonNull
  public final View view0;

  @NonNull
  public final View view1;

  private RealtimeHeaderItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView sourceText, @NonNull TextView targetText, @NonNull View view0,
      @NonNull View view1) {
    this.rootView = rootView;
    this.sourceText = sourceText;
    this.targetText = targetText;
    this.view0 = view0;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RealtimeHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the header root as the returned view; the parent only contributes
    // layout params here.
    View root = inflater.inflate(R.layout.item_realtime_header, parent, false);
    // Requires a non-null parent whenever the flag is true, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RealtimeHeaderItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The order is source, target, view0, view1. If target and view1 are both absent, the
      // message names target.
      id = R.id.source;
      TextView sourceText = ViewBindings.findChildViewById(rootView, id);
      if (sourceText == null) {
        break missingId;
      }

      id = R.id.target;
      TextView targetText = ViewBindings.findChildViewById(rootView, id);
      if (targetText == null) {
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

      // The header root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new RealtimeHeaderItemBinding((ConstraintLayout) rootView, sourceText, targetText,
          view0, view1);
    }
    // The name comes from the layout's resources, e.g. one ending in ":id/view1" when only view1
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
