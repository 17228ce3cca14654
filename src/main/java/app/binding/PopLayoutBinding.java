/*
 * Binds the five TextViews of R.layout.layout_pop, held in a LinearLayout root, to public fields.
 * Both inflate overloads end in bind. bind checks the chat, doc, phrase, pic and realtime IDs in
 * that order and throws NullPointerException naming the first ID it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mkfyg.translate.tool.R;

public final class PopLayoutBinding implements ViewBinding {

  private final LinearLayout rootView;
  public final TextView chatText;
  public final TextView docText;
  public final TextView phraseText;
  public final TextView picText;
  public final TextView realtimeText;

  private PopLayoutBinding(final LinearLayout rootView,
      final TextView chatText,
      final TextView docText,
      final TextView phraseText,
      final TextView picText,
      final TextView realtimeText) {
    this.rootView = rootView;
    this.chatText = chatText;
    this.docText = docText;
    this.phraseText = phraseText;
    this.picText = picText;
    this.realtimeText = realtimeText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static PopLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so after a break it identifies the missing view; with
    // chat and doc present but phrase absent, the message carries the resource name of
    // R.id.phrase.
    missingId: {
      id = R.id.chat;
      TextView chat = ViewBindings.findChildViewById(rootView, id);
      if (chat == null) {
        break missingId;
      }

      id = R.id.doc;
      TextView doc = ViewBindings.findChildViewById(rootView, id);
      if (doc == null) {
        break missingId;
      }

      id = R.id.phrase;
      TextView phrase = ViewBindings.findChildViewById(rootView, id);
      if (phrase == null) {
        break missingId;
      }

      id = R.id.pic;
      TextView pic = ViewBindings.findChildViewById(rootView, id);
      if (pic == null) {
        break missingId;
      }

      id = R.id.realtime;
      TextView realtime = ViewBindings.findChildViewById(rootView, id);
      if (realtime == null) {
        break missingId;
      }

      // All five arguments are TextViews, so the compiler does not check their order against the
      // constructor parameters. The root cast fails with ClassCastException if the layout root is
      // not a LinearLayout.
      return new PopLayoutBinding((LinearLayout) rootView, chat, doc, phrase, pic, realtime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static PopLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PopLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false, so adding the root is left to addView below, which throws
    // if parent is null while attachToParent is true.
    View root = inflater.inflate(R.layout.layout_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
