/*
 * Gives typed access to the ten views of one recent-translation card: source and target language
 * and text, a Lottie speak animation, two copy buttons, a delete button and a favorite button.
 * inflate builds item_home_text2 and calls bind. bind finds each child in a fixed order, stops at
 * the first missing one and throws. Only when all nine children are present does it cast the root
 * to ConstraintLayout and build the binding, which stores the references and keeps no other state.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.mkfyg.translate.tool.R;

/**
 * Recent translation card.
 */
public final class ItemHomeText2Binding implements ViewBinding {

  private final ConstraintLayout rootView;
  public final TextView fromLang;
  public final TextView fromText;
  public final TextView toLang;
  public final TextView toText;
  public final LottieAnimationView toSpeak;
  public final ImageView copySourceButton;
  public final ImageView copyTargetButton;
  public final ImageView deleteButton;
  public final TextView favoriteButton;

  private ItemHomeText2Binding(final ConstraintLayout rootView,
      final TextView fromLang,
      final TextView fromText,
      final TextView toLang,
      final TextView toText,
      final LottieAnimationView toSpeak,
      final ImageView copySourceButton,
      final ImageView copyTargetButton,
      final ImageView deleteButton,
      final TextView favoriteButton) {
    this.rootView = rootView;
    this.fromLang = fromLang;
    this.fromText = fromText;
    this.toLang = toLang;
    this.toText = toText;
    this.toSpeak = toSpeak;
    this.copySourceButton = copySourceButton;
    this.copyTargetButton = copyTargetButton;
    this.deleteButton = deleteButton;
    this.favoriteButton = favoriteButton;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemHomeText2Binding bind(@NonNull View rootView) {
    int id;
    // The lookups run in field order, and id is overwritten before each one, so after a break it
    // holds exactly the id that failed. For example, if from_lang, from_text and to_lang are found
    // but to_text is missing, the thrown message names to_text and none of the later ids are
    // searched.
    missingId: {
      id = R.id.from_lang;
      TextView fromLang = ViewBindings.findChildViewById(rootView, id);
      if (fromLang == null) {
        break missingId;
      }

      id = R.id.from_text;
      TextView fromText = ViewBindings.findChildViewById(rootView, id);
      if (fromText == null) {
        break missingId;
      }

      id = R.id.to_lang;
      TextView toLang = ViewBindings.findChildViewById(rootView, id);
      if (toLang == null) {
        break missingId;
      }

      id = R.id.to_text;
      TextView toText = ViewBindings.findChildViewById(rootView, id);
      if (toText == null) {
        break missingId;
      }

      id = R.id.to_speak;
      LottieAnimationView toSpeak = ViewBindings.findChildViewById(rootView, id);
      if (toSpeak == null) {
        break missingId;
      }

      // The copy_source, copy_target, delete and favorite ids feed the fields that end in Button.
      // The view under favorite must be a TextView here, not an ImageView; any other class fails
      // the assignment with a ClassCastException.
      id = R.id.copy_source;
      ImageView copySource = ViewBindings.findChildViewById(rootView, id);
      if (copySource == null) {
        break missingId;
      }

      id = R.id.copy_target;
      ImageView copyTarget = ViewBindings.findChildViewById(rootView, id);
      if (copyTarget == null) {
        break missingId;
      }

      id = R.id.delete;
      ImageView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.favorite;
      TextView favorite = ViewBindings.findChildViewById(rootView, id);
      if (favorite == null) {
        break missingId;
      }

      // The root itself is never searched by id, only cast, so it must be a ConstraintLayout or
      // this line throws a ClassCastException.
      return new ItemHomeText2Binding((ConstraintLayout) rootView, fromLang, fromText, toLang, toText, toSpeak, copySource, copyTarget, delete, favorite);
    }
    // Turns the id left by the break into a readable name, such as package:id/to_text, for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ItemHomeText2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemHomeText2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the parent's layout params still apply, then added to the parent only
    // when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_home_text2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
