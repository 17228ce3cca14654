/*
 * Inflates the dialog_favorite_folder_change layout and keeps typed references to its five
 * required child views. Inflation always passes the new tree to bind, which looks up each child by
 * id. bind hands the children to the private constructor and throws on the first one that is
 * missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.mkfyg.translate.tool.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogFavoriteFolderChangeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView cancel;

    @NonNull
    public final TextView create;

    @NonNull
    public final TextView ok;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView title;

    /**
     * Reached only from bind, after every argument has been checked for null.
     */
    private DialogFavoriteFolderChangeBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull TextView cancel,
            @NonNull TextView create,
            @NonNull TextView ok,
            @NonNull RecyclerView recyclerView,
            @NonNull TextView title
    ) {
        this.rootView = rootView;
        this.cancel = cancel;
        this.create = create;
        this.ok = ok;
        this.recyclerView = recyclerView;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogFavoriteFolderChangeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogFavoriteFolderChangeBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Inflating with attachToParent false returns the layout's root rather than parent, so
        // bind receives the tree it expects. parent still supplies the LayoutParams type.
        View root = inflater.inflate(R.layout.dialog_favorite_folder_change, parent, false);
        // parent must be non-null whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogFavoriteFolderChangeBinding bind(@NonNull View rootView) {
        // Stops at the first required view that is missing and reports its id.
        int id;
        // id always holds the most recent lookup, so breaking out on a null leaves it naming the
        // missing view. For example, a missing ok view exits with id equal to R.id.ok, and
        // recycler_view and title are never searched.
        missingId: {
            id = R.id.cancel;
            TextView cancel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (cancel == null) {
                break missingId;
            }

            id = R.id.create;
            TextView create = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (create == null) {
                break missingId;
            }

            id = R.id.ok;
            TextView ok = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (ok == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // Taken from the second R class named in full; the layout's view must carry this exact
            // integer value.
            id = com.mobile.auth.R.id.title;
            TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The root cast fails with ClassCastException if the layout's root is not a
            // ConstraintLayout.
            return new DialogFavoriteFolderChangeBinding((ConstraintLayout) rootView, cancel, create,
                    ok, recyclerView, title);
        }
        // Produces a package:type/entry name for the message, such as one ending in id/ok.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
