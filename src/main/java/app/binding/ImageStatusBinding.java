/*
 * Wraps an image status view, exposing containers for progress, status, success, failure and a
 * "lose" state, with their images, labels, loading animations and action icons. It offers only
 * bind, with no inflate method, so the caller must supply a root view that already exists. bind
 * resolves twenty-two child views in a fixed order and stops at the first that is absent,
 * reporting that ID. Otherwise every public field is set once and is never null.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.imageview.ShapeableImageView;
import com.mkfyg.translate.tool.R;

/**
 * A view binding class for an image status layout.
 */
@SuppressWarnings("ALL")
public final class ImageStatusBinding implements ViewBinding {
  /**
   * Must be a ConstraintLayout, because bind casts the passed view to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as TextView, not a button class; the view under fail_btn must be a TextView or a
   * subclass.
   */
  @NonNull
  public final TextView failBtn;

  @NonNull
  public final ImageView failImg;

  @NonNull
  public final TextView failText;

  @NonNull
  public final TextView imageBoxAmplify;

  @NonNull
  public final ShapeableImageView imageBoxImg;

  /**
   * This is one of five ConstraintLayout container fields, the others being imageProgressView,
   * imageStatusView, imageSuccessView and loseView. The binding only holds them and changes no
   * visibility between states.
   */
  @NonNull
  public final ConstraintLayout imageFailView;

  @NonNull
  public final TextView imageMoreOriginal;

  @NonNull
  public final ImageView imageMoreSave;

  @NonNull
  public final ImageView imageMoreText;

  @NonNull
  public final ImageView imageMoreTrans;

  @NonNull
  public final TextView imageMoreTranslate;

  /**
   * imageProgressLoad and imageStatusLoad are two separate Lottie animation views; the binding
   * neither starts nor stops either one.
   */
  @NonNull
  public final LottieAnimationView imageProgressLoad;

  @NonNull
  public final ConstraintLayout imageProgressView;

  @NonNull
  public final ImageView imageShare;

  @NonNull
  public final ImageView imageStatusFail;

  @NonNull
  public final LottieAnimationView imageStatusLoad;

  @NonNull
  public final ConstraintLayout imageStatusView;

  @NonNull
  public final ConstraintLayout imageSuccessView;

  @NonNull
  public final ImageView loseImg;

  @NonNull
  public final TextView loseText;

  @NonNull
  public final ConstraintLayout loseView;

  @NonNull
  public final TextView progressText;

