/*
 * Inflates the item_phrase_group layout and holds its arrow, icon and name views in final fields.
 * inflate creates the tree and hands it to bind. bind looks up the three ids in order and either
 * constructs the holder or throws, naming the first id it could not find.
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

import com.mkfyg.translate.tool.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemPhraseGroupBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView arrow;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView name;

    private ItemPhraseGroupBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageView arrow,
            @NonNull ImageView icon,
            @NonNull TextView name
    ) {
        this.rootView = rootView;
        this.arrow = arrow;
        this.icon = icon;
        this.name = name;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * No single-argument overload exists, so callers must pass parent and the attach flag.
     */
    @NonNull
    public static ItemPhraseGroupBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Not attaching during inflation keeps the returned view as the item root that bind
        // expects. If attachToParent is true, parent must be non-null for addView.
        View root = inflater.inflate(R.layout.item_phrase_group, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPhraseGroupBinding bind(@NonNull View rootView) {
        // Stops at the first required view that is missing and reports its id.
        int id;
        // The last id tried stays in id after a break. For example, if arrow is found and icon is
        // not, id holds the icon id and name is skipped.
        missingId: {
            id = R.id.arrow;
            ImageView arrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (arrow == null) {
                break missingId;
            }

            // Comes from the second R class named in full, unlike the other two ids; the layout's
            // view must use that value.
            id = com.mobile.auth.R.id.icon;
            ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.name;
            TextView name = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            // Reached only after all three lookups succeed. A found view of another class fails at
            // its cast instead of being reported as missing.
            return new ItemPhraseGroupBinding((ConstraintLayout) rootView, arrow, icon, name);
        }
        // Converts the recorded id into package:type/entry form for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
