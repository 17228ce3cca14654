/*
 * Binds the children of an included multi-text box under a ConstraintLayout root: a nested success
 * area, copy, delete and frame icons, a RecyclerView list, a Lottie play animation, a tip text and
 * a plain view. There is no inflate here, so the view always comes from an enclosing layout.
 * ChatBoxesBinding.bind, for one, calls bind on the view it found under chat_multi_text_box. bind
 * checks the eight children in order and throws a NullPointerException naming the first missing
 * one, which then propagates through that enclosing bind.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.mkfyg.translate.tool.R;

public final class ChatMultiTextBoxBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout child under the root, looked up by image_success_view and exposed only as a
   * layout.
   */
  @NonNull
  public final ConstraintLayout imageSuccessView;

  @NonNull
  public final ImageView multiTextCopy;

  /**
   * Bound from R.id.multi_text_del, whose name is shorter than the field name; the layout must use
   * that id.
   */
  @NonNull
  public final ImageView multiTextDelete;

  @NonNull
  public final ImageView multiTextFrame;

  @NonNull
  public final RecyclerView multiTextList;

  /**
   * Typed as LottieAnimationView, so callers can drive it with Lottie animation calls such as
   * playAnimation.
   */
  @NonNull
  public final LottieAnimationView multiTextPlay;

  @NonNull
  public final TextView multiTextTip;

  /**
   * Kept as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View multiTextView;

  private ChatMultiTextBoxBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout imageSuccessView, @NonNull ImageView multiTextCopy,
      @NonNull ImageView multiTextDelete, @NonNull ImageView multiTextFrame,
      @NonNull RecyclerView multiTextList, @NonNull LottieAnimationView multiTextPlay,
      @NonNull TextView multiTextTip, @NonNull View multiTextView) {
    this.rootView = rootView;
    this.imageSuccessView = imageSuccessView;
    this.multiTextCopy = multiTextCopy;
    this.multiTextDelete = multiTextDelete;
    this.multiTextFrame = multiTextFrame;
    this.multiTextList = multiTextList;
    this.multiTextPlay = multiTextPlay;
    this.multiTextTip = multiTextTip;
    this.multiTextView = multiTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Takes the included view's root, not the enclosing row; a root that is not a ConstraintLayout
   * throws ClassCastException at the cast below.
   */
  @NonNull
  public static ChatMultiTextBoxBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child that is missing.
    int id;
    missingId: {
      id = R.id.image_success_view;
      ConstraintLayout imageSuccessView = ViewBindings.findChildViewById(rootView, id);
      if (imageSuccessView == null) {
        break missingId;
      }

      id = R.id.multi_text_copy;
      ImageView multiTextCopy = ViewBindings.findChildViewById(rootView, id);
      if (multiTextCopy == null) {
        break missingId;
      }

      // A lookup failing here leaves id as R.id.multi_text_del, so the message shows that id name,
      // not the field name multiTextDelete.
      id = R.id.multi_text_del;
      ImageView multiTextDelete = ViewBindings.findChildViewById(rootView, id);
      if (multiTextDelete == null) {
        break missingId;
      }

      id = R.id.multi_text_frame;
      ImageView multiTextFrame = ViewBindings.findChildViewById(rootView, id);
      if (multiTextFrame == null) {
        break missingId;
      }

      id = R.id.multi_text_list;
      RecyclerView multiTextList = ViewBindings.findChildViewById(rootView, id);
      if (multiTextList == null) {
        break missingId;
      }

      id = R.id.multi_text_play;
      LottieAnimationView multiTextPlay = ViewBindings.findChildViewById(rootView, id);
      if (multiTextPlay == null) {
        break missingId;
      }

      id = R.id.multi_text_tip;
      TextView multiTextTip = ViewBindings.findChildViewById(rootView, id);
      if (multiTextTip == null) {
        break missingId;
      }

      id = R.id.multi_text_view;
      View multiTextView = ViewBindings.findChildViewById(rootView, id);
      if (multiTextView == null) {
        break missingId;
      }

      // Reached only after all eight lookups return non-null views, so every field of the new
      // binding is set.
      return new ChatMultiTextBoxBinding((ConstraintLayout) rootView, imageSuccessView,
          multiTextCopy, multiTextDelete, multiTextFrame, multiTextList, multiTextPlay,
          multiTextTip, multiTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
