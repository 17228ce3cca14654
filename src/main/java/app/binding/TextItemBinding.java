/*
 * Binds one text item view holding an avatar, a content container, an exchange icon, source and
 * target text labels and a Lottie speaking animation. inflate builds the item against an optional
 * parent, optionally adds it, and passes the root to bind. bind resolves six IDs in order and
 * throws, naming the first one that is absent. All view fields are final and non-null in any
 * returned instance.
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
import com.google.android.material.imageview.ShapeableImageView;
import com.mkfyg.translate.tool.R;

/**
 * A view binding class for the layout R.layout.item_text.
 */
@SuppressWarnings("ALL")
public final class TextItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView avatar;

  /**
   * Typed ConstraintLayout, so the view under its ID must be that class or the assignment in bind
   * fails.
   */
  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final ImageView exchange;

  @NonNull
  public final TextView fromText;

  @NonNull
  public final TextView toText;

  @NonNull
  public final LottieAnimationView toSpeak;

  private TextItemBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeableImageView avatar,
      @NonNull ConstraintLayout content, @NonNull ImageView exchange, @NonNull TextView fromText,
      @NonNull TextView toText, @NonNull LottieAnimationView toSpeak) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.content = content;
    this.exchange = exchange;
    this.fromText = fromText;
    this.toText = toText;
    this.toSpeak = toSpeak;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The parent is nullable, but attachToParent true with a null parent throws at addView.
   * Inflating with attachToRoot false keeps the add under this method's control.
   */
  @NonNull
  public static TextItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.avatar;
      ShapeableImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      // This ID comes from an R class in another package, not the app's own R. It matches only if
      // the layout's content view carries that same resource ID, and if it is absent the error
      // names that resource.
      id = com.mobile.auth.R.id.content;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.exchange;
      ImageView exchange = ViewBindings.findChildViewById(rootView, id);
      if (exchange == null) {
        break missingId;
      }

      // fromText and toText are looked up under the IDs from and to.
      id = R.id.from;
      TextView fromText = ViewBindings.findChildViewById(rootView, id);
      if (fromText == null) {
        break missingId;
      }

      id = R.id.to;
      TextView toText = ViewBindings.findChildViewById(rootView, id);
      if (toText == null) {
        break missingId;
      }

      id = R.id.to_speak;
      LottieAnimationView toSpeak = ViewBindings.findChildViewById(rootView, id);
      if (toSpeak == null) {
        break missingId;
      }

      // Constructed only after all six lookups pass; the cast to ConstraintLayout can still throw
      // for a root of another type.
      return new TextItemBinding((ConstraintLayout) rootView, avatar, content, exchange, fromText,
          toText, toSpeak);
    }
    // Reached only through a break, with id holding the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
