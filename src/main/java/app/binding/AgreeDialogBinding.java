/*
 * Gives typed access to the views of the dialog_agree_v7 layout. inflate builds the tree and
 * passes its root to bind. bind looks up five required children by id and either returns an
 * instance holding them or throws, naming the first id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mkfyg.translate.tool.R;

public final class AgreeDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView agreeText;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final LinearLayout payButton;

  @NonNull
  public final TextView payButtonText;

  @NonNull
  public final TextView title;

  private AgreeDialogBinding(@NonNull ConstraintLayout rootView, @NonNull TextView agreeText,
      @NonNull ConstraintLayout content, @NonNull LinearLayout payButton,
      @NonNull TextView payButtonText, @NonNull TextView title) {
    this.rootView = rootView;
    this.agreeText = agreeText;
    this.content = content;
    this.payButton = payButton;
    this.payButtonText = payButtonText;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AgreeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AgreeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false even when a parent is given, so the parent only supplies layout
    // params and attaching happens below. If attachToParent is true and the parent is null,
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_agree_v7, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AgreeDialogBinding bind(@NonNull View rootView) {
    int id;
    // A break from this labeled block leaves id holding the lookup that failed, and the code after
    // the block reports it. With several missing views, the earliest in this order is named.
    missingId: {
      id = R.id.agree_text;
      TextView agreeText = ViewBindings.findChildViewById(rootView, id);
      if (agreeText == null) {
        break missingId;
      }

      // This id is taken from another R class; findChildViewById matches on the integer value
      // only.
      id = com.mobile.auth.R.id.content;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.pay_btn;
      LinearLayout payButton = ViewBindings.findChildViewById(rootView, id);
      if (payButton == null) {
        break missingId;
      }

      id = R.id.pay_btn_text;
      TextView payButtonText = ViewBindings.findChildViewById(rootView, id);
      if (payButtonText == null) {
        break missingId;
      }

      id = com.mobile.auth.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new AgreeDialogBinding((ConstraintLayout) rootView, agreeText, content, payButton,
          payButtonText, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
