/*
 * Holds typed references to the views of the picture-translation result layout, so callers avoid
 * repeated lookups. Both inflate overloads inflate the layout and hand the root to bind. bind
 * looks up four required children by id in a fixed order and builds the instance only if every one
 * is found. The root is kept separately and returned by getRoot, and all fields are final, so an
 * instance stays tied to one inflated view tree.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mkfyg.translate.tool.R;
import com.tools.app.ui.view.TranslateTitleBar;

/** Binding per la schermata dei risultati traduzione immagine. */
public final class ActivityPicTranslateResultBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout bottomLayout;
    @NonNull
    public final ImageView historyIcon;
    @NonNull
    public final ConstraintLayout resultContent;
    @NonNull
    public final TranslateTitleBar topBar;
    /**
     * Same object that was passed to bind; it is kept private and exposed only through getRoot as
     * a ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    private ActivityPicTranslateResultBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout bottomLayout,
            @NonNull ImageView historyIcon,
            @NonNull ConstraintLayout resultContent,
            @NonNull TranslateTitleBar topBar) {
        this.rootView = rootView;
        this.bottomLayout = bottomLayout;
        this.historyIcon = historyIcon;
        this.resultContent = resultContent;
        this.topBar = topBar;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPicTranslateResultBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no layout params from a container and is not
        // attached to anything.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPicTranslateResultBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup parent,
                                                            boolean attachToParent) {
        // attachToRoot is false even when attaching, so the parent only supplies layout params and
        // the addView below does the attaching; parent must be non-null whenever attachToParent is
        // true.
        View root = inflater.inflate(R.layout.activity_pic_translate_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPicTranslateResultBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this block with id still holding the failing id, so the
        // code after it reports the first missing view; for example, if history is absent,
        // bottom_layout has already matched and the message names the history id.
        missingId: {
        id = R.id.bottom_layout;
        ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
        if (bottomLayout == null) {
            break missingId;
        }

        id = R.id.history;
        ImageView historyIcon = ViewBindings.findChildViewById(rootView, id);
        if (historyIcon == null) {
            break missingId;
        }

        id = R.id.result_content;
        ConstraintLayout resultContent = ViewBindings.findChildViewById(rootView, id);
        if (resultContent == null) {
            break missingId;
        }

        id = R.id.top_bar;
        TranslateTitleBar topBar = ViewBindings.findChildViewById(rootView, id);
        if (topBar == null) {
            break missingId;
        }

        // The cast requires the root to be a ConstraintLayout, otherwise a ClassCastException is
        // thrown instead of a binding.
        return new ActivityPicTranslateResultBinding((ConstraintLayout) rootView,
                bottomLayout, historyIcon, resultContent, topBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
