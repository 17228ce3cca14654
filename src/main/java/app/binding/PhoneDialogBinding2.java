/*
 * Holds typed references to the views of R.layout.dialog_phone_v7 so callers need no lookups of
 * their own. Either inflate overload builds the view tree and hands it to bind. bind finds seven
 * children by ID, stops at the first one that is missing, and otherwise passes all seven to the
 * private constructor.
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

public final class PhoneDialogBinding2 implements ViewBinding {

  private final ConstraintLayout rootView;
  public final ImageView closeButton;
  public final TextView descText;
  public final MaterialButton okButton;
  public final TextView phoneText;
  public final TextView timeText;
  public final TextView titleText;
  /**
   * Filled from the child with ID R.id.view; it is a ConstraintLayout found below the root,
   * separate from rootView.
   */
  public final ConstraintLayout contentLayout;

  private PhoneDialogBinding2(final ConstraintLayout rootView,
      final ImageView closeButton,
      final TextView descText,
      final MaterialButton okButton,
      final TextView phoneText,
      final TextView timeText,
      final TextView titleText,
      final ConstraintLayout contentLayout) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.descText = descText;
    this.okButton = okButton;
    this.phoneText = phoneText;
    this.timeText = timeText;
    this.titleText = titleText;
    this.contentLayout = contentLayout;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static PhoneDialogBinding2 bind(@NonNull View rootView) {
    int id;
    // The labeled block sends every failed lookup to one shared error path, and id always holds
    // the ID of the last lookup tried, so it names the missing view. Example: if close is found
    // but desc is not, id equals R.id.desc at the break and the message names that resource.
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.ok;
      MaterialButton ok = ViewBindings.findChildViewById(rootView, id);
      if (ok == null) {
        break missingId;
      }

      id = R.id.phone;
      TextView phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      // This ID and the title ID come from com.mobile.auth.R, not the app's R class.
      id = com.mobile.auth.R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = com.mobile.auth.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.view;
      ConstraintLayout view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root. Four arguments are TextViews, so swapping any two
      // would still compile but bind the wrong fields.
      return new PhoneDialogBinding2((ConstraintLayout) rootView, close, desc, ok, phone, time, title, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static PhoneDialogBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PhoneDialogBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so parent only supplies layout params; when attachToParent
    // is true, addView needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_phone_v7, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
