/*
 * Gives typed access to twenty-four child views found under a given root. They include source and
 * target texts, copy, edit and play icons, state texts, loading animations and three constraint
 * groups. bind is the only entry point, so the caller inflates elsewhere and passes the root. bind
 * checks every child by id in an order that differs from the field and constructor order, and
 * throws with the first missing name. The private constructor then stores each view once in a
 * final field.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.mkfyg.translate.tool.R;

public final class TranslateResultBinding implements ViewBinding {
  /**
   * Typed ConstraintLayout because bind casts the given view to it; getRoot returns this instance.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView copyIcon;

  @NonNull
  public final ImageView editIcon;

  @NonNull
  public final TextView from;

  @NonNull
  public final ImageView iconState;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final ImageView playVoiceIcon;

  /**
   * recipientVoiceGroup, senderVoiceGroup and translateResultGroup are ConstraintLayout Group
   * helpers under gp_recipient_voice, gp_sender_voice and gp_translate_result. A Group is itself a
   * View, so findChildViewById returns it like any other child.
   */
  @NonNull
  public final Group recipientVoiceGroup;

  @NonNull
  public final TextView reloadText;

  @NonNull
  public final ImageView singleTextCopy;

  @NonNull
  public final ImageView singleTextDelete;

  @NonNull
  public final ImageView singleTextFrame;

  /**
   * singleTextPlay, transLoadAnimation and voiceLoadAnimation are Lottie animation views, found
   * under single_text_play, lv_trans_load and lv_voice_load.
   */
  @NonNull
  public final LottieAnimationView singleTextPlay;

  @NonNull
  public final Group translateResultGroup;

  @NonNull
  public final LottieAnimationView transLoadAnimation;

  @NonNull
  public final TextView translateStateText;

  /**
   * A nested ConstraintLayout under success_view. It is distinct from the root, because
   * findChildViewById never returns the root itself.
   */
  @NonNull
  public final ConstraintLayout successView;

  @NonNull
  public final Group senderVoiceGroup;

  @NonNull
  public final TextView to;

  @NonNull
  public final TextView voiceStateText;

  @NonNull
  public final LottieAnimationView voiceLoadAnimation;

  @NonNull
  public final TextView voiceTextSource;

  @NonNull
  public final TextView voiceTextTarget;

  /**
   * Typed as a plain View, so any view type under voice_tip passes the lookup.
   */
  @NonNull
  public final View voiceTip;

  /**
   * The parameter order differs from the order of the lookups in bind, and the call at the end of
   * bind must follow this list. Since many neighbours share ImageView or TextView, a swapped
   * argument compiles silently.
   */
  private TranslateResultBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView copyIcon,
      @NonNull ImageView editIcon, @NonNull TextView from, @NonNull ImageView iconState,
      @NonNull ImageView imageView4, @NonNull ImageView imageView5,
      @NonNull ImageView playVoiceIcon, @NonNull Group recipientVoiceGroup,
      @NonNull TextView reloadText, @NonNull ImageView singleTextCopy,
      @NonNull ImageView singleTextDelete, @NonNull ImageView singleTextFrame,
      @NonNull LottieAnimationView singleTextPlay, @NonNull Group translateResultGroup,
      @NonNull LottieAnimationView transLoadAnimation, @NonNull TextView translateStateText,
      @NonNull ConstraintLayout successView, @NonNull Group senderVoiceGroup, @NonNull TextView to,
      @NonNull TextView voiceStateText, @NonNull LottieAnimationView voiceLoadAnimation,
      @NonNull TextView voiceTextSource, @NonNull TextView voiceTextTarget, @NonNull View voiceTip) {
    this.rootView = rootView;
    this.copyIcon = copyIcon;
    this.editIcon = editIcon;
    this.from = from;
    this.iconState = iconState;
    this.imageView4 = imageView4;
    this.imageView5 = imageView5;
    this.playVoiceIcon = playVoiceIcon;
    this.recipientVoiceGroup = recipientVoiceGroup;
    this.reloadText = reloadText;
    this.singleTextCopy = singleTextCopy;
    this.singleTextDelete = singleTextDelete;
    this.singleTextFrame = singleTextFrame;
    this.singleTextPlay = singleTextPlay;
    this.translateResultGroup = translateResultGroup;
    this.transLoadAnimation = transLoadAnimation;
    this.translateStateText = translateStateText;
    this.successView = successView;
    this.senderVoiceGroup = senderVoiceGroup;
    this.to = to;
    this.voiceStateText = voiceStateText;
    this.voiceLoadAnimation = voiceLoadAnimation;
    this.voiceTextSource = voiceTextSource;
    this.voiceTextTarget = voiceTextTarget;
    this.voiceTip = voiceTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * There is no inflate companion, so the root must come from elsewhere. A root that is not a
   * ConstraintLayout is rejected only at the final cast, after all lookups succeed.
   */
  @NonNull
  public static TranslateResultBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so a break leaves it naming the missing view. With iv_copy and
    // tv_reload both absent, iv_copy is reported because it is checked earlier.
    missingId: {
      id = R.id.from;
      TextView from = ViewBindings.findChildViewById(rootView, id);
      if (from == null) {
        break missingId;
      }

      id = R.id.gp_recipient_voice;
      Group recipientVoiceGroup = ViewBindings.findChildViewById(rootView, id);
      if (recipientVoiceGroup == null) {
        break missingId;
      }

      id = R.id.gp_sender_voice;
      Group senderVoiceGroup = ViewBindings.findChildViewById(rootView, id);
      if (senderVoiceGroup == null) {
        break missingId;
      }

      id = R.id.gp_translate_result;
      Group translateResultGroup = ViewBindings.findChildViewById(rootView, id);
      if (translateResultGroup == null) {
        break missingId;
      }

      id = R.id.icon_state;
      ImageView iconState = ViewBindings.findChildViewById(rootView, id);
      if (iconState == null) {
        break missingId;
      }

      // imageView4 and imageView5 keep their resource names as field names.
      id = R.id.imageView4;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.imageView5;
      ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      // Fields are filled from ids with different prefixes, for example copyIcon from iv_copy and
      // reloadText from tv_reload.
      id = R.id.iv_copy;
      ImageView copyIcon = ViewBindings.findChildViewById(rootView, id);
      if (copyIcon == null) {
        break missingId;
      }

      id = R.id.iv_edit;
      ImageView editIcon = ViewBindings.findChildViewById(rootView, id);
      if (editIcon == null) {
        break missingId;
      }

      id = R.id.iv_play_voice;
      ImageView playVoiceIcon = ViewBindings.findChildViewById(rootView, id);
      if (playVoiceIcon == null) {
        break missingId;
      }

      id = R.id.lv_trans_load;
      LottieAnimationView transLoadAnimation = ViewBindings.findChildViewById(rootView, id);
      if (transLoadAnimation == null) {
        break missingId;
      }

      id = R.id.lv_voice_load;
      LottieAnimationView voiceLoadAnimation = ViewBindings.findChildViewById(rootView, id);
      if (voiceLoadAnimation == null) {
        break missingId;
      }

      id = R.id.single_text_copy;
      ImageView singleTextCopy = ViewBindings.findChildViewById(rootView, id);
      if (singleTextCopy == null) {
        break missingId;
      }

      // singleTextDelete is bound from the shortened id single_text_del.
      id = R.id.single_text_del;
      ImageView singleTextDelete = ViewBindings.findChildViewById(rootView, id);
      if (singleTextDelete == null) {
        break missingId;
      }

      id = R.id.single_text_frame;
      ImageView singleTextFrame = ViewBindings.findChildViewById(rootView, id);
      if (singleTextFrame == null) {
        break missingId;
      }

      id = R.id.single_text_play;
      LottieAnimationView singleTextPlay = ViewBindings.findChildViewById(rootView, id);
      if (singleTextPlay == null) {
        break missingId;
      }

      id = R.id.success_view;
      ConstraintLayout successView = ViewBindings.findChildViewById(rootView, id);
      if (successView == null) {
        break missingId;
      }

      id = R.id.to;
      TextView to = ViewBindings.findChildViewById(rootView, id);
      if (to == null) {
        break missingId;
      }

      id = R.id.tv_reload;
      TextView reloadText = ViewBindings.findChildViewById(rootView, id);
      if (reloadText == null) {
        break missingId;
      }

      id = R.id.tv_translate_state;
      TextView translateStateText = ViewBindings.findChildViewById(rootView, id);
      if (translateStateText == null) {
        break missingId;
      }

      id = R.id.tv_voice_state;
      TextView voiceStateText = ViewBindings.findChildViewById(rootView, id);
      if (voiceStateText == null) {
        break missingId;
      }

      id = R.id.voice_text_source;
      TextView voiceTextSource = ViewBindings.findChildViewById(rootView, id);
      if (voiceTextSource == null) {
        break missingId;
      }

      id = R.id.voice_text_target;
      TextView voiceTextTarget = ViewBindings.findChildViewById(rootView, id);
      if (voiceTextTarget == null) {
        break missingId;
      }

      id = R.id.voice_tip;
      View voiceTip = ViewBindings.findChildViewById(rootView, id);
      if (voiceTip == null) {
        break missingId;
      }

      // Arguments follow the constructor's order, not the order in which the views were found.
      return new TranslateResultBinding((ConstraintLayout) rootView, copyIcon, editIcon, from,
          iconState, imageView4, imageView5, playVoiceIcon, recipientVoiceGroup, reloadText,
          singleTextCopy, singleTextDelete, singleTextFrame, singleTextPlay, translateResultGroup,
          transLoadAnimation, translateStateText, successView, senderVoiceGroup, to,
          voiceStateText, voiceLoadAnimation, voiceTextSource, voiceTextTarget, voiceTip);
    }
    // getResourceName expands the failed id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means no instance ever exists with an unbound field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
