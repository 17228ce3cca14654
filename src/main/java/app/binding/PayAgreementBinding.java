/*
 * Binds the close icon, tip text and OK text of the VIP payment agreement dialog. inflate builds
 * dialog_pay_agreement and calls bind. bind finds the three children in order and throws on the
 * first missing one with its resource name. Otherwise it casts the root to ConstraintLayout and
 * constructs the binding.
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

import com.mkfyg.translate.tool.R;

/**
 * Agree to the VIP terms before paying.
 */
public final class PayAgreementBinding implements ViewBinding {

  private final ConstraintLayout rootView;
  public final ImageView close;
  public final TextView tip;
  public final TextView ok;

  private PayAgreementBinding(final ConstraintLayout rootView,
      final ImageView close,
      final TextView tip,
      final TextView ok) {
    this.rootView = rootView;
    this.close = close;
    this.tip = tip;
    this.ok = ok;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static PayAgreementBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress. If close and tip are found but ok is not, the break leaves
    // id at ok and the message names it.
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.tip;
      TextView tip = ViewBindings.findChildViewById(rootView, id);
      if (tip == null) {
        break missingId;
      }

      id = R.id.ok;
      TextView ok = ViewBindings.findChildViewById(rootView, id);
      if (ok == null) {
        break missingId;
      }

      // Reached only when all three views are non-null. The root must be a ConstraintLayout for
      // the cast to succeed.
      return new PayAgreementBinding((ConstraintLayout) rootView, close, tip, ok);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static PayAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PayAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, then added to the parent only when attachToParent is true, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_pay_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
