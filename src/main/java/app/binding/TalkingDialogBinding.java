/*
 * Binds the dialog_talking layout: a mic image, two text views, a background view and a
 * SoundWaveView under a ConstraintLayout root. The field names differ from the layout ids. micIcon
 * comes from iv_mic, primaryText and secondaryText from textView4 and textView5, takingBackground
 * from view_taking_bg and waveView from wave. inflate builds the layout and passes its root to
 * bind, which stops at the first missing id and throws with its resource name.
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

import com.mkfyg.translate.tool.R;
import com.tools.app.v7ui.view.SoundWaveView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TalkingDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView micIcon;

  @NonNull
  public final TextView primaryText;

  @NonNull
  public final TextView secondaryText;

  @NonNull
  public final View takingBackground;

  @NonNull
  public final SoundWaveView waveView;

  /**
   * Private, so the five views are always set together, after bind has found them.
   */
  private TalkingDialogBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView micIcon,
      @NonNull TextView primaryText, @NonNull TextView secondaryText,
      @NonNull View takingBackground, @NonNull SoundWaveView waveView) {
    this.rootView = rootView;
    this.micIcon = micIcon;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
    this.takingBackground = takingBackground;
    this.waveView = waveView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TalkingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TalkingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so bind still receives this layout's root and not
    // the parent.
    View root = inflater.inflate(R.layout.dialog_talking, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TalkingDialogBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found, for the error message
    int id;
    missingId: {
      id = R.id.iv_mic;
      ImageView micIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (micIcon == null) {
        break missingId;
      }

      // primaryText is bound to the id textView4. Renaming that id in the layout means changing
      // this line, not the field name.
      id = R.id.textView4;
      TextView primaryText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (primaryText == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView secondaryText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      id = R.id.view_taking_bg;
      // No cast is applied, so takingBackground accepts a view of any type with this id.
      View takingBackground = ViewBindings.findChildViewById(rootView, id);
      if (takingBackground == null) {
        break missingId;
      }

      id = R.id.wave;
      // The view with id wave must be a SoundWaveView, or this cast throws ClassCastException.
      SoundWaveView waveView = (SoundWaveView) ViewBindings.findChildViewById(rootView, id);
      if (waveView == null) {
        break missingId;
      }

      // Built only when all five lookups succeed. The root cast to ConstraintLayout comes last.
      return new TalkingDialogBinding((ConstraintLayout) rootView, micIcon, primaryText,
          secondaryText, takingBackground, waveView);
    }
    // For example, a missing wave view gives a message ending in ":id/wave", while a missing
    // iv_mic is reported before anything else.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
