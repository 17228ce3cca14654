/*
 * Wraps one row of the history list. Besides the header time text and the end marker, it builds a
 * nested binding for each record box by passing that include's root to the box type's own bind.
 * All lookups happen eagerly in the private constructor, so bind and both inflate overloads return
 * only after every child and nested binding exists.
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
 * One row of the v7 history list (item_chat_v7): a day header, the end marker, or one of the
 * record boxes; every box is an include bound by its own binding.
 */
public final class ChatItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;
  @NonNull public final View chatRoot;
  @NonNull public final TextView time;
  @NonNull public final View noMore;
  @NonNull public final ItemSingleTextBinding chatTextBox;
  @NonNull public final SingleTextItemBinding chatTalkBox;
  @NonNull public final SpeechCallback chatDocBox;
  @NonNull public final ChatSingleBoxBinding chatSingleBox;
  @NonNull public final ChatMultiBoxBinding chatMultiBox;

  private ChatItemBinding(@NonNull View rootView) {
    this.rootView = rootView;
    // All lookups go through RequiredViews.find. Each nested box is bound only after its include
    // root has been found, so each box binding is handed its own root.
    chatRoot = RequiredViews.find(rootView, R.id.chat_root);
    time = RequiredViews.find(rootView, R.id.time);
    noMore = RequiredViews.find(rootView, R.id.no_more);
    chatTextBox = ItemSingleTextBinding.bind(RequiredViews.find(rootView, R.id.chat_text_box));
    chatTalkBox = SingleTextItemBinding.bind(RequiredViews.find(rootView, R.id.chat_talk_box));
    chatDocBox = SpeechCallback.bind(RequiredViews.find(rootView, R.id.chat_doc_box));
    chatSingleBox = ChatSingleBoxBinding.bind(RequiredViews.find(rootView, R.id.chat_single_box));
    chatMultiBox = ChatMultiBoxBinding.bind(RequiredViews.find(rootView, R.id.chat_multi_box));
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is kept as a plain View, so unlike the screen bindings no root cast can fail here.
    // attachToParent true still requires a non-null parent.
    View root = inflater.inflate(R.layout.item_chat_v7, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatItemBinding bind(@NonNull View rootView) {
    return new ChatItemBinding(rootView);
  }
}
