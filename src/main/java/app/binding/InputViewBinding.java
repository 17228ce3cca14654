/*
 * Collects the input bar's twenty-three views into final fields by looking each id up once under a
 * given root, so callers reach them without repeated searches. Only bind creates an instance, and
 * there is no inflate here, so the caller must already have inflated the layout into the root it
 * passes. Every lookup goes through RequiredViews.find, and all of them run in the constructor, so
 * the fields are filled before any caller can see the binding.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.mkfyg.translate.tool.R;

/**
 * Binds the input bar views (view_input, a merge layout) under the InputView that inflated them;
 * the root is held as a plain View.
 */
public final class InputViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;
  @NonNull public final ImageView clearButton;
  @NonNull public final View sendButton;
  @NonNull public final ImageView voiceToggle;
  @NonNull public final View imageButton;
  @NonNull public final View fileButton;
  @NonNull public final View locationButton;
  @NonNull public final View cameraButton;
  @NonNull public final View moreButton;
  @NonNull public final EditText inputText;
  @NonNull public final View historyButton;
  @NonNull public final View historyLabel;
  @NonNull public final View translateButton;
  @NonNull public final View translateLabel;
  @NonNull public final View offlineButton;
  @NonNull public final View offlineContainer;
  @NonNull public final View voiceButton;
  @NonNull public final View expandedPanel;
  @NonNull public final View collapsedPanel;
  @NonNull public final TextView tipText;
  @NonNull public final TextView offlineText;
  @NonNull public final View offlineIcon;
  @NonNull public final View onlineIcon;
  @NonNull public final ImageView offlineMenuIcon;

  /**
   * Runs every lookup in field order, assigning each result straight to a final field. The view
   * under each id must therefore be assignable to that field's declared type, for example EditText
   * for inputText and ImageView for clearButton, voiceToggle and offlineMenuIcon.
   */
  private InputViewBinding(@NonNull View rootView) {
    this.rootView = rootView;
    clearButton = RequiredViews.find(rootView, R.id.clear_button);
    sendButton = RequiredViews.find(rootView, R.id.send_button);
    voiceToggle = RequiredViews.find(rootView, R.id.voice_toggle);
    imageButton = RequiredViews.find(rootView, R.id.image_button);
    fileButton = RequiredViews.find(rootView, R.id.file_button);
    locationButton = RequiredViews.find(rootView, R.id.location_button);
    cameraButton = RequiredViews.find(rootView, R.id.camera_button);
    moreButton = RequiredViews.find(rootView, R.id.more_button);
    inputText = RequiredViews.find(rootView, R.id.input_text);
    historyButton = RequiredViews.find(rootView, R.id.history_button);
    historyLabel = RequiredViews.find(rootView, R.id.history_label);
    translateButton = RequiredViews.find(rootView, R.id.translate_button);
    translateLabel = RequiredViews.find(rootView, R.id.translate_label);
    offlineButton = RequiredViews.find(rootView, R.id.offline_button);
    offlineContainer = RequiredViews.find(rootView, R.id.offline_container);
    voiceButton = RequiredViews.find(rootView, R.id.voice_button);
    expandedPanel = RequiredViews.find(rootView, R.id.expanded_panel);
    collapsedPanel = RequiredViews.find(rootView, R.id.collapsed_panel);
    tipText = RequiredViews.find(rootView, R.id.tip_text);
    offlineText = RequiredViews.find(rootView, R.id.offline_text);
    offlineIcon = RequiredViews.find(rootView, R.id.offline_icon);
    onlineIcon = RequiredViews.find(rootView, R.id.online_icon);
    offlineMenuIcon = RequiredViews.find(rootView, R.id.offline_menu_icon);
  }

  /**
   * Returns the same View that was given to bind, unchanged and without a cast, so callers get a
   * plain View rather than a layout subclass.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Wraps the given root and does no searching of its own, since all lookups happen in the
   * constructor. Call it only after the merge layout's children have been added under rootView,
   * because a call made earlier would look them up before they exist.
   */
  @NonNull
  public static InputViewBinding bind(@NonNull View rootView) {
    return new InputViewBinding(rootView);
  }
}
