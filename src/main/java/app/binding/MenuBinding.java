/*
 * Binds the thirteen required child views of one layout to typed final fields. There is no inflate
 * method, so the caller must inflate the layout itself and pass the resulting view to bind. bind
 * looks each ID up in field order, builds the binding only when all are found, and otherwise
 * throws, naming the first missing ID. Fields are set once in the private constructor and never
 * change.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.mkfyg.translate.tool.R;

public final class MenuBinding implements ViewBinding {
  /**
   * The root view returned by getRoot, filled by casting the view passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView menuAbout;

  @NonNull
  public final ShapeableImageView menuAvatar;

  @NonNull
  public final TextView menuContact;

  @NonNull
  public final TextView menuDate;

  @NonNull
  public final TextView menuFeedback;

  @NonNull
  public final TextView menuId;

  @NonNull
  public final TextView menuLogoff;

  /**
   * Declared as plain View, so this lookup accepts any view class with the matching ID; the same
   * holds for menuLogoutLine.
   */
  @NonNull
  public final View menuLogoffLine;

  @NonNull
  public final TextView menuLogout;

  @NonNull
  public final View menuLogoutLine;

  @NonNull
  public final TextView menuOffline;

  @NonNull
  public final TextView menuTitle;

  @NonNull
  public final ImageView menuVipImg;

  /**
   * Only bind calls this, after confirming that every argument is non-null.
   */
  private MenuBinding(@NonNull ConstraintLayout rootView, @NonNull TextView menuAbout,
      @NonNull ShapeableImageView menuAvatar, @NonNull TextView menuContact,
      @NonNull TextView menuDate, @NonNull TextView menuFeedback, @NonNull TextView menuId,
      @NonNull TextView menuLogoff, @NonNull View menuLogoffLine, @NonNull TextView menuLogout,
      @NonNull View menuLogoutLine, @NonNull TextView menuOffline, @NonNull TextView menuTitle,
      @NonNull ImageView menuVipImg) {
    this.rootView = rootView;
    this.menuAbout = menuAbout;
    this.menuAvatar = menuAvatar;
    this.menuContact = menuContact;
    this.menuDate = menuDate;
    this.menuFeedback = menuFeedback;
    this.menuId = menuId;
    this.menuLogoff = menuLogoff;
    this.menuLogoffLine = menuLogoffLine;
    this.menuLogout = menuLogout;
    this.menuLogoutLine = menuLogoutLine;
    this.menuOffline = menuOffline;
    this.menuTitle = menuTitle;
    this.menuVipImg = menuVipImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The only way to create an instance. The given view must be a ConstraintLayout whose subtree
   * holds all thirteen IDs, and each call returns a new binding over the same views.
   */
  @NonNull
  public static MenuBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block and its ID is reported.
    int id;
    // id is reassigned before every lookup, so when a null result breaks out, id names exactly
    // that view and the remaining IDs go unchecked.
    missingId: {
      id = R.id.menu_about;
      // The generic lookup's result is cast on assignment, so a view of the wrong class under this
      // ID throws a ClassCastException here rather than the missing-view error.
      TextView menuAbout = ViewBindings.findChildViewById(rootView, id);
      if (menuAbout == null) {
        break missingId;
      }

      id = R.id.menu_avatar;
      ShapeableImageView menuAvatar = ViewBindings.findChildViewById(rootView, id);
      if (menuAvatar == null) {
        break missingId;
      }

      id = R.id.menu_contact;
      TextView menuContact = ViewBindings.findChildViewById(rootView, id);
      if (menuContact == null) {
        break missingId;
      }

      id = R.id.menu_date;
      TextView menuDate = ViewBindings.findChildViewById(rootView, id);
      if (menuDate == null) {
        break missingId;
      }

      id = R.id.menu_feedback;
      TextView menuFeedback = ViewBindings.findChildViewById(rootView, id);
      if (menuFeedback == null) {
        break missingId;
      }

      id = R.id.menu_id;
      TextView menuId = ViewBindings.findChildViewById(rootView, id);
      if (menuId == null) {
        break missingId;
      }

      id = R.id.menu_logoff;
      TextView menuLogoff = ViewBindings.findChildViewById(rootView, id);
      if (menuLogoff == null) {
        break missingId;
      }

      id = R.id.menu_logoff_line;
      View menuLogoffLine = ViewBindings.findChildViewById(rootView, id);
      if (menuLogoffLine == null) {
        break missingId;
      }

      id = R.id.menu_logout;
      TextView menuLogout = ViewBindings.findChildViewById(rootView, id);
      if (menuLogout == null) {
        break missingId;
      }

      id = R.id.menu_logout_line;
      View menuLogoutLine = ViewBindings.findChildViewById(rootView, id);
      if (menuLogoutLine == null) {
        break missingId;
      }

      id = R.id.menu_offline;
      TextView menuOffline = ViewBindings.findChildViewById(rootView, id);
      if (menuOffline == null) {
        break missingId;
      }

      id = R.id.menu_title;
      TextView menuTitle = ViewBindings.findChildViewById(rootView, id);
      if (menuTitle == null) {
        break missingId;
      }

      id = R.id.menu_vip_img;
      ImageView menuVipImg = ViewBindings.findChildViewById(rootView, id);
      if (menuVipImg == null) {
        break missingId;
      }

      // The root cast runs only after all lookups have passed, so a root that is not a
      // ConstraintLayout fails here with a ClassCastException.
      return new MenuBinding((ConstraintLayout) rootView, menuAbout, menuAvatar, menuContact,
          menuDate, menuFeedback, menuId, menuLogoff, menuLogoffLine, menuLogout, menuLogoutLine,
          menuOffline, menuTitle, menuVipImg);
    }
    // getResourceName yields the "package:id/name" form; for example, a missing menu_date view
    // gives a message ending in ":id/menu_date".
    String missingId = rootView.getResources().getResourceName(id);
    // The message string reuses the label's name, missingId, which Java permits because labels and
    // variables are separate namespaces.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
