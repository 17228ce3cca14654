/*
 * Holds direct references to the 25 views of the camera layout, plus its ConstraintLayout root, so
 * callers reach them as fields instead of repeating lookups. The two inflate overloads build the
 * view tree from the layout resource and hand its root to bind. bind looks up each view by id in a
 * fixed order and builds the binding only when every one is found. Otherwise it throws a
 * NullPointerException naming the first id it could not find. All fields are final and set once,
 * so a binding stays tied to the single tree it was built from.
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
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.mkfyg.translate.tool.R;
import com.tools.app.v7ui.view.LangBar;

/**
 * Instances come only from bind, because the constructor is private; a binding therefore never
 * holds a null view.
 */
public final class CameraActivityBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout; it is kept private and exposed only through
   * getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomBar;

  @NonNull
  public final ConstraintLayout cropView;

  @NonNull
  public final View focusBackground;

  @NonNull
  public final ConstraintLayout inputView;

  @NonNull
  public final ConstraintLayout outputView;

  @NonNull
  public final ImageView captureButton;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView cropCount;

  @NonNull
  public final ShapeableImageView cropImage;

  @NonNull
  public final TextView cropText;

  /**
   * A ConstraintLayout Group is a helper object rather than a visible widget, yet it has an id, so
   * it is found and stored like every other view here.
   */
  @NonNull
  public final Group muskGroup;

  @NonNull
  public final ImageView inputImage;

  @NonNull
  public final TextView inputText;

  @NonNull
  public final LangBar langBar;

  @NonNull
  public final RecyclerView modeRecyclerView;

  @NonNull
  public final ImageView musk1;

  @NonNull
  public final ImageView musk2;

  @NonNull
  public final View muskBarBackground;

  @NonNull
  public final ImageView muskClose;

  @NonNull
  public final TextView muskText;

  @NonNull
  public final View muskTextBackground;

  @NonNull
  public final View muskView;

  @NonNull
  public final ImageView outputImage;

  @NonNull
  public final TextView outputText;

  @NonNull
  public final View overlay;

  /**
   * The constructor does no checking of its own; it relies on bind having passed only non-null
   * views.
   */
  private CameraActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomBar, @NonNull ConstraintLayout cropView,
      @NonNull View focusBackground, @NonNull ConstraintLayout inputView,
      @NonNull ConstraintLayout outputView, @NonNull ImageView captureButton,
      @NonNull ImageView closeButton, @NonNull TextView cropCount,
      @NonNull ShapeableImageView cropImage, @NonNull TextView cropText, @NonNull Group muskGroup,
      @NonNull ImageView inputImage, @NonNull TextView inputText, @NonNull LangBar langBar,
      @NonNull RecyclerView modeRecyclerView, @NonNull ImageView musk1, @NonNull ImageView musk2,
      @NonNull View muskBarBackground, @NonNull ImageView muskClose, @NonNull TextView muskText,
      @NonNull View muskTextBackground, @NonNull View muskView, @NonNull ImageView outputImage,
      @NonNull TextView outputText, @NonNull View overlay) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.cropView = cropView;
    this.focusBackground = focusBackground;
    this.inputView = inputView;
    this.outputView = outputView;
    this.captureButton = captureButton;
    this.closeButton = closeButton;
    this.cropCount = cropCount;
    this.cropImage = cropImage;
    this.cropText = cropText;
    this.muskGroup = muskGroup;
    this.inputImage = inputImage;
    this.inputText = inputText;
    this.langBar = langBar;
    this.modeRecyclerView = modeRecyclerView;
    this.musk1 = musk1;
    this.musk2 = musk2;
    this.muskBarBackground = muskBarBackground;
    this.muskClose = muskClose;
    this.muskText = muskText;
    this.muskTextBackground = muskTextBackground;
    this.muskView = muskView;
    this.outputImage = outputImage;
    this.outputText = outputText;
    this.overlay = overlay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same instance on every call, so callers can compare or reuse it freely.
    return rootView;
  }

  @NonNull
  public static CameraActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are not resolved against any container, and the
    // root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the layout's own root rather than the parent, which
    // is the view bind needs. A given parent still supplies layout params, and attaching happens
    // separately below.
    View root = inflater.inflate(R.layout.activity_camera_v7, parent, false);
    // attachToParent set to true requires a non-null parent, because parent.addView would
    // otherwise throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root of this layout and a ConstraintLayout, or the cast at the end throws
   * ClassCastException. Each lookup also casts its result to the field's type, so a view of
   * another class under a matching id fails the same way.
   */
  @NonNull
  public static CameraActivityBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // A successful pass returns from inside the block, so only a break reaches the code after it.
    // Because id is assigned before each lookup, it names the view that failed.
    missingId: {
      // The lookup order decides which id is reported. If both crop_count and overlay are absent,
      // crop_count is named because it is checked first, and overlay is never looked up.
      id = R.id.camera_bottom;
      ConstraintLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.camera_crop_view;
      ConstraintLayout cropView = ViewBindings.findChildViewById(rootView, id);
      if (cropView == null) {
        break missingId;
      }

      id = R.id.camera_focus_bg;
      View focusBackground = ViewBindings.findChildViewById(rootView, id);
      if (focusBackground == null) {
        break missingId;
      }

      id = R.id.camera_input_view;
      ConstraintLayout inputView = ViewBindings.findChildViewById(rootView, id);
      if (inputView == null) {
        break missingId;
      }

      id = R.id.camera_output_view;
      ConstraintLayout outputView = ViewBindings.findChildViewById(rootView, id);
      if (outputView == null) {
        break missingId;
      }

      id = R.id.capture;
      ImageView captureButton = ViewBindings.findChildViewById(rootView, id);
      if (captureButton == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.crop_count;
      TextView cropCount = ViewBindings.findChildViewById(rootView, id);
      if (cropCount == null) {
        break missingId;
      }

      id = R.id.crop_image;
      ShapeableImageView cropImage = ViewBindings.findChildViewById(rootView, id);
      if (cropImage == null) {
        break missingId;
      }

      id = R.id.crop_text;
      TextView cropText = ViewBindings.findChildViewById(rootView, id);
      if (cropText == null) {
        break missingId;
      }

      id = R.id.gp_musk;
      Group muskGroup = ViewBindings.findChildViewById(rootView, id);
      if (muskGroup == null) {
        break missingId;
      }

      id = R.id.input_image;
      ImageView inputImage = ViewBindings.findChildViewById(rootView, id);
      if (inputImage == null) {
        break missingId;
      }

      id = R.id.input_text;
      TextView inputText = ViewBindings.findChildViewById(rootView, id);
      if (inputText == null) {
        break missingId;
      }

      id = R.id.lang_bar;
      LangBar langBar = ViewBindings.findChildViewById(rootView, id);
      if (langBar == null) {
        break missingId;
      }

      id = R.id.mode_recyclerview;
      RecyclerView modeRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (modeRecyclerView == null) {
        break missingId;
      }

      id = R.id.musk_1;
      ImageView musk1 = ViewBindings.findChildViewById(rootView, id);
      if (musk1 == null) {
        break missingId;
      }

      id = R.id.musk_2;
      ImageView musk2 = ViewBindings.findChildViewById(rootView, id);
      if (musk2 == null) {
        break missingId;
      }

      id = R.id.musk_bar_bg;
      View muskBarBackground = ViewBindings.findChildViewById(rootView, id);
      if (muskBarBackground == null) {
        break missingId;
      }

      id = R.id.musk_close;
      ImageView muskClose = ViewBindings.findChildViewById(rootView, id);
      if (muskClose == null) {
        break missingId;
      }

      id = R.id.musk_text;
      TextView muskText = ViewBindings.findChildViewById(rootView, id);
      if (muskText == null) {
        break missingId;
      }

      id = R.id.musk_text_bg;
      View muskTextBackground = ViewBindings.findChildViewById(rootView, id);
      if (muskTextBackground == null) {
        break missingId;
      }

      id = R.id.musk_view;
      View muskView = ViewBindings.findChildViewById(rootView, id);
      if (muskView == null) {
        break missingId;
      }

      id = R.id.output_image;
      ImageView outputImage = ViewBindings.findChildViewById(rootView, id);
      if (outputImage == null) {
        break missingId;
      }

      id = R.id.output_text;
      TextView outputText = ViewBindings.findChildViewById(rootView, id);
      if (outputText == null) {
        break missingId;
      }

      id = R.id.overlay;
      View overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      // The root is cast only after all 25 lookups succeed, so a layout missing a child is
      // reported by id before any cast problem with the root surfaces.
      return new CameraActivityBinding((ConstraintLayout) rootView, bottomBar, cropView,
          focusBackground, inputView, outputView, captureButton, closeButton, cropCount, cropImage,
          cropText, muskGroup, inputImage, inputText, langBar, modeRecyclerView, musk1, musk2,
          muskBarBackground, muskClose, muskText, muskTextBackground, muskView, outputImage,
          outputText, overlay);
    }
    // getResourceName yields the package:type/entry form. For example, if camera_focus_bg is
    // absent, the message ends with ":id/camera_focus_bg".
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so callers of bind and inflate are not forced to declare or
    // catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
