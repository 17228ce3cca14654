/*
 * Looks up the ten views of the document box in its constructor through RequiredViews.find. bind
 * either returns a binding with every field set or throws, naming the first missing id. There is
 * no inflate method: it only wraps a root that already exists, such as the box included in a chat
 * row.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.mkfyg.translate.tool.R;

/**
 * Binds the document box of a chat row (layout_chat_doc_box, included as chat_doc_box).
 */
public final class SpeechCallback implements ViewBinding {
  @NonNull
  private final View rootView;
  @NonNull public final ImageView titleIcon;
  @NonNull public final TextView title;
  @NonNull public final ImageView icon;
  @NonNull public final TextView name;
  @NonNull public final TextView size;
  @NonNull public final TextView fromText;
  @NonNull public final TextView toText;
  @NonNull public final TextView stateText;
  /**
   * Typed as plain View, so any view type under save_button and open_button is accepted.
   */
  @NonNull public final View saveButton;
  @NonNull public final View openButton;

  private SpeechCallback(@NonNull View rootView) {
    this.rootView = rootView;
    // Lookups run in field order and the first absent id ends the constructor, so a box missing
    // both title and icon reports only title.
    titleIcon = RequiredViews.find(rootView, R.id.titleIcon);
    title = RequiredViews.find(rootView, R.id.title);
    icon = RequiredViews.find(rootView, R.id.icon);
    name = RequiredViews.find(rootView, R.id.name);
    size = RequiredViews.find(rootView, R.id.size);
    fromText = RequiredViews.find(rootView, R.id.from_text);
    toText = RequiredViews.find(rootView, R.id.to_text);
    stateText = RequiredViews.find(rootView, R.id.state_text);
    saveButton = RequiredViews.find(rootView, R.id.save_button);
    openButton = RequiredViews.find(rootView, R.id.open_button);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SpeechCallback bind(@NonNull View rootView) {
    return new SpeechCallback(rootView);
  }
}
