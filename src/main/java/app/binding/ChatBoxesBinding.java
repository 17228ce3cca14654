/*
 * Binds a LinearLayout row that holds one plain ConstraintLayout and seven included sub-layouts,
 * each wrapped in its own binding class. inflate builds the view from item_text7 and hands it to
 * bind. bind finds each included root by id and calls that class's bind on it, so every nested
 * binding exists before this object is built. A missing included root makes this bind throw with
 * its id. A child missing inside an included layout is reported by the nested bind instead, as
 * ChatMultiTextBoxBinding.bind does.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mkfyg.translate.tool.R;

public final class ChatBoxesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout chatBox;

  /**
   * Typed as SpeechCallback and filled by SpeechCallback.bind on the view found under
   * chat_doc_box.
   */
  @NonNull
  public final SpeechCallback chatDocBox;

  @NonNull
  public final ChatMultiBoxBinding chatMultiBox;

  @NonNull
  public final ChatMultiTextBoxBinding chatMultiTextBox;

  @NonNull
  public final ImageStatusBinding chatSingleBox;

  @NonNull
  public final SingleTextItemBinding chatSingleTextBox;

  @NonNull
  public final ItemSingleTextBinding chatTextBox;

  @NonNull
  public final TranslateResultBinding chatVoiceBox;

  private ChatBoxesBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout chatBox,
      @NonNull SpeechCallback chatDocBox, @NonNull ChatMultiBoxBinding chatMultiBox,
      @NonNull ChatMultiTextBoxBinding chatMultiTextBox,
      @NonNull ImageStatusBinding chatSingleBox,
      @NonNull SingleTextItemBinding chatSingleTextBox,
      @NonNull ItemSingleTextBinding chatTextBox, @NonNull TranslateResultBinding chatVoiceBox) {
    this.rootView = rootView;
    this.chatBox = chatBox;
    this.chatDocBox = chatDocBox;
    this.chatMultiBox = chatMultiBox;
    this.chatMultiTextBox = chatMultiTextBox;
    this.chatSingleBox = chatSingleBox;
    this.chatSingleTextBox = chatSingleTextBox;
    this.chatTextBox = chatTextBox;
    this.chatVoiceBox = chatVoiceBox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Only the three-argument inflate exists here, so callers always pass a parent, or null, and say
   * whether to attach.
   */
  @NonNull
  public static ChatBoxesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so root is the row itself. When attachToParent is true
    // it is added to parent afterwards.
    View root = inflater.inflate(R.layout.item_text7, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatBoxesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child that is missing.
    int id;
    missingId: {
      id = R.id.chat_box;
      ConstraintLayout chatBox = ViewBindings.findChildViewById(rootView, id);
      if (chatBox == null) {
        break missingId;
      }

      // For an included layout the lookup returns a bare View. Null means the include itself is
      // absent, and the id set just above is the one reported.
      id = R.id.chat_doc_box;
      View chatDocBox = ViewBindings.findChildViewById(rootView, id);
      if (chatDocBox == null) {
        break missingId;
      }
      // The nested bind runs right after its root is found, so an exception thrown from it stops
      // the scan before any later include is searched.
      SpeechCallback binding_chatDocBox = SpeechCallback.bind(chatDocBox);

      id = R.id.chat_multi_box;
      View chatMultiBox = ViewBindings.findChildViewById(rootView, id);
      if (chatMultiBox == null) {
        break missingId;
      }
      ChatMultiBoxBinding binding_chatMultiBox = ChatMultiBoxBinding.bind(chatMultiBox);

      id = R.id.chat_multi_text_box;
      View chatMultiTextBox = ViewBindings.findChildViewById(rootView, id);
      if (chatMultiTextBox == null) {
        break missingId;
      }
      // ChatMultiTextBoxBinding.bind throws its own NullPointerException if one of its eight
      // children is absent, and that exception leaves this method unchanged.
      ChatMultiTextBoxBinding binding_chatMultiTextBox = ChatMultiTextBoxBinding.bind(chatMultiTextBox);

      id = R.id.chat_single_box;
      View chatSingleBox = ViewBindings.findChildViewById(rootView, id);
      if (chatSingleBox == null) {
        break missingId;
      }
      ImageStatusBinding binding_chatSingleBox = ImageStatusBinding.bind(chatSingleBox);

      id = R.id.chat_single_text_box;
      View chatSingleTextBox = ViewBindings.findChildViewById(rootView, id);
      if (chatSingleTextBox == null) {
        break missingId;
      }
      SingleTextItemBinding binding_chatSingleTextBox = SingleTextItemBinding.bind(chatSingleTextBox);

      id = R.id.chat_text_box;
      View chatTextBox = ViewBindings.findChildViewById(rootView, id);
      if (chatTextBox == null) {
        break missingId;
      }
      ItemSingleTextBinding binding_chatTextBox = ItemSingleTextBinding.bind(chatTextBox);

      id = R.id.chat_voice_box;
      View chatVoiceBox = ViewBindings.findChildViewById(rootView, id);
      if (chatVoiceBox == null) {
        break missingId;
      }
      TranslateResultBinding binding_chatVoiceBox = TranslateResultBinding.bind(chatVoiceBox);

      // The root is cast to LinearLayout, so item_text7 must have a LinearLayout root or a
      // ClassCastException is thrown.
      return new ChatBoxesBinding((LinearLayout) rootView, chatBox, binding_chatDocBox,
          binding_chatMultiBox, binding_chatMultiTextBox, binding_chatSingleBox,
          binding_chatSingleTextBox, binding_chatTextBox, binding_chatVoiceBox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
