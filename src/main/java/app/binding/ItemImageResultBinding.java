/*
 * Binds one thumbnail cell of a multi-image result: the result image, an amplify box, and a status
 * view with load and fail overlays. inflate builds item_image_result and passes the root to bind,
 * whose constructor looks up all five views through RequiredViews.find before the binding is
 * returned.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.mkfyg.translate.tool.R;

/**
 * One thumbnail of a several-images result, with its loading and failure overlays.
 */
public final class ItemImageResultBinding implements ViewBinding {
  @NonNull
  private final View rootView;
  @NonNull public final View multiBoxAmplify;
  @NonNull public final View multiStatusView;
  @NonNull public final View multiStatusFail;
  @NonNull public final LottieAnimationView multiStatusLoad;
  @NonNull public final ImageView resultImage;

  /**
   * multiStatusLoad is typed LottieAnimationView, so the view under multi_status_load must be one.
   * The other status views and the amplify box are kept as plain View, so any class is accepted
   * for them.
   */
  private ItemImageResultBinding(@NonNull View rootView) {
    this.rootView = rootView;
    multiBoxAmplify = RequiredViews.find(rootView, R.id.multi_box_amplify);
    multiStatusView = RequiredViews.find(rootView, R.id.multi_status_view);
    multiStatusFail = RequiredViews.find(rootView, R.id.multi_status_fail);
    multiStatusLoad = RequiredViews.find(rootView, R.id.multi_status_load);
    resultImage = RequiredViews.find(rootView, R.id.result_image);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImageResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImageResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached by hand after inflating with attachToRoot false. Passing true for
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_image_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImageResultBinding bind(@NonNull View rootView) {
    return new ItemImageResultBinding(rootView);
  }
}
