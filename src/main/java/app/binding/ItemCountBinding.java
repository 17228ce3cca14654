/*
 * Holds the count and content text views of one item_count row. inflate inflates the layout and
 * hands the root to bind, which calls the constructor, where both views are looked up through
 * RequiredViews.find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mkfyg.translate.tool.R;

/**
 * One "n/total" row with a line of text.
 */
public final class ItemCountBinding implements ViewBinding {
  @NonNull
  private final View rootView;
  @NonNull public final TextView countText;
  @NonNull public final TextView contentText;

  /**
   * Both lookups are assigned to TextView fields, so the views under count_text and content_text
   * must be TextViews.
   */
  private ItemCountBinding(@NonNull View rootView) {
    this.rootView = rootView;
    countText = RequiredViews.find(rootView, R.id.count_text);
    contentText = RequiredViews.find(rootView, R.id.content_text);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the parent's layout params. The root is attached only when
    // asked, and then parent must not be null.
    View root = inflater.inflate(R.layout.item_count, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCountBinding bind(@NonNull View rootView) {
    return new ItemCountBinding(rootView);
  }
}
