/*
 * Binds fourteen views of R.layout.fragment_vip5 to public fields, including a Banner, two
 * RecyclerViews, a NoTouchAreaScrollView, a CheckBox and four numbered MaterialButtons. The
 * inflate overloads build the layout and pass its root to bind. bind looks up every ID in order,
 * stops at the first one absent and throws with its resource name; otherwise it hands all fourteen
 * views to the private constructor. Instances hold only these references and the root.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.mkfyg.translate.tool.R;
import com.tools.app.ui.view.NoTouchAreaScrollView;
import com.youth.banner.Banner;

public final class VipFragmentBinding implements ViewBinding {

  private final ConstraintLayout rootView;
  public final Banner bannerView;
  /**
   * Filled from com.mobile.auth.R.id.bottom; it is a ConstraintLayout found below the root,
   * separate from rootView.
   */
  public final ConstraintLayout bottomLayout;
  public final CheckBox checkBox;
  public final RecyclerView commentRecycler;
  public final TextView commentTitle;
  public final MaterialButton payButton;
  /**
   * recyclerView and commentRecycler are separate RecyclerViews, bound from R.id.recycler_view and
   * R.id.comment_recycler.
   */
  public final RecyclerView recyclerView;
  public final NoTouchAreaScrollView scrollView;
  public final View shadowView;
  public final TextView vipPrivilegeText;
  /**
   * privilegeButton1 to privilegeButton4 come from R.id.vip_privilege1 to R.id.vip_privilege4,
   * while vipPrivilegeText comes from R.id.vip_privilege, which has no digit.
   */
  public final MaterialButton privilegeButton1;
  public final MaterialButton privilegeButton2;
  public final MaterialButton privilegeButton3;
  public final MaterialButton privilegeButton4;

  private VipFragmentBinding(final ConstraintLayout rootView,
      final Banner bannerView,
      final ConstraintLayout bottomLayout,
      final CheckBox checkBox,
      final RecyclerView commentRecycler,
      final TextView commentTitle,
      final MaterialButton payButton,
      final RecyclerView recyclerView,
      final NoTouchAreaScrollView scrollView,
      final View shadowView,
      final TextView vipPrivilegeText,
      final MaterialButton privilegeButton1,
      final MaterialButton privilegeButton2,
      final MaterialButton privilegeButton3,
      final MaterialButton privilegeButton4) {
    this.rootView = rootView;
    this.bannerView = bannerView;
    this.bottomLayout = bottomLayout;
    this.checkBox = checkBox;
    this.commentRecycler = commentRecycler;
    this.commentTitle = commentTitle;
    this.payButton = payButton;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    this.shadowView = shadowView;
    this.vipPrivilegeText = vipPrivilegeText;
    this.privilegeButton1 = privilegeButton1;
    this.privilegeButton2 = privilegeButton2;
    this.privilegeButton3 = privilegeButton3;
    this.privilegeButton4 = privilegeButton4;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static VipFragmentBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block makes each failed lookup jump past the constructor call with id still
    // holding the ID just tried. If only R.id.vip_privilege3 is missing, the twelve lookups before
    // it succeed and the exception names vip_privilege3.
    missingId: {
      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      // This ID and the checkbox ID are taken from com.mobile.auth.R; the other twelve come from
      // the app's R class.
      id = com.mobile.auth.R.id.bottom;
      ConstraintLayout bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = com.mobile.auth.R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.comment_recycler;
      RecyclerView commentRecycler = ViewBindings.findChildViewById(rootView, id);
      if (commentRecycler == null) {
        break missingId;
      }

      id = R.id.comment_title;
      TextView commentTitle = ViewBindings.findChildViewById(rootView, id);
      if (commentTitle == null) {
        break missingId;
      }

      id = R.id.pay_btn;
      MaterialButton payBtn = ViewBindings.findChildViewById(rootView, id);
      if (payBtn == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.scroll;
      // The generic lookup casts to the assigned type, so a view with R.id.scroll that is not a
      // NoTouchAreaScrollView throws ClassCastException here instead of reaching the null check.
      NoTouchAreaScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.shadow;
      View shadow = ViewBindings.findChildViewById(rootView, id);
      if (shadow == null) {
        break missingId;
      }

      id = R.id.vip_privilege;
      TextView vipPrivilege = ViewBindings.findChildViewById(rootView, id);
      if (vipPrivilege == null) {
        break missingId;
      }

      id = R.id.vip_privilege1;
      MaterialButton vipPrivilege1 = ViewBindings.findChildViewById(rootView, id);
      if (vipPrivilege1 == null) {
        break missingId;
      }

      id = R.id.vip_privilege2;
      MaterialButton vipPrivilege2 = ViewBindings.findChildViewById(rootView, id);
      if (vipPrivilege2 == null) {
        break missingId;
      }

      id = R.id.vip_privilege3;
      MaterialButton vipPrivilege3 = ViewBindings.findChildViewById(rootView, id);
      if (vipPrivilege3 == null) {
        break missingId;
      }

      id = R.id.vip_privilege4;
      MaterialButton vipPrivilege4 = ViewBindings.findChildViewById(rootView, id);
      if (vipPrivilege4 == null) {
        break missingId;
      }

      // This list has five MaterialButton arguments: payBtn and the four vipPrivilege buttons.
      // Their order must match the constructor parameters, because a swap compiles but binds
      // buttons to the wrong fields.
      return new VipFragmentBinding((ConstraintLayout) rootView, banner, bottom, checkbox,
          commentRecycler, commentTitle, payBtn, recyclerView, scroll, shadow, vipPrivilege,
          vipPrivilege1, vipPrivilege2, vipPrivilege3, vipPrivilege4);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static VipFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static VipFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false, so parent only supplies layout params; if attachToParent
    // is true, the root is added by addView, which fails when parent is null.
    View root = inflater.inflate(R.layout.fragment_vip5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
