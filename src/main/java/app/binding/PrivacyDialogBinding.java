/*
 * Holds the views of the privacy consent layout as fields, so callers never look them up one by
 * one. inflate builds dialog_privacy and hands its root to bind. bind finds the seven required
 * text views by id and stops at the first one missing, throwing a NullPointerException that names
 * that id's resource. The binding keeps no state beyond these references, and getRoot returns the
 * LinearLayout a dialog shows.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mkfyg.translate.tool.R;

/**
 * First-run privacy consent.
 */
public final class PrivacyDialogBinding implements ViewBinding {

  /**
   * Typed as LinearLayout because bind casts the root to it; a layout whose root is another type
   * fails with a ClassCastException in bind.
   */
  private final LinearLayout rootView;
  public final TextView privacyText;
  public final TextView item1;
  public final TextView item2;
  public final TextView item3;
  public final TextView item4;
  public final TextView rejectButton;
  public final TextView agreeButton;

  private PrivacyDialogBinding(final LinearLayout rootView,
      final TextView privacyText,
      final TextView item1,
      final TextView item2,
      final TextView item3,
      final TextView item4,
      final TextView rejectButton,
      final TextView agreeButton) {
    this.rootView = rootView;
    this.privacyText = privacyText;
    this.item1 = item1;
    this.item2 = item2;
    this.item3 = item3;
    this.item4 = item4;
    this.rejectButton = rejectButton;
    this.agreeButton = agreeButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static PrivacyDialogBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup jump to one shared throw. id always holds the
    // last id tried, so the message names exactly the view that was absent.
    missingId: {
      id = R.id.privacy_text;
      TextView privacyText = ViewBindings.findChildViewById(rootView, id);
      if (privacyText == null) {
        break missingId;
      }

      id = R.id.item1;
      TextView item1 = ViewBindings.findChildViewById(rootView, id);
      if (item1 == null) {
        break missingId;
      }

      id = R.id.item2;
      TextView item2 = ViewBindings.findChildViewById(rootView, id);
      if (item2 == null) {
        break missingId;
      }

      id = R.id.item3;
      TextView item3 = ViewBindings.findChildViewById(rootView, id);
      if (item3 == null) {
        break missingId;
      }

      id = R.id.item4;
      TextView item4 = ViewBindings.findChildViewById(rootView, id);
      if (item4 == null) {
        break missingId;
      }

      id = R.id.reject;
      TextView reject = ViewBindings.findChildViewById(rootView, id);
      if (reject == null) {
        break missingId;
      }

      id = R.id.agree;
      TextView agree = ViewBindings.findChildViewById(rootView, id);
      if (agree == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the local views reject and agree become
      // rejectButton and agreeButton.
      return new PrivacyDialogBinding((LinearLayout) rootView, privacyText, item1, item2, item3, item4, reject, agree);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static PrivacyDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PrivacyDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so the parent still supplies layout parameters, then
    // added by hand only when asked; bind runs on the new root in both cases.
    View root = inflater.inflate(R.layout.dialog_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
