/*
 * Wraps one item_phrase_v7 view: two text views and a Lottie animation view under a
 * ConstraintLayout root. inflate creates the view and hands its root to bind. bind finds the three
 * views in order and throws a NullPointerException naming the first missing id. Only the
 * three-argument inflate exists, so every caller must state the parent and whether to attach.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.mkfyg.translate.tool.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PhraseItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView source;

  @NonNull
  public final TextView target;

  @NonNull
  public final LottieAnimationView toSpeak;

  private PhraseItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView source,
      @NonNull TextView target, @NonNull LottieAnimationView toSpeak) {
    this.rootView = rootView;
    this.source = source;
    this.target = target;
    this.toSpeak = toSpeak;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhraseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Passing false keeps the inflater from attaching, so
    // the value returned is the layout's root, which bind casts to ConstraintLayout.
    View root = inflater.inflate(R.layout.item_phrase_v7, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhraseItemBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found, for the error message
    int id;
    missingId: {
      id = R.id.source;
      TextView source = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (source == null) {
        break missingId;
      }

      id = R.id.target;
      TextView target = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (target == null) {
        break missingId;
      }

      id = R.id.to_speak;
      // The view with id to_speak must be a LottieAnimationView or a subclass of it, or this cast
      // throws ClassCastException.
      LottieAnimationView toSpeak = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (toSpeak == null) {
        break missingId;
      }

      // Reached only when source, target and toSpeak were all found. The root cast comes last.
      return new PhraseItemBinding((ConstraintLayout) rootView, source, target, toSpeak);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
