/*
 * Gives typed access to the views of the dialog for creating a favorites folder: two buttons, a
 * description, a title and an editable input field. inflate produces the view tree and delegates
 * to bind. bind looks up five required children in sequence and stops at the first missing one,
 * putting its resource name in a NullPointerException. Fields are final and set once in the
 * private constructor, so instances come only from bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.mkfyg.translate.tool.R;

/** Binding per la dialog di creazione cartella preferiti. */
public final class DialogCreateFavoriteFolderBinding implements ViewBinding {

    @NonNull
    public final MaterialButton cancelButton;
    @NonNull
    public final TextView description;
    /**
     * Only a reference is held here; the entered text lives in the EditText itself, not in the
     * binding.
     */
    @NonNull
    public final EditText input;
    @NonNull
    public final MaterialButton okButton;
    @NonNull
    public final TextView title;
    @NonNull
    private final ConstraintLayout rootView;

    private DialogCreateFavoriteFolderBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull MaterialButton cancelButton,
            @NonNull TextView description,
            @NonNull EditText input,
            @NonNull MaterialButton okButton,
            @NonNull TextView title) {
        this.rootView = rootView;
        this.cancelButton = cancelButton;
        this.description = description;
        this.input = input;
        this.okButton = okButton;
        this.title = title;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogCreateFavoriteFolderBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form with no parent and no attach, so the caller must add the returned root
        // to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCreateFavoriteFolderBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup parent,
                                                            boolean attachToParent) {
        // The parent argument only shapes layout params here because attachToRoot is false; when
        // attachToParent is true the addView below needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_create_favorite_folder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogCreateFavoriteFolderBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run cancel, desc, input, ok, title, and the first null breaks out with id set to
        // that view's id; a layout lacking ok yields a message naming the ok id.
        missingId: {
        id = R.id.cancel;
        MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
        if (cancelButton == null) {
            break missingId;
        }

        id = R.id.desc;
        TextView description = ViewBindings.findChildViewById(rootView, id);
        if (description == null) {
            break missingId;
        }

        id = R.id.input;
        EditText input = ViewBindings.findChildViewById(rootView, id);
        if (input == null) {
            break missingId;
        }

        id = R.id.ok;
        MaterialButton okButton = ViewBindings.findChildViewById(rootView, id);
        if (okButton == null) {
            break missingId;
        }

        id = com.mobile.auth.R.id.title;
        TextView title = ViewBindings.findChildViewById(rootView, id);
        if (title == null) {
            break missingId;
        }

        // The root cast assumes the dialog layout's top view is a ConstraintLayout.
        return new DialogCreateFavoriteFolderBinding((ConstraintLayout) rootView,
                cancelButton, description, input, okButton, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
