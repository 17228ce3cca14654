/*
 * Binds the item_pay5 layout: a ConstraintLayout root with four text views and a generic view
 * under the id card. bind resolves the five children by id, stopping and throwing at the first one
 * absent, and passes them to the private constructor. Unlike the other bindings here, this class
 * has no single-argument inflate, so every caller must supply a parent (possibly null) and say
 * whether to attach.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.mkfyg.translate.tool.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PayItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView badge;

  /**
   * Typed as plain View, and bind does no cast for it, so whatever view type carries the id card
   * is accepted.
   */
  @NonNull
  public final View card;

  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final AppCompatTextView priceText;

  /**
   * Unlike the other text fields this one is a plain TextView, matching the cast used in bind.
   */
  @NonNull
  public final TextView priceText2;

  private PayItemBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView badge,
      @NonNull View card, @NonNull AppCompatTextView nameText, @NonNull AppCompatTextView priceText,
      @NonNull TextView priceText2) {
    this.rootView = rootView;
    this.badge = badge;
    this.card = card;
    this.nameText = nameText;
    this.priceText = priceText;
    this.priceText2 = priceText2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PayItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent contributes layout params to the root; with attachToParent true, parent must be
    // non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_pay5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PayItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.badge;
      AppCompatTextView badge = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.card;
      // No cast here, so this lookup can fail only by the id being absent, never with
      // ClassCastException.
      View card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.name;
      AppCompatTextView nameText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.price;
      AppCompatTextView priceText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.price2;
      TextView priceText2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (priceText2 == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; the root cast still throws ClassCastException
      // if the root is not a ConstraintLayout.
      return new PayItemBinding((ConstraintLayout) rootView, badge, card, nameText, priceText,
          priceText2);
    }
    // The exception text carries the full resource name of the failed id, for example one ending
    // in id/price2 when only that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
