/*
 * Binds one purchase card item, giving typed access to its badge, card, name, a name_line view and
 * two price texts. The three-argument inflate inflates item_pay into the given parent and passes
 * the root to bind. bind finds the six children in order and throws a NullPointerException naming
 * the first missing id.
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

/** Binding per la card di acquisto. */
public final class ItemPayBinding implements ViewBinding {

    @NonNull
    public final TextView badge;
    /**
     * Typed as a plain View, so callers get only View methods unless they cast.
     */
    @NonNull
    public final View card;
    @NonNull
    public final AppCompatTextView name;
    @NonNull
    public final View nameLine;
    @NonNull
    public final AppCompatTextView price;
    /**
     * Looked up by the price2 id and typed as TextView, while price is an AppCompatTextView.
     */
    @NonNull
    public final TextView secondaryPrice;
    @NonNull
    private final ConstraintLayout rootView;

    private ItemPayBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull TextView badge,
            @NonNull View card,
            @NonNull AppCompatTextView name,
            @NonNull View nameLine,
            @NonNull AppCompatTextView price,
            @NonNull TextView secondaryPrice) {
        this.rootView = rootView;
        this.badge = badge;
        this.card = card;
        this.name = name;
        this.nameLine = nameLine;
        this.price = price;
        this.secondaryPrice = secondaryPrice;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * There is no single-argument overload, so callers supply the parent and the attach flag; when
     * attachToParent is true, parent must be non-null for the addView below.
     */
    @NonNull
    public static ItemPayBinding inflate(@NonNull LayoutInflater inflater,
                                         @Nullable ViewGroup parent,
                                         boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_pay, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPayBinding bind(@NonNull View rootView) {
        int id;
        // A missing child breaks out with id set to its id; if name_line is absent after badge,
        // card and name have matched, the message names the name_line resource.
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

        id = R.id.name_line;
        View nameLine = ViewBindings.findChildViewById(rootView, id);
        if (nameLine == null) {
            break missingId;
        }

        id = R.id.price;
        AppCompatTextView price = ViewBindings.findChildViewById(rootView, id);
        if (price == null) {
            break missingId;
        }

        id = R.id.price2;
        TextView secondaryPrice = ViewBindings.findChildViewById(rootView, id);
        if (secondaryPrice == null) {
            break missingId;
        }

        return new ItemPayBinding((ConstraintLayout) rootView, badge, card, name,
                nameLine, price, secondaryPrice);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
