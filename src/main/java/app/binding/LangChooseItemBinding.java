/*
 * Binds one language choice row: a name label, an offline icon and a circular download progress
 * indicator inside a ConstraintLayout root. The single inflate overload takes a parent and an
 * attach flag and forwards the root to bind. bind checks the three views in turn and throws,
 * naming the first missing ID.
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

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.mkfyg.translate.tool.R;

/**
 * A view binding class for the layout R.layout.item_lang_choose.
 */
@SuppressWarnings("ALL")
public final class LangChooseItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The binding only holds this indicator and sets no progress on it.
   */
  @NonNull
  public final CircularProgressIndicator downloadProgress;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ImageView offlineIcon;

  private LangChooseItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircularProgressIndicator downloadProgress, @NonNull TextView nameText,
      @NonNull ImageView offlineIcon) {
    this.rootView = rootView;
    this.downloadProgress = downloadProgress;
    this.nameText = nameText;
    this.offlineIcon = offlineIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Only this three-argument form exists here. Passing attachToParent true with a null parent
   * throws at addView.
   */
  @NonNull
  public static LangChooseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_lang_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LangChooseItemBinding bind(@NonNull View rootView) {
    // Holds the ID being checked so the message after the block can name it.
    int id;
    missingId: {
      id = R.id.download_progress;
      CircularProgressIndicator downloadProgress = ViewBindings.findChildViewById(rootView, id);
      if (downloadProgress == null) {
        break missingId;
      }

      // The label is found under the ID name and exposed as nameText.
      id = R.id.name;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.offline_icon;
      ImageView offlineIcon = ViewBindings.findChildViewById(rootView, id);
      if (offlineIcon == null) {
        break missingId;
      }

      // The cast follows all three checks, so a root of another type fails with
      // ClassCastException.
      return new LangChooseItemBinding((ConstraintLayout) rootView, downloadProgress, nameText,
          offlineIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
