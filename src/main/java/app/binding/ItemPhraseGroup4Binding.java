/*
 * Inflates the item_phrase_group4 layout and keeps its icon and name views as typed fields.
 * inflate builds the tree and passes it to bind, which looks up both children and throws if either
 * is missing. Here R refers to the second resource class, so the layout and the name id are
 * written with the app's R in full.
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

import com.mobile.auth.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemPhraseGroup4Binding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView name;

    private ItemPhraseGroup4Binding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageView icon,
            @NonNull TextView name
    ) {
        this.rootView = rootView;
        this.icon = icon;
        this.name = name;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Only the three-argument form exists, so the caller always supplies parent and the attach
     * choice.
     */
    @NonNull
    public static ItemPhraseGroup4Binding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // false makes the inflater return this layout's root rather than parent, so bind receives
        // the item root.
        View root = inflater.inflate(com.mkfyg.translate.tool.R.layout.item_phrase_group4, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPhraseGroup4Binding bind(@NonNull View rootView) {
        // Stops at the first required view that is missing and reports its id.
        int id;
        missingId: {
            // Because of the import, this R is the second resource class; the icon view must carry
            // its integer value.
            id = R.id.icon;
            ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            // Written in full because the short R here points to the other resource class.
            id = com.mkfyg.translate.tool.R.id.name;
            TextView name = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if the item's root is not a
            // ConstraintLayout.
            return new ItemPhraseGroup4Binding((ConstraintLayout) rootView, icon, name);
        }
        // If icon is missing, id still holds the icon id, so the message names it, and name is
        // never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
