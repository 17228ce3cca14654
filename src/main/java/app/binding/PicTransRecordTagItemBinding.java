/*
 * Binds the date tag item layout of the picture-translation records to its single TextView. With
 * only one child to check, bind tests it directly instead of using a labelled block. If the child
 * is missing, bind throws a NullPointerException with its resource name.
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

import com.mkfyg.translate.tool.R;

/** Binding del tag data nei record pic-trans. */
public final class PicTransRecordTagItemBinding implements ViewBinding {

    @NonNull
    public final TextView dateTag;
    @NonNull
    private final ConstraintLayout rootView;

    private PicTransRecordTagItemBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull TextView dateTag) {
        this.rootView = rootView;
        this.dateTag = dateTag;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PicTransRecordTagItemBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent,
                                                       boolean attachToParent) {
        // The view is inflated detached, then added through addView only when attachToParent is
        // true; parent must be non-null in that case.
        View root = inflater.inflate(R.layout.layout_pic_trans_record_tag_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PicTransRecordTagItemBinding bind(@NonNull View rootView) {
        TextView dateTag = ViewBindings.findChildViewById(rootView, R.id.date_tag);
        if (dateTag == null) {
            // getResourceName yields the package:type/entry form used in the message.
            String missingId = rootView.getResources().getResourceName(R.id.date_tag);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The root must be a ConstraintLayout for this cast to succeed.
        return new PicTransRecordTagItemBinding((ConstraintLayout) rootView, dateTag);
    }
}
