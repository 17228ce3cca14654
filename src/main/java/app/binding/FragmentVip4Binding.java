/*
 * Inflates the fragment_vip4 layout and exposes its fourteen required child views through final
 * typed fields. The inflate overloads build the tree and always finish in bind. bind walks the ids
 * in a fixed order and builds the holder through the private constructor only when every one is
 * found. Otherwise it throws, naming the first absent id, and the ids after it are never searched.
 * Banner, two RecyclerView fields and a MaterialButton are cast directly from the lookups, while
 * shadow is kept as a plain View.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.mkfyg.translate.tool.R;
import com.youth.banner.Banner;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentVip4Binding implements ViewBinding {
    /**
     * Holds the view given to bind after its cast to ConstraintLayout; getRoot returns it
     * unchanged.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Banner banner;

    @NonNull
    public final ConstraintLayout bottomLayout;

    @NonNull
    public final CheckBox checkBox;

    /**
     * Separate from recyclerView below; the two are distinct ids, comment_recycler and
     * recycler_view.
     */
    @NonNull
    public final RecyclerView commentRecycler;

    @NonNull
    public final TextView commentTitle;

    /**
     * Filled from id pay_btn, so it is found under a different name than the field.
     */
    @NonNull
    public final MaterialButton payButton;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ScrollView scrollView;

    /**
     * Plain View, since bind does not cast the shadow lookup.
     */
    @NonNull
    public final View shadow;

    @NonNull
    public final TextView vipPrivilege;

    @NonNull
    public final TextView vipPrivilege1;

    @NonNull
    public final TextView vipPrivilege2;

    @NonNull
    public final TextView vipPrivilege3;

    @NonNull
    public final TextView vipPrivilege4;

    /**
     * Private so that only bind creates instances, and only with non-null views.
     */
    private FragmentVip4Binding(
            @NonNull ConstraintLayout rootView,
            @NonNull Banner banner,
            @NonNull ConstraintLayout bottomLayout,
            @NonNull CheckBox checkBox,
            @NonNull RecyclerView commentRecycler,
            @NonNull TextView commentTitle,
            @NonNull MaterialButton payButton,
            @NonNull RecyclerView recyclerView,
            @NonNull ScrollView scrollView,
            @NonNull View shadow,
            @NonNull TextView vipPrivilege,
            @NonNull TextView vipPrivilege1,
            @NonNull TextView vipPrivilege2,
            @NonNull TextView vipPrivilege3,
            @NonNull TextView vipPrivilege4
    ) {
        this.rootView = rootView;
        this.banner = banner;
        this.bottomLayout = bottomLayout;
        this.checkBox = checkBox;
        this.commentRecycler = commentRecycler;
        this.commentTitle = commentTitle;
        this.payButton = payButton;
        this.recyclerView = recyclerView;
        this.scrollView = scrollView;
        this.shadow = shadow;
        this.vipPrivilege = vipPrivilege;
        this.vipPrivilege1 = vipPrivilege1;
        this.vipPrivilege2 = vipPrivilege2;
        this.vipPrivilege3 = vipPrivilege3;
        this.vipPrivilege4 = vipPrivilege4;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentVip4Binding inflate(@NonNull LayoutInflater inflater) {
        // No parent means no LayoutParams come from a container, and the root stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentVip4Binding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // false keeps the inflater from attaching, so the returned view is the layout root that
        // bind must receive. parent is used only for LayoutParams.
        View root = inflater.inflate(R.layout.fragment_vip4, parent, false);
        // Here parent must be non-null, because addView is called on it unconditionally.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts any view tree rooted at a ConstraintLayout that contains all fourteen ids.
     */
    @NonNull
    public static FragmentVip4Binding bind(@NonNull View rootView) {
        // Stops at the first required view that is missing and reports its id.
        int id;
        // id is overwritten before each search, so a break leaves it on the failing id. Example:
        // with comment_title missing, the block exits holding R.id.comment_title after the first
        // four views were found, and pay_btn onward is skipped.
        missingId: {
            id = R.id.banner;
            Banner banner = (Banner) ViewBindings.findChildViewById(rootView, id);
            if (banner == null) {
                break missingId;
            }

            // bottom and checkbox below are ids from the second R class named in full; the child
            // must carry those integer values.
            id = com.mobile.auth.R.id.bottom;
            ConstraintLayout bottomLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (bottomLayout == null) {
                break missingId;
            }

            id = com.mobile.auth.R.id.checkbox;
            CheckBox checkBox = (CheckBox) ViewBindings.findChildViewById(rootView, id);
            if (checkBox == null) {
                break missingId;
            }

            id = R.id.comment_recycler;
            RecyclerView commentRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (commentRecycler == null) {
                break missingId;
            }

            id = R.id.comment_title;
            TextView commentTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (commentTitle == null) {
                break missingId;
            }

            id = R.id.pay_btn;
            MaterialButton payButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
            if (payButton == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // The id is scroll, cast to ScrollView, while the field is named scrollView.
            id = R.id.scroll;
            ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.shadow;
            // No cast, so any view class with this id is accepted.
            View shadow = ViewBindings.findChildViewById(rootView, id);
            if (shadow == null) {
                break missingId;
            }

            id = R.id.vip_privilege;
            TextView vipPrivilege = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (vipPrivilege == null) {
                break missingId;
            }

            id = R.id.vip_privilege1;
            TextView vipPrivilege1 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (vipPrivilege1 == null) {
                break missingId;
            }

            id = R.id.vip_privilege2;
            TextView vipPrivilege2 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (vipPrivilege2 == null) {
                break missingId;
            }

            id = R.id.vip_privilege3;
            TextView vipPrivilege3 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (vipPrivilege3 == null) {
                break missingId;
            }

            id = R.id.vip_privilege4;
            TextView vipPrivilege4 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (vipPrivilege4 == null) {
                break missingId;
            }

            // Reached only when all fourteen lookups returned non-null. A found view of the wrong
            // class fails earlier at its cast with ClassCastException.
            return new FragmentVip4Binding((ConstraintLayout) rootView, banner, bottomLayout, checkBox,
                    commentRecycler, commentTitle, payButton, recyclerView, scrollView, shadow, vipPrivilege,
                    vipPrivilege1, vipPrivilege2, vipPrivilege3, vipPrivilege4);
        }
        // Yields package:type/entry text for the message, such as one ending in id/comment_title.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
