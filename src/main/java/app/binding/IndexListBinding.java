/*
 * Binds the two children of an already inflated view, a RecyclerView and a TextView, to final
 * fields. There is no inflate method here, so the caller must inflate the view itself and pass it
 * to bind, which throws on the first missing id.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.mkfyg.translate.tool.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class IndexListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView indexList;

  @NonNull
  public final TextView indexText;

  private IndexListBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView indexList,
      @NonNull TextView indexText) {
    this.rootView = rootView;
    this.indexList = indexList;
    this.indexText = indexText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IndexListBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found, for the error message
    int id;
    missingId: {
      id = R.id.index_list;
      // index_list is checked first, so if both views are absent the error names index_list.
      RecyclerView indexList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (indexList == null) {
        break missingId;
      }

      id = R.id.index_text;
      TextView indexText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (indexText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. This cast runs only after both lookups succeed and
      // throws ClassCastException otherwise.
      return new IndexListBinding((ConstraintLayout) rootView, indexList, indexText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