  /**
   * Parameters follow the alphabetical ID order that bind uses. Adding a view means adding a
   * field, a parameter, an assignment and a lookup in bind.
   */
  private ImageStatusBinding(@NonNull ConstraintLayout rootView, @NonNull TextView failBtn,
      @NonNull ImageView failImg, @NonNull TextView failText, @NonNull TextView imageBoxAmplify,
      @NonNull ShapeableImageView imageBoxImg, @NonNull ConstraintLayout imageFailView,
      @NonNull TextView imageMoreOriginal, @NonNull ImageView imageMoreSave,
      @NonNull ImageView imageMoreText, @NonNull ImageView imageMoreTrans,
      @NonNull TextView imageMoreTranslate, @NonNull LottieAnimationView imageProgressLoad,
      @NonNull ConstraintLayout imageProgressView, @NonNull ImageView imageShare,
      @NonNull ImageView imageStatusFail, @NonNull LottieAnimationView imageStatusLoad,
      @NonNull ConstraintLayout imageStatusView, @NonNull ConstraintLayout imageSuccessView,
      @NonNull ImageView loseImg, @NonNull TextView loseText,
      @NonNull ConstraintLayout loseView, @NonNull TextView progressText) {
    this.rootView = rootView;
    this.failBtn = failBtn;
    this.failImg = failImg;
    this.failText = failText;
    this.imageBoxAmplify = imageBoxAmplify;
    this.imageBoxImg = imageBoxImg;
    this.imageFailView = imageFailView;
    this.imageMoreOriginal = imageMoreOriginal;
    this.imageMoreSave = imageMoreSave;
    this.imageMoreText = imageMoreText;
    this.imageMoreTrans = imageMoreTrans;
    this.imageMoreTranslate = imageMoreTranslate;
    this.imageProgressLoad = imageProgressLoad;
    this.imageProgressView = imageProgressView;
    this.imageShare = imageShare;
    this.imageStatusFail = imageStatusFail;
    this.imageStatusLoad = imageStatusLoad;
    this.imageStatusView = imageStatusView;
    this.imageSuccessView = imageSuccessView;
    this.loseImg = loseImg;
    this.loseText = loseText;
    this.loseView = loseView;
    this.progressText = progressText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageStatusBinding bind(@NonNull View rootView) {
    // Tracks the ID under lookup so the error path after the labelled block can report it.
    int id;
    missingId: {
      // Twenty-two lookups run in this order. If fail_btn through image_box_img are present but
      // image_fail_view is absent, the block is left with id equal to R.id.image_fail_view, and
      // none of the later views are searched.
      id = R.id.fail_btn;
      TextView failBtn = ViewBindings.findChildViewById(rootView, id);
      if (failBtn == null) {
        break missingId;
      }

      id = R.id.fail_img;
      ImageView failImg = ViewBindings.findChildViewById(rootView, id);
      if (failImg == null) {
        break missingId;
      }

      id = R.id.fail_text;
      TextView failText = ViewBindings.findChildViewById(rootView, id);
      if (failText == null) {
        break missingId;
      }

      id = R.id.image_box_amplify;
      TextView imageBoxAmplify = ViewBindings.findChildViewById(rootView, id);
      if (imageBoxAmplify == null) {
        break missingId;
      }

      id = R.id.image_box_img;
      // findChildViewById returns a generic type, so a view of a different class under this ID
      // fails with ClassCastException at this assignment rather than returning null.
      ShapeableImageView imageBoxImg = ViewBindings.findChildViewById(rootView, id);
      if (imageBoxImg == null) {
        break missingId;
      }

      id = R.id.image_fail_view;
      ConstraintLayout imageFailView = ViewBindings.findChildViewById(rootView, id);
      if (imageFailView == null) {
        break missingId;
      }

      id = R.id.image_more_original;
      TextView imageMoreOriginal = ViewBindings.findChildViewById(rootView, id);
      if (imageMoreOriginal == null) {
        break missingId;
      }

      id = R.id.image_more_save;
      ImageView imageMoreSave = ViewBindings.findChildViewById(rootView, id);
      if (imageMoreSave == null) {
        break missingId;
      }

      id = R.id.image_more_text;
      ImageView imageMoreText = ViewBindings.findChildViewById(rootView, id);
      if (imageMoreText == null) {
        break missingId;
      }

      id = R.id.image_more_trans;
      ImageView imageMoreTrans = ViewBindings.findChildViewById(rootView, id);
      if (imageMoreTrans == null) {
        break missingId;
      }

      id = R.id.image_more_translate;
      TextView imageMoreTranslate = ViewBindings.findChildViewById(rootView, id);
      if (imageMoreTranslate == null) {
        break missingId;
      }

      // Same typed lookup as above: the view under image_progress_load must be a
      // LottieAnimationView.
      id = R.id.image_progress_load;
      LottieAnimationView imageProgressLoad = ViewBindings.findChildViewById(rootView, id);
      if (imageProgressLoad == null) {
        break missingId;
      }

      id = R.id.image_progress_view;
      ConstraintLayout imageProgressView = ViewBindings.findChildViewById(rootView, id);
      if (imageProgressView == null) {
        break missingId;
      }

      id = R.id.image_share;
      ImageView imageShare = ViewBindings.findChildViewById(rootView, id);
      if (imageShare == null) {
        break missingId;
      }

      id = R.id.image_status_fail;
      ImageView imageStatusFail = ViewBindings.findChildViewById(rootView, id);
      if (imageStatusFail == null) {
        break missingId;
      }

      id = R.id.image_status_load;
      LottieAnimationView imageStatusLoad = ViewBindings.findChildViewById(rootView, id);
      if (imageStatusLoad == null) {
        break missingId;
      }

      id = R.id.image_status_view;
      ConstraintLayout imageStatusView = ViewBindings.findChildViewById(rootView, id);
      if (imageStatusView == null) {
        break missingId;
      }

      id = R.id.image_success_view;
      ConstraintLayout imageSuccessView = ViewBindings.findChildViewById(rootView, id);
      if (imageSuccessView == null) {
        break missingId;
      }

      id = R.id.lose_img;
      ImageView loseImg = ViewBindings.findChildViewById(rootView, id);
      if (loseImg == null) {
        break missingId;
      }

      id = R.id.lose_text;
      TextView loseText = ViewBindings.findChildViewById(rootView, id);
      if (loseText == null) {
        break missingId;
      }

      id = R.id.lose_view;
      ConstraintLayout loseView = ViewBindings.findChildViewById(rootView, id);
      if (loseView == null) {
        break missingId;
      }

      // Last check; once progress_text is found, every field has a value and construction can
      // proceed.
      id = R.id.progress_text;
      TextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      // The cast runs after all lookups, so a wrongly typed root throws ClassCastException, not
      // the missing-view NullPointerException.
      return new ImageStatusBinding((ConstraintLayout) rootView, failBtn, failImg, failText,
          imageBoxAmplify, imageBoxImg, imageFailView, imageMoreOriginal, imageMoreSave,
          imageMoreText, imageMoreTrans, imageMoreTranslate, imageProgressLoad, imageProgressView,
          imageShare, imageStatusFail, imageStatusLoad, imageStatusView, imageSuccessView, loseImg,
          loseText, loseView, progressText);
    }
    // Only a break reaches this point; getResourceName turns the numeric ID into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
