/*
 * Holds the views of the several-images box of a chat row, including the RecyclerView of images
 * and a count text. It has no inflate method: ChatItemBinding finds the chat_multi_box include and
 * passes its root to bind. The constructor then runs all nine lookups at once.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.mkfyg.translate.tool.R;

/**
 * Binds the several-images box of a chat row (layout_chat_multi_box, included as chat_multi_box).
 */
public final class ChatMultiBoxBinding implements ViewBinding {
  @NonNull
  private final View rootView;
  @NonNull public final ImageView titleIcon;
  @NonNull public final TextView title;
  @NonNull public final RecyclerView imageList;
  @NonNull public final TextView sourceText;
  @NonNull public final TextView targetText;
  @NonNull public final View multiSuccessView;
  @NonNull public final TextView countText;
  @NonNull public final View openButton;
  @NonNull public final View clickButton;

  private ChatMultiBoxBinding(@NonNull View rootView) {
    this.rootView = rootView;
    // The ID names titleIcon, title, source_text, target_text, open_button and click_button also
    // appear in ChatSingleBoxBinding. Each binding is handed a different include root by
    // ChatItemBinding.
    titleIcon = RequiredViews.find(rootView, R.id.titleIcon);
    title = RequiredViews.find(rootView, R.id.title);
    imageList = RequiredViews.find(rootView, R.id.image_list);
    sourceText = RequiredViews.find(rootView, R.id.source_text);
    targetText = RequiredViews.find(rootView, R.id.target_text);
    multiSuccessView = RequiredViews.find(rootView, R.id.multi_success_view);
    countText = RequiredViews.find(rootView, R.id.count_text);
    openButton = RequiredViews.find(rootView, R.id.open_button);
    clickButton = RequiredViews.find(rootView, R.id.click_button);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatMultiBoxBinding bind(@NonNull View rootView) {
    return new ChatMultiBoxBinding(rootView);
  }
}
