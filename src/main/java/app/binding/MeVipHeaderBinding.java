/*
 * Gives typed access to the four VIP header views, found under whatever root is passed to bind.
 * There is no inflate, so the caller supplies a root that is already built. bind searches
 * vip_group, vip_icon, vip_action and vip_text in that order and throws on the first missing id,
 * naming it by its resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mkfyg.translate.tool.R;

/**
 * VIP header of dialog_me, bound on that layout's root.
 */
public final class MeVipHeaderBinding implements ViewBinding {

  /**
   * Kept as a plain View with no cast, so bind accepts any root type as long as it contains the
   * four ids.
   */
  private final View rootView;
  public final View vipGroup;
  public final ImageView vipIcon;
  public final TextView vipAction;
  public final TextView vipText;

  private MeVipHeaderBinding(final View rootView,
      final View vipGroup,
      final ImageView vipIcon,
      final TextView vipAction,
      final TextView vipText) {
    this.rootView = rootView;
    this.vipGroup = vipGroup;
    this.vipIcon = vipIcon;
    this.vipAction = vipAction;
    this.vipText = vipText;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static MeVipHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // vipGroup is a plain View and accepts any class. The other three lookups need an ImageView
      // and two TextViews.
      id = R.id.vip_group;
      View vipGroup = ViewBindings.findChildViewById(rootView, id);
      if (vipGroup == null) {
        break missingId;
      }

      id = R.id.vip_icon;
      ImageView vipIcon = ViewBindings.findChildViewById(rootView, id);
      if (vipIcon == null) {
        break missingId;
      }

      id = R.id.vip_action;
      TextView vipAction = ViewBindings.findChildViewById(rootView, id);
      if (vipAction == null) {
        break missingId;
      }

      id = R.id.vip_text;
      TextView vipText = ViewBindings.findChildViewById(rootView, id);
      if (vipText == null) {
        break missingId;
      }

      // Unlike the other bindings, the root is stored uncast, so no ClassCastException can arise
      // at this step.
      return new MeVipHeaderBinding(rootView, vipGroup, vipIcon, vipAction, vipText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
