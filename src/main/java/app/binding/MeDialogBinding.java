/*
 * Binds the settings page's user area and menu rows: avatar, user id, VIP status and badge, and
 * text rows for favorite, offline, feedback, help, about, logout and unregister. inflate builds
 * dialog_me and calls bind. bind searches the eleven ids in order under the root and throws on the
 * first missing one, so only a complete set reaches the constructor. The instance holds only these
 * references, and getRoot hands back the ConstraintLayout, which is also the root that
 * MeVipHeaderBinding.bind takes.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mkfyg.translate.tool.R;

/**
 * Settings page (MeDialog, MeFragment); the VIP header views (MeVipHeaderBinding) sit in the same layout.
 */
public final class MeDialogBinding implements ViewBinding {

  private final ConstraintLayout rootView;
  public final ImageView avatar;
  public final TextView userId;
  public final TextView vipStatus;
  public final ImageView vipBadge;
  public final TextView favorite;
  public final TextView offline;
  public final TextView feedback;
  public final TextView help;
  public final TextView about;
  public final TextView logout;
  public final TextView unregister;

  /**
   * Receives views that bind has already found and checked, so it only copies references and
   * cannot fail.
   */
  private MeDialogBinding(final ConstraintLayout rootView,
      final ImageView avatar,
      final TextView userId,
      final TextView vipStatus,
      final ImageView vipBadge,
      final TextView favorite,
      final TextView offline,
      final TextView feedback,
      final TextView help,
      final TextView about,
      final TextView logout,
      final TextView unregister) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.userId = userId;
    this.vipStatus = vipStatus;
    this.vipBadge = vipBadge;
    this.favorite = favorite;
    this.offline = offline;
    this.feedback = feedback;
    this.help = help;
    this.about = about;
    this.logout = logout;
    this.unregister = unregister;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static MeDialogBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup so that a break leaves the failed id behind. For
    // example, if avatar, user_id and vip_status are found but vip_badge is missing, the message
    // names vip_badge and the later seven ids are never searched.
    missingId: {
      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.user_id;
      TextView userId = ViewBindings.findChildViewById(rootView, id);
      if (userId == null) {
        break missingId;
      }

      id = R.id.vip_status;
      TextView vipStatus = ViewBindings.findChildViewById(rootView, id);
      if (vipStatus == null) {
        break missingId;
      }

      // avatar and vip_badge are the only ImageViews. Every other lookup expects a TextView, and a
      // view of a different class under the id fails the assignment with a ClassCastException.
      id = R.id.vip_badge;
      ImageView vipBadge = ViewBindings.findChildViewById(rootView, id);
      if (vipBadge == null) {
        break missingId;
      }

      id = R.id.favorite;
      TextView favorite = ViewBindings.findChildViewById(rootView, id);
      if (favorite == null) {
        break missingId;
      }

      id = R.id.offline;
      TextView offline = ViewBindings.findChildViewById(rootView, id);
      if (offline == null) {
        break missingId;
      }

      id = R.id.feedback;
      TextView feedback = ViewBindings.findChildViewById(rootView, id);
      if (feedback == null) {
        break missingId;
      }

      id = R.id.help;
      TextView help = ViewBindings.findChildViewById(rootView, id);
      if (help == null) {
        break missingId;
      }

      id = R.id.about;
      TextView about = ViewBindings.findChildViewById(rootView, id);
      if (about == null) {
        break missingId;
      }

      id = R.id.logout;
      TextView logout = ViewBindings.findChildViewById(rootView, id);
      if (logout == null) {
        break missingId;
      }

      id = R.id.unregister;
      TextView unregister = ViewBindings.findChildViewById(rootView, id);
      if (unregister == null) {
        break missingId;
      }

      // The root is only cast, never searched, so it must be a ConstraintLayout.
      return new MeDialogBinding((ConstraintLayout) rootView, avatar, userId, vipStatus, vipBadge, favorite, offline, feedback, help, about, logout, unregister);
    }
    // Turns the numeric id left by the break into a readable resource name, such as
    // package:id/vip_badge, for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static MeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static MeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the parent's layout params apply. Passing true for attachToParent needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.dialog_me, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
