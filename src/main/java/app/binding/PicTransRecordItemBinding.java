/*
 * Binds a record item of the picture-translation list to its count text and its shapeable cover
 * image. inflate inflates the item layout and delegates to bind. bind requires both children,
 * tries count first and then cover, and throws a NullPointerException naming whichever is missing
 * first.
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

import com.google.android.material.imageview.ShapeableImageView;
import com.mkfyg.translate.tool.R;

/** Binding dell'elemento dei record pic-trans. */
public final class PicTransRecordItemBinding implements ViewBinding {

    @NonNull
    public final TextView count;
    /**
     * A Material ShapeableImageView, whose corner shape comes from its shape appearance rather
     * than from this binding.
     */
    @NonNull
    public final ShapeableImageView cover;
    @NonNull
    private final ConstraintLayout rootView;

    private PicTransRecordItemBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull TextView count,
            @NonNull ShapeableImageView cover) {
        this.rootView = rootView;
        this.count = count;
        this.cover = cover;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PicTransRecordItemBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent,
                                                    boolean attachToParent) {
        // The view is attached only through the addView below, which needs a non-null parent when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.layout_pic_trans_record_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PicTransRecordItemBinding bind(@NonNull View rootView) {
        int id;
        // If both children are missing, id still holds the count id when the break happens, so
        // only count is named.
        missingId: {
        id = R.id.count;
        TextView count = ViewBindings.findChildViewById(rootView, id);
        if (count == null) {
            break missingId;
        }

        id = R.id.cover;
        ShapeableImageView cover = ViewBindings.findChildViewById(rootView, id);
        if (cover == null) {
            break missingId;
        }

        return new PicTransRecordItemBinding((ConstraintLayout) rootView, count, cover);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
