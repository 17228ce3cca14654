/*
 * Inflates the activity_purchase layout and holds typed references to its nineteen required child
 * views, so callers reach them without repeated lookups. Both inflate overloads build the view
 * tree and end in bind. bind finds every child by id and passes them all to the private
 * constructor. An instance never changes after construction, since the root and every view field
 * are final. If any required child is absent, bind throws rather than returning a partly filled
 * object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.mkfyg.translate.tool.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * The class keeps no state beyond these view references; all of them come from the single tree
 * handed to bind.
 */
public final class ActivityPurchaseBinding implements ViewBinding {
    /**
     * bind casts the view it receives to ConstraintLayout, so a layout whose root is another type
     * fails with ClassCastException when the instance is built.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView ad1;

    @NonNull
    public final TextView ad2;

    @NonNull
    public final TextView ad3;

    @NonNull
    public final TextView ad4;

    @NonNull
    public final TextView ad5;

    @NonNull
    public final TextView alipay;

    @NonNull
    public final ImageView back;

    @NonNull
    public final ConstraintLayout bottomLayout;

    @NonNull
    public final CheckBox checkBox;

    @NonNull
    public final TextView content;

    @NonNull
    public final TextView findAccount;

    /**
     * Typed only as View because bind applies no cast for this id, so any view class with that id
     * is accepted.
     */
    @NonNull
    public final View line;

    @NonNull
    public final LinearLayout payBtn;

    @NonNull
    public final TextView payBtnText;

    @NonNull
    public final LinearLayout payTypeView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView wechat;

    /**
     * Private so that every instance comes from bind, which reaches this call only after checking
     * that no view is null.
     */
    private ActivityPurchaseBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull TextView ad1,
            @NonNull TextView ad2,
            @NonNull TextView ad3,
            @NonNull TextView ad4,
            @NonNull TextView ad5,
            @NonNull TextView alipay,
            @NonNull ImageView back,
            @NonNull ConstraintLayout bottomLayout,
            @NonNull CheckBox checkBox,
            @NonNull TextView content,
            @NonNull TextView findAccount,
            @NonNull View line,
            @NonNull LinearLayout payBtn,
            @NonNull TextView payBtnText,
            @NonNull LinearLayout payTypeView,
            @NonNull RecyclerView recyclerView,
            @NonNull ScrollView scrollView,
            @NonNull TextView title,
            @NonNull TextView wechat
    ) {
        this.rootView = rootView;
        this.ad1 = ad1;
        this.ad2 = ad2;
        this.ad3 = ad3;
        this.ad4 = ad4;
        this.ad5 = ad5;
        this.alipay = alipay;
        this.back = back;
        this.bottomLayout = bottomLayout;
        this.checkBox = checkBox;
        this.content = content;
        this.findAccount = findAccount;
        this.line = line;
        this.payBtn = payBtn;
        this.payBtnText = payBtnText;
        this.payTypeView = payTypeView;
        this.recyclerView = recyclerView;
        this.scrollView = scrollView;
        this.title = title;
        this.wechat = wechat;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Passes no parent, so nothing is attached and the layout's root-level layout parameters have
     * no container to be resolved against.
     */
    @NonNull
    public static ActivityPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPurchaseBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Passing parent gives the root LayoutParams of the parent's type, but false stops the
        // inflater from attaching it. That makes inflate return the layout's own root rather than
        // parent, which is the view bind needs.
        View root = inflater.inflate(R.layout.activity_purchase, parent, false);
        // When attachToParent is true, parent must be non-null because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // Runs after any attaching, so a missing view still throws even though the root has
        // already been added to parent.
        return bind(root);
    }

    /**
     * Accepts any tree whose root is a ConstraintLayout holding the required ids, including one
     * inflated elsewhere. ViewBindings.findChildViewById searches the descendants of rootView for
     * each id.
     */
    @NonNull
    public static ActivityPurchaseBinding bind(@NonNull View rootView) {
        // Stops at the first required view that is missing and reports its id.
        int id;
        // Each lookup stores its id before searching and breaks out of this labeled block on null,
        // so afterwards id names the first missing view. Example: if ad_1 and ad_2 are found but
        // ad_3 is not, the block exits with id holding R.id.ad_3, and later ids are never
        // searched.
        missingId: {
            id = R.id.ad_1;
            TextView ad1 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (ad1 == null) {
                break missingId;
            }

            id = R.id.ad_2;
            TextView ad2 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (ad2 == null) {
                break missingId;
            }

            id = R.id.ad_3;
            TextView ad3 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (ad3 == null) {
                break missingId;
            }

            id = R.id.ad_4;
            TextView ad4 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (ad4 == null) {
                break missingId;
            }

            id = R.id.ad_5;
            TextView ad5 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (ad5 == null) {
                break missingId;
            }

            id = R.id.alipay;
            TextView alipay = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (alipay == null) {
                break missingId;
            }

            id = R.id.back;
            ImageView back = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (back == null) {
                break missingId;
            }

            // This id, like checkbox, content and title below, comes from the second R class named
            // in full. The lookup matches by integer value, so the layout's view must carry that
            // same value.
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

            id = com.mobile.auth.R.id.content;
            TextView content = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.find_account;
            TextView findAccount = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (findAccount == null) {
                break missingId;
            }

            id = R.id.line;
            // No cast here, matching the View-typed field.
            View line = ViewBindings.findChildViewById(rootView, id);
            if (line == null) {
                break missingId;
            }

            id = R.id.pay_btn;
            LinearLayout payBtn = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (payBtn == null) {
                break missingId;
            }

            id = R.id.pay_btn_text;
            TextView payBtnText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (payBtnText == null) {
                break missingId;
            }

            id = R.id.pay_type_view;
            LinearLayout payTypeView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (payTypeView == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.scrollView2;
            ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = com.mobile.auth.R.id.title;
            TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.wechat;
            TextView wechat = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (wechat == null) {
                break missingId;
            }

            // Reached only when all nineteen lookups returned non-null. A view that is found but
            // has another class fails at its own cast with ClassCastException instead of being
            // reported as missing.
            return new ActivityPurchaseBinding((ConstraintLayout) rootView, ad1, ad2, ad3, ad4, ad5,
                    alipay, back, bottomLayout, checkBox, content, findAccount, line, payBtn, payBtnText,
                    payTypeView, recyclerView, scrollView, title, wechat);
        }
        // getResourceName turns the saved integer into package:type/entry form, for example ending
        // in id/ad_3 in the case traced above. It throws if the id is unknown to the root's
        // resources.
        String missingId = rootView.getResources().getResourceName(id);
        // The resolved name in the message tells which required view the layout lacked.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
