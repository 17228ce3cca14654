/*
 * Wraps the common dialog layout with typed references to its two buttons, its title and content
 * texts, and its root. inflate builds the view tree and passes the root to bind. bind resolves the
 * children by id in declaration order and throws on the first one that is absent. rootLayout and
 * the private root field both point to the same ConstraintLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.mkfyg.translate.tool.R;

/** Binding per il layout dialog_common_v7. */
public final class DialogCommonBinding implements ViewBinding {

    @NonNull
    public final MaterialButton cancelButton;
    @NonNull
    public final MaterialButton confirmButton;
    @NonNull
    public final TextView content;
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * Not a looked-up child: bind sets it to the root view itself, so it is the same object that
     * getRoot returns.
     */
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView title;

    private DialogCommonBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull MaterialButton cancelButton,
            @NonNull MaterialButton confirmButton,
            @NonNull TextView content,
            @NonNull ConstraintLayout rootLayout,
            @NonNull TextView title) {
        this.rootView = rootView;
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.content = content;
        this.rootLayout = rootLayout;
        this.title = title;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogCommonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCommonBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent,
                                              boolean attachToParent) {
        // Passing false keeps the inflater from attaching, so a given parent only supplies layout
        // params; attaching happens below and needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_common_v7, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogCommonBinding bind(@NonNull View rootView) {
        int id;
        // A null lookup breaks out with id left at the missing view's id, and the code after the
        // block turns that id into its resource name for the exception; a missing confirm button
        // is reported this way even though cancel matched first.
        missingId: {
        id = R.id.cancel;
        MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
        if (cancelButton == null) {
            break missingId;
        }

        id = R.id.confirm;
        MaterialButton confirmButton = ViewBindings.findChildViewById(rootView, id);
        if (confirmButton == null) {
            break missingId;
        }

        // The content and title ids are taken from the com.mobile.auth R class, while the button
        // ids come from the app's R class.
        id = com.mobile.auth.R.id.content;
        TextView content = ViewBindings.findChildViewById(rootView, id);
        if (content == null) {
            break missingId;
        }

        // This needs no lookup, but the cast throws ClassCastException if the root is not a
        // ConstraintLayout.
        ConstraintLayout rootLayout = (ConstraintLayout) rootView;

        id = com.mobile.auth.R.id.title;
        TextView title = ViewBindings.findChildViewById(rootView, id);
        if (title == null) {
            break missingId;
        }

        return new DialogCommonBinding((ConstraintLayout) rootView, cancelButton,
                confirmButton, content, rootLayout, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
