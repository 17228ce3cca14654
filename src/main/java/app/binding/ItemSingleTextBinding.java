/*
 * Wraps a view that is already inflated from a layout holding twelve required children, which
 * include source and target text, copy, delete and play controls, and a divider. Only bind is
 * offered, so the caller must inflate the layout itself and pass in the root. bind looks up the
 * children in a fixed order, casts them and builds the binding with final fields. It throws a
 * NullPointerException naming the first ID that is not found.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.mkfyg.translate.tool.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemSingleTextBinding implements ViewBinding {
  /**
   * This field holds the root returned by getRoot. bind casts it to ConstraintLayout, so a root of
   * any other type throws a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView fromText;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView copyIcon;

  @NonNull
  public final ImageView deleteIcon;

  @NonNull
  public final LottieAnimationView playView;

  /**
   * This field is typed as plain View, so its lookup needs no cast and any view class is accepted
   * under split_line.
   */
  @NonNull
  public final View splitLine;

  @NonNull
  public final ConstraintLayout successLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView titleIcon;

  @NonNull
  public final TextView toText;

  @NonNull
  public final TextView sourceText;

  @NonNull
  public final TextView targetText;

  /**
   * This constructor is private, so every instance comes from bind, and all twelve arguments have
   * been checked for null first.
   */
  private ItemSingleTextBinding(@NonNull ConstraintLayout rootView, @NonNull TextView fromText,
      @NonNull ImageView image, @NonNull ImageView copyIcon, @NonNull ImageView deleteIcon,
      @NonNull LottieAnimationView playView, @NonNull View splitLine,
      @NonNull ConstraintLayout successLayout, @NonNull TextView titleText,
      @NonNull ImageView titleIcon, @NonNull TextView toText, @NonNull TextView sourceText,
      @NonNull TextView targetText) {
    this.rootView = rootView;
    this.fromText = fromText;
    this.image = image;
    this.copyIcon = copyIcon;
    this.deleteIcon = deleteIcon;
    this.playView = playView;
    this.splitLine = splitLine;
    this.successLayout = successLayout;
    this.titleText = titleText;
    this.titleIcon = titleIcon;
    this.toText = toText;
    this.sourceText = sourceText;
    this.targetText = targetText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSingleTextBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.from;
      TextView fromText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fromText == null) {
        break missingId;
      }

      // The view under imageView4 is stored in the field named image.
      id = R.id.imageView4;
      ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.single_text_copy;
      ImageView copyIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (copyIcon == null) {
        break missingId;
      }

      id = R.id.single_text_del;
      ImageView deleteIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (deleteIcon == null) {
        break missingId;
      }

      // A child found under single_text_play must be a LottieAnimationView, or this cast throws.
      id = R.id.single_text_play;
      LottieAnimationView playView = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (playView == null) {
        break missingId;
      }

      id = R.id.split_line;
      View splitLine = ViewBindings.findChildViewById(rootView, id);
      if (splitLine == null) {
        break missingId;
      }

      id = R.id.success_view;
      ConstraintLayout successLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (successLayout == null) {
        break missingId;
      }

      // titleText is resolved through com.mobile.auth.R, not the app's R.
      id = com.mobile.auth.R.id.title;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.titleIcon;
      ImageView titleIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (titleIcon == null) {
        break missingId;
      }

      id = R.id.to;
      TextView toText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (toText == null) {
        break missingId;
      }

      id = R.id.tv_source;
      TextView sourceText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sourceText == null) {
        break missingId;
      }

      id = R.id.tv_target;
      TextView targetText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (targetText == null) {
        break missingId;
      }

      return new ItemSingleTextBinding((ConstraintLayout) rootView, fromText, image, copyIcon,
          deleteIcon, playView, splitLine, successLayout, titleText, titleIcon, toText, sourceText,
          targetText);
    }
    // At this point id holds the last ID that was tried, which is the one that failed. For
    // example, if copy and delete are both absent, the ID is single_text_copy, because that check
    // runs first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
