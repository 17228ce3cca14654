/*
 * Holds the avatar, name and content views of one comment row, each found once under a
 * ConstraintLayout root. inflate builds the item_comment layout and passes it to bind. bind looks
 * up the three children in order and calls the private constructor only after all three are found,
 * so a binding never exists with a missing view.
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

/**
 * One user comment on the purchase page.
 */
public final class ItemCommentBinding implements ViewBinding {

  private final ConstraintLayout rootView;
  public final ImageView avatar;
  public final TextView name;
  public final TextView content;

  private ItemCommentBinding(final ConstraintLayout rootView,
      final ImageView avatar,
      final TextView name,
      final TextView content) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.name = name;
    this.content = content;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemCommentBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup jump to one shared error path. id always holds
    // the last id tried, so if avatar and name are found but content is not, the message names the
    // content id.
    missingId: {
      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      return new ItemCommentBinding((ConstraintLayout) rootView, avatar, name, content);
    }
    // Reached only through a break. getResourceName turns the numeric id left behind into its
    // readable resource name, such as package:id/content, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ItemCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated with attachToRoot false so that the parent can still supply layout
   * params. It is then added by hand only when attachToParent is true, and that case needs a
   * non-null parent.
   */
  public static ItemCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
