/*
 * Binds the v7 purchase card layout item_pay_v7 to typed references for its badge, card, name and
 * two prices. inflate inflates the layout with attachToRoot false, attaches it through addView
 * when asked, and hands the root to bind. bind finds the five children in order and throws a
 * NullPointerException naming the first missing id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mkfyg.translate.tool.R;

/** Binding per la card di acquisto v7. */
public final class ItemPayV7Binding implements ViewBinding {

    @NonNull
    public final TextView badge;
    /**
     * A plain View type, so this binding does not fix the card's concrete class.
     */
    @NonNull
    public final View card;
    @NonNull
    public final AppCompatTextView name;
    @NonNull
    public final AppCompatTextView price;
    /**
     * Bound from the price2 id; unlike ItemPayBinding, both prices here are AppCompatTextView.
     */
    @NonNull
    public final AppCompatTextView secondaryPrice;
    @NonNull
    private final ConstraintLayout rootView;

    private ItemPayV7Binding(
            @NonNull ConstraintLayout rootView,
            @NonNull TextView badge,
            @NonNull View card,
            @NonNull AppCompatTextView name,
            @NonNull AppCompatTextView price,
            @NonNull AppCompatTextView secondaryPrice) {
        this.rootView = rootView;
        this.badge = badge;
        this.card = card;
        this.name = name;
        this.price = price;
        this.secondaryPrice = secondaryPrice;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPayV7Binding inflate(@NonNull LayoutInflater inflater,
                                           @Nullable ViewGroup parent,
                                           boolean attachToParent) {
        // attachToRoot false keeps the inflater from adding the view, so the addView below is the
        // only attach; it needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_pay_v7, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPayV7Binding bind(@NonNull View rootView) {
        int id;
        // Lookups run badge, card, name, price, price2, and a null breaks out with id on that
        // view; if price is missing, the message names price even though price2 was never tried.
        missingId: {
        id = R.id.badge;
        TextView badge = ViewBindings.findChildViewById(rootView, id);
        if (badge == null) {
            break missingId;
        }

        id = R.id.card;
        View card = ViewBindings.findChildViewById(rootView, id);
        if (card == null) {
            break missingId;
        }

        id = R.id.name;
        AppCompatTextView name = ViewBindings.findChildViewById(rootView, id);
        if (name == null) {
            break missingId;
        }

        id = R.id.price;
        AppCompatTextView price = ViewBindings.findChildViewById(rootView, id);
        if (price == null) {
            break missingId;
        }

        id = R.id.price2;
        AppCompatTextView secondaryPrice = ViewBindings.findChildViewById(rootView, id);
        if (secondaryPrice == null) {
            break missingId;
        }

        // The root cast requires a ConstraintLayout at the top of item_pay_v7.
        return new ItemPayV7Binding((ConstraintLayout) rootView, badge, card, name,
                price, secondaryPrice);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
