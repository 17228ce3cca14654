/*
 * Binds the dialog_unsupport layout, a MaterialButton, two ImageViews and a TextView, under a
 * ConstraintLayout root. Either inflate overload builds the tree and passes it to bind. bind
 * resolves the four ids in order and throws NullPointerException naming the first absent one, so a
 * returned binding holds only non-null view references.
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

import com.google.android.material.button.MaterialButton;
import com.mkfyg.translate.tool.R;

public final class UnsupportDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton download;

  /**
   * imageView2, imageView3 and textView6 take their field names from their layout ids; nothing
   * here gives them a role beyond their view types.
   */
  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final TextView textView6;

  private UnsupportDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton download, @NonNull ImageView imageView2,
      @NonNull ImageView imageView3, @NonNull TextView textView6) {
    this.rootView = rootView;
    this.download = download;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.textView6 = textView6;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UnsupportDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attach false, returning an unattached root for the caller
    // to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UnsupportDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to addView so the root passed to bind is the inflated view. A true
    // flag requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_unsupport, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnsupportDialogBinding bind(@NonNull View rootView) {
    // Checks each required child in order; a missing one breaks out with its id.
    int id;
    // download is checked first. If only textView6 is absent, three lookups pass and the message
    // names textView6.
    missingId: {
      id = R.id.download;
      MaterialButton download = ViewBindings.findChildViewById(rootView, id);
      if (download == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      // All four lookups returned views; the cast holds only when the layout root is a
      // ConstraintLayout.
      return new UnsupportDialogBinding((ConstraintLayout) rootView, download, imageView2,
          imageView3, textView6);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
