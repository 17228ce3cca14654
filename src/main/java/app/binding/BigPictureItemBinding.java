/*
 * Wraps one item layout holding two required ImageView children on a ConstraintLayout root.
 * inflate creates the tree, and bind checks both ids, throwing with the missing id's resource name
 * before any binding is built.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mkfyg.translate.tool.R;

public final class BigPictureItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bigOriginImage;

  @NonNull
  public final ImageView bigTransImage;

  private BigPictureItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bigOriginImage, @NonNull ImageView bigTransImage) {
    this.rootView = rootView;
    this.bigOriginImage = bigOriginImage;
    this.bigTransImage = bigTransImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The only inflate form in this class, so the caller always passes the parent argument, which
   * may still be null; a true attach flag needs a non-null parent.
   */
  @NonNull
  public static BigPictureItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_big_picture_v7, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BigPictureItemBinding bind(@NonNull View rootView) {
    // Checks each required child in order; a missing one breaks out with its id.
    int id;
    // bigOriginImage is checked before bigTransImage, so if both are absent the message names
    // big_origin_image.
    missingId: {
      id = R.id.big_origin_image;
      ImageView bigOriginImage = ViewBindings.findChildViewById(rootView, id);
      if (bigOriginImage == null) {
        break missingId;
      }

      id = R.id.big_trans_image;
      ImageView bigTransImage = ViewBindings.findChildViewById(rootView, id);
      if (bigTransImage == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout.
      return new BigPictureItemBinding((ConstraintLayout) rootView, bigOriginImage, bigTransImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
