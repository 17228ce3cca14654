/*
 * Binds one saved-phrase row. inflate builds item_phrase_text and hands the root to bind, and
 * bind's constructor looks up the speak animation and the four text views through
 * RequiredViews.find in one pass.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.mkfyg.translate.tool.R;

/**
 * One saved phrase: source and target text with their languages and a speak button.
 */
public final class ItemPhraseTextBinding implements ViewBinding {
  @NonNull
  private final View rootView;
  @NonNull public final LottieAnimationView toSpeak;
  @NonNull public final TextView sourceText;
  @NonNull public final TextView targetText;
  @NonNull public final TextView sourceLang;
  @NonNull public final TextView targetLang;

  /**
   * toSpeak must be a LottieAnimationView, and the source and target language and text views must
   * be TextViews, because each lookup is assigned directly to a field of that type.
   */
  private ItemPhraseTextBinding(@NonNull View rootView) {
    this.rootView = rootView;
    toSpeak = RequiredViews.find(rootView, R.id.to_speak);
    sourceText = RequiredViews.find(rootView, R.id.source_text);
    targetText = RequiredViews.find(rootView, R.id.target_text);
    sourceLang = RequiredViews.find(rootView, R.id.source_lang);
    targetLang = RequiredViews.find(rootView, R.id.target_lang);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPhraseTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPhraseTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the parent's layout params apply. Passing true for attachToParent adds
    // the root and requires a non-null parent.
    View root = inflater.inflate(R.layout.item_phrase_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPhraseTextBinding bind(@NonNull View rootView) {
    return new ItemPhraseTextBinding(rootView);
  }
}
