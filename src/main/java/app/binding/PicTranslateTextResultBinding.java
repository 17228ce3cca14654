/*
 * Inflates the layout_pic_translate_text_result layout and keeps its six required child views in
 * typed final fields. Both inflate overloads build the tree and delegate to bind. bind locates
 * each child by id, including a ViewPager2 and a nested ConstraintLayout, and throws on the first
 * one it cannot find. Otherwise it builds the holder through the private constructor. Nothing
 * changes after construction, since every field is final.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.mkfyg.translate.tool.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Its only state is the root and the child views found under it.
 */
public final class PicTranslateTextResultBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView imageIndicator;

    @NonNull
    public final ViewPager2 imagePager;

    /**
     * A second ConstraintLayout inside the tree, distinct from rootView; bind finds it by id
     * recognition_layout.
     */
    @NonNull
    public final ConstraintLayout recognitionLayout;

    @NonNull
    public final TextView textResult;

    @NonNull
    public final TextView tips;

    @NonNull
    public final TextView toggleImage;

    /**
     * Only bind calls this, after confirming that none of the six views is null.
     */
    private PicTranslateTextResultBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull TextView imageIndicator,
            @NonNull ViewPager2 imagePager,
            @NonNull ConstraintLayout recognitionLayout,
            @NonNull TextView textResult,
            @NonNull TextView tips,
            @NonNull TextView toggleImage
    ) {
        this.rootView = rootView;
        this.imageIndicator = imageIndicator;
        this.imagePager = imagePager;
        this.recognitionLayout = recognitionLayout;
        this.textResult = textResult;
        this.tips = tips;
        this.toggleImage = toggleImage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PicTranslateTextResultBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached with no parent, so no container LayoutParams are applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PicTranslateTextResultBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Passing false returns the layout root itself rather than parent, which is what bind must
        // receive.
        View root = inflater.inflate(R.layout.layout_pic_translate_text_result, parent, false);
        // Requires a non-null parent whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts any tree rooted at a ConstraintLayout holding these six ids; each is searched among
     * rootView's descendants.
     */
    @NonNull
    public static PicTranslateTextResultBinding bind(@NonNull View rootView) {
        // Stops at the first required view that is missing and reports its id.
        int id;
        // Each id is stored before its lookup, so a break leaves id naming the missing view.
        // Example: if image_indicator and image_pager are found but recognition_layout is not, id
        // holds R.id.recognition_layout and the last three ids are never searched.
        missingId: {
            id = R.id.image_indicator;
            TextView imageIndicator = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (imageIndicator == null) {
                break missingId;
            }

            id = R.id.image_pager;
            // A view at this id that is not a ViewPager2 throws ClassCastException here rather
            // than being reported as missing.
            ViewPager2 imagePager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
            if (imagePager == null) {
                break missingId;
            }

            id = R.id.recognition_layout;
            ConstraintLayout recognitionLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (recognitionLayout == null) {
                break missingId;
            }

            id = R.id.text_result;
            TextView textResult = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textResult == null) {
                break missingId;
            }

            id = R.id.tips;
            TextView tips = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tips == null) {
                break missingId;
            }

            id = R.id.toggle_image;
            TextView toggleImage = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (toggleImage == null) {
                break missingId;
            }

            // Reached only when all six lookups returned non-null; the root cast requires a
            // ConstraintLayout root.
            return new PicTranslateTextResultBinding((ConstraintLayout) rootView, imageIndicator,
                    imagePager, recognitionLayout, textResult, tips, toggleImage);
        }
        // Turns the recorded integer into package:type/entry text, such as one ending in
        // id/recognition_layout for the case above.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
