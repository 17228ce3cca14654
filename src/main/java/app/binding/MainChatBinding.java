/*
 * Exposes the RecyclerView of the main_chat layout under a FrameLayout root. There is only the
 * three-argument inflate, which inflates detached, optionally adds the root to the parent, and
 * calls bind. bind needs just one child, so it checks that child directly instead of using a
 * labeled block.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mkfyg.translate.tool.R;

/** Binds the chat list layout included in fragment_main7. */
public final class MainChatBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private MainChatBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the parent supplies layout params without attaching. A true
    // attachToParent then adds the root and needs a non-null parent.
    View root = inflater.inflate(R.layout.main_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainChatBinding bind(@NonNull View rootView) {
    // findChildViewById searches below rootView. If recycler_view is missing, bind throws at once
    // with that id's resource name.
    int id = R.id.recycler_view;
    RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
    if (recyclerView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast requires main_chat's root to be a FrameLayout; any other root type throws a
    // ClassCastException.
    return new MainChatBinding((FrameLayout) rootView, recyclerView);
  }
}
