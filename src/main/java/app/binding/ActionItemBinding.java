/*
 * Holds typed references to the four required children of an already inflated row view, so callers
 * reach them without repeated lookups. The static bind method is the only way to build an
 * instance. It looks each child up in a fixed order and either returns a fully filled binding or
 * throws a NullPointerException naming the first id it could not find.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mkfyg.translate.tool.R;

public final class ActionItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView action;

  @NonNull
  public final TextView folder;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView status;

  private ActionItemBinding(@NonNull View rootView, @NonNull TextView action,
      @NonNull TextView folder, @NonNull ImageView icon, @NonNull TextView status) {
    this.rootView = rootView;
    this.action = action;
    this.folder = folder;
    this.icon = icon;
    this.status = status;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * rootView is kept as a plain View and never cast, so any root type can be bound as long as the
   * four ids are found below it.
   */
  @NonNull
  public static ActionItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child that is missing.
    int id;
    missingId: {
      // Each id is stored before its lookup, so a break leaves id holding the failed one. For
      // example, if folder is absent, action passes, id is R.id.folder, and the message names
      // folder.
      id = R.id.action;
      TextView action = ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }

      id = R.id.folder;
      TextView folder = ViewBindings.findChildViewById(rootView, id);
      if (folder == null) {
        break missingId;
      }

      // The icon id comes from com.mobile.auth.R rather than this app's R, so the image in the
      // layout has to carry that id for this lookup to succeed.
      id = com.mobile.auth.R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      return new ActionItemBinding(rootView, action, folder, icon, status);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
