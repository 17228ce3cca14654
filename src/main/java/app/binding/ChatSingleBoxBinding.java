/*
 * Holds the views of the one-image box in a history row: an icon, a title, an enlargeable image
 * area, source and target texts, and two action views. ChatItemBinding passes the chat_single_box
 * include root to bind, and the constructor looks every child up at once, so a built holder has
 * all nine fields set.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.mkfyg.translate.tool.R;

/**
 * Binds the one-image box of a history row (layout_chat_single_box, included as chat_single_box).
 */
public final class ChatSingleBoxBinding implements ViewBinding {
  @NonNull
  private final View rootView;
  @NonNull public final ImageView titleIcon;
  @NonNull public final TextView title;
  @NonNull public final View imageBoxAmplify;
  @NonNull public final View imageSuccessView;
  @NonNull public final TextView sourceText;
  @NonNull public final TextView targetText;
  @NonNull public final ImageView image;
  @NonNull public final View openButton;
  @NonNull public final View clickButton;

  private ChatSingleBoxBinding(@NonNull View rootView) {
    this.rootView = rootView;
    titleIcon = RequiredViews.find(rootView, R.id.titleIcon);
    title = RequiredViews.find(rootView, R.id.title);
    // image_box_amplify and image_success_view are kept as plain View, so callers can use only
    // View methods on them without a cast.
    imageBoxAmplify = RequiredViews.find(rootView, R.id.image_box_amplify);
    imageSuccessView = RequiredViews.find(rootView, R.id.image_success_view);
    sourceText = RequiredViews.find(rootView, R.id.source_text);
    targetText = RequiredViews.find(rootView, R.id.target_text);
    image = RequiredViews.find(rootView, R.id.image);
    openButton = RequiredViews.find(rootView, R.id.open_button);
    clickButton = RequiredViews.find(rootView, R.id.click_button);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * This type offers no inflate, so it binds only onto a root that some outer layout already
   * created.
   */
  @NonNull
  public static ChatSingleBoxBinding bind(@NonNull View rootView) {
    return new ChatSingleBoxBinding(rootView);
  }
}
