/*
 * Binds the layout_pic_trans_image_result_item layout, a ConstraintLayout root holding two
 * ImageViews. Here the imported R is com.mobile.auth.R, so the layout and the id original are
 * named through the app's R in full, while the id image comes from the imported class; bind works
 * only if each constant matches the id used in the layout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.mobile.auth.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PicTransImageResultItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView image;

  /**
   * Looked up under the id original from the app's own R class.
   */
  @NonNull
  public final ImageView originalImage;

  private PicTransImageResultItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView image, @NonNull ImageView originalImage) {
    this.rootView = rootView;
    this.image = image;
    this.originalImage = originalImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * There is no single-argument inflate here; callers always pass a parent, which must be non-null
   * when attachToParent is true.
   */
  @NonNull
  public static PicTransImageResultItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(com.mkfyg.translate.tool.R.layout.layout_pic_trans_image_result_item,
        parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PicTransImageResultItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      // This R is com.mobile.auth.R from the imports, not the class the layout reference above
      // uses.
      id = R.id.image;
      ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = com.mkfyg.translate.tool.R.id.original;
      ImageView originalImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (originalImage == null) {
        break missingId;
      }

      // If the image view is missing, original is never looked up and the error names the image
      // id.
      return new PicTransImageResultItemBinding((ConstraintLayout) rootView, image, originalImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
