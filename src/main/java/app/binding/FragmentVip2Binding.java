/*
 * Inflates the fragment_vip2 layout and exposes its thirteen required child views as typed final
 * fields. Both inflate overloads create the tree and delegate to bind. bind resolves each id in
 * turn and either builds the immutable holder through the private constructor or throws, naming
 * the first id it could not find. Two Banner fields and a NoTouchAreaScrollView field are cast
 * straight from the lookup results, so the layout must declare those exact classes at those ids.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.mkfyg.translate.tool.R;
import com.tools.app.ui.view.NoTouchAreaScrollView;
import com.youth.banner.Banner;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentVip2Binding implements ViewBinding {
    /**
     * Set from the view passed to bind; bind casts it to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Banner banner;

    @NonNull
    public final ConstraintLayout bottomLayout;

    @NonNull
    public final CheckBox checkBox;

    @NonNull
    public final Banner commentBanner;

    /**
     * Filled from the view with id pay_btn, so the field name and the layout id differ.
     */
    @NonNull
    public final MaterialButton payButton;

    @NonNull
    public final TextView praise;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Filled from the view with id scroll, cast to NoTouchAreaScrollView.
     */
    @NonNull
    public final NoTouchAreaScrollView scrollView;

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

    private FragmentVip2Binding(
            @NonNull ConstraintLayout rootView,
            @NonNull Banner banner,
            @NonNull ConstraintLayout bottomLayout,
            @NonNull CheckBox checkBox,
            @NonNull Banner commentBanner,
            @NonNull MaterialButton payButton,
            @NonNull TextView praise,
            @NonNull RecyclerView recyclerView,
            @NonNull NoTouchAreaScrollView scrollView,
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
        this.commentBanner = commentBanner;
        this.payButton = payButton;
        this.praise = praise;
        this.recyclerView = recyclerView;
        this.scrollView = scrollView;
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
    public static FragmentVip2Binding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching; the caller decides where the returned root
        // goes.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentVip2Binding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // With attachToParent false the inflater returns the layout root itself, which bind needs.
        // Passing true here would return parent instead.
        View root = inflater.inflate(R.layout.fragment_vip2, parent, false);
        // attachToParent true requires a non-null parent, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any ConstraintLayout-rooted tree holding all thirteen ids, whether it came from the
     * inflate methods or elsewhere.
     */
    @NonNull
    public static FragmentVip2Binding bind(@NonNull View rootView) {
        // Stops at the first required view that is missing and reports its id.
        int id;
        // Each step records its id before searching and breaks out of the labeled block on null.
        // For example, if banner and bottom are present but checkbox is not, id ends as the
        // checkbox id, and comment_banner onward is never searched.
        missingId: {
            id = R.id.banner;
            Banner banner = (Banner) ViewBindings.findChildViewById(rootView, id);
            if (banner == null) {
                break missingId;
            }

            // This id and checkbox below come from the second R class named in full; the child
            // must carry that integer value.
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

            id = R.id.comment_banner;
            Banner commentBanner = (Banner) ViewBindings.findChildViewById(rootView, id);
            if (commentBanner == null) {
                break missingId;
            }

            // A view found here with a class other than MaterialButton throws ClassCastException
            // rather than being reported as missing.
            id = R.id.pay_btn;
            MaterialButton payButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
            if (payButton == null) {
                break missingId;
            }

            id = R.id.praise;
            TextView praise = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (praise == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // The id is scroll although the field is scrollView.
            id = R.id.scroll;
            NoTouchAreaScrollView scrollView = (NoTouchAreaScrollView) ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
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

            // Reached only when all thirteen lookups succeeded.
            return new FragmentVip2Binding((ConstraintLayout) rootView, banner, bottomLayout, checkBox,
                    commentBanner, payButton, praise, recyclerView, scrollView, vipPrivilege, vipPrivilege1,
                    vipPrivilege2, vipPrivilege3, vipPrivilege4);
        }
        // Resolves the recorded integer to package:type/entry form, such as one ending in
        // id/checkbox for the case traced above.
        String missingId = rootView.getResources().getResourceName(id);
        // The message names the first missing required view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
