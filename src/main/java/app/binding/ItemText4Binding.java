/*
 * Binds the item_text4 row: source and target texts and a speak icon for the target, under a
 * ConstraintLayout root. inflate builds the row and passes it to bind. bind checks from, to and
 * to_speak in that order and throws a NullPointerException naming the first one absent, so a
 * returned binding always has all three.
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

public final class ItemText4Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the source-side text; the binding only exposes it and sets no content.
   */
  @NonNull
  public final TextView from;

  @NonNull
  public final TextView to;

  /**
   * The image next to the target text, looked up last.
   */
  @NonNull
  public final ImageView toSpeak;

  private ItemText4Binding(@NonNull ConstraintLayout rootView, @NonNull TextView from,
      @NonNull TextView to, @NonNull ImageView toSpeak) {
    this.rootView = rootView;
    this.from = from;
    this.to = to;
    this.toSpeak = toSpeak;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Only the three-argument form exists, so callers always choose a parent and whether to attach.
   */
  @NonNull
  public static ItemText4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; root stays the row view and addView below attaches it on
    // request.
    View root = inflater.inflate(R.layout.item_text4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemText4Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child that is missing.
    int id;
    missingId: {
      id = R.id.from;
      TextView from = ViewBindings.findChildViewById(rootView, id);
      if (from == null) {
        break missingId;
      }

      id = R.id.to;
      TextView to = ViewBindings.findChildViewById(rootView, id);
      if (to == null) {
        break missingId;
      }

      id = R.id.to_speak;
      ImageView toSpeak = ViewBindings.findChildViewById(rootView, id);
      if (toSpeak == null) {
        break missingId;
      }

      // The cast requires item_text4 to have a ConstraintLayout root.
      return new ItemText4Binding((ConstraintLayout) rootView, from, to, toSpeak);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
