/*
 * Turns the fragment_main4 layout into a binding whose root is a DrawerLayout, holding 27 required
 * child views. These include text entries, image badges, three nested ConstraintLayouts, a
 * Guideline, a RecyclerView, an EditText and a VoiceBar. Both inflate overloads pass the
 * unattached root to bind. bind finds every id under the root in the order of the fields and
 * builds the binding only if all are present. content and title are looked up through the auth R
 * class, and the other ids through the imported R class.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.mkfyg.translate.tool.R;
import com.tools.app.ui.view.VoiceBar;

public final class MainDrawerBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final TextView about;

  @NonNull
  public final ShapeableImageView avatar;

  @NonNull
  public final ImageView cameraBadge;

  @NonNull
  public final TextView capture;

  @NonNull
  public final TextView contact;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView feedback;

  @NonNull
  public final EditText input;

  @NonNull
  public final TextView logout;

  @NonNull
  public final ConstraintLayout menu;

  @NonNull
  public final TextView more;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView offline;

  @NonNull
  public final ConstraintLayout panel;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView setting;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView unregister;

  @NonNull
  public final ImageView vipBadge;

  @NonNull
  public final ImageView vipCard;

  @NonNull
  public final ImageView vipCenter;

  @NonNull
  public final ImageView vipFloat;

  @NonNull
  public final Guideline vipLine;

  @NonNull
  public final ImageView vipTitle;

  @NonNull
  public final TextView voice;

  @NonNull
  public final VoiceBar voiceBar;

  /**
   * Many parameters share types, especially TextView and ImageView, so passing them out of order
   * still compiles but binds the wrong fields. Keep this order aligned with the call at the end of
   * bind.
   */
  private MainDrawerBinding(@NonNull DrawerLayout rootView, @NonNull TextView about,
      @NonNull ShapeableImageView avatar, @NonNull ImageView cameraBadge,
      @NonNull TextView capture, @NonNull TextView contact, @NonNull ConstraintLayout content,
      @NonNull TextView date, @NonNull TextView feedback, @NonNull EditText input,
      @NonNull TextView logout, @NonNull ConstraintLayout menu, @NonNull TextView more,
      @NonNull TextView name, @NonNull TextView offline, @NonNull ConstraintLayout panel,
      @NonNull RecyclerView recyclerView, @NonNull ImageView setting, @NonNull TextView title,
      @NonNull TextView unregister, @NonNull ImageView vipBadge, @NonNull ImageView vipCard,
      @NonNull ImageView vipCenter, @NonNull ImageView vipFloat, @NonNull Guideline vipLine,
      @NonNull ImageView vipTitle, @NonNull TextView voice, @NonNull VoiceBar voiceBar) {
    this.rootView = rootView;
    this.about = about;
    this.avatar = avatar;
    this.cameraBadge = cameraBadge;
    this.capture = capture;
    this.contact = contact;
    this.content = content;
    this.date = date;
    this.feedback = feedback;
    this.input = input;
    this.logout = logout;
    this.menu = menu;
    this.more = more;
    this.name = name;
    this.offline = offline;
    this.panel = panel;
    this.recyclerView = recyclerView;
    this.setting = setting;
    this.title = title;
    this.unregister = unregister;
    this.vipBadge = vipBadge;
    this.vipCard = vipCard;
    this.vipCenter = vipCenter;
    this.vipFloat = vipFloat;
    this.vipLine = vipLine;
    this.vipTitle = vipTitle;
    this.voice = voice;
    this.voiceBar = voiceBar;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the returned root is detached and gets no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root, not parent. attachToParent
    // may only be true with a non-null parent, because addView is then called on it.
    View root = inflater.inflate(R.layout.fragment_main4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainDrawerBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in alphabetical field order, and the first null breaks out of the block with id
    // still set to that view's id. For example, if only voice_bar is missing, all 26 earlier
    // lookups succeed before the break, and the message names voice_bar.
    missingId: {
      id = R.id.about;
      // The search covers descendants of rootView, not rootView itself. If the id matches a view
      // of another type, the implicit cast throws ClassCastException.
      TextView about = ViewBindings.findChildViewById(rootView, id);
      if (about == null) {
        break missingId;
      }

      id = R.id.avatar;
      ShapeableImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.camera_badge;
      ImageView cameraBadge = ViewBindings.findChildViewById(rootView, id);
      if (cameraBadge == null) {
        break missingId;
      }

      id = R.id.capture;
      TextView capture = ViewBindings.findChildViewById(rootView, id);
      if (capture == null) {
        break missingId;
      }

      id = R.id.contact;
      TextView contact = ViewBindings.findChildViewById(rootView, id);
      if (contact == null) {
        break missingId;
      }

      // This id comes from the auth R class, so the layout's content view must use the id defined
      // there.
      id = com.mobile.auth.R.id.content;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.feedback;
      TextView feedback = ViewBindings.findChildViewById(rootView, id);
      if (feedback == null) {
        break missingId;
      }

      id = R.id.input;
      EditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.logout;
      TextView logout = ViewBindings.findChildViewById(rootView, id);
      if (logout == null) {
        break missingId;
      }

      id = R.id.menu;
      ConstraintLayout menu = ViewBindings.findChildViewById(rootView, id);
      if (menu == null) {
        break missingId;
      }

      id = R.id.more;
      TextView more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.offline;
      TextView offline = ViewBindings.findChildViewById(rootView, id);
      if (offline == null) {
        break missingId;
      }

      id = R.id.panel;
      ConstraintLayout panel = ViewBindings.findChildViewById(rootView, id);
      if (panel == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.setting;
      ImageView setting = ViewBindings.findChildViewById(rootView, id);
      if (setting == null) {
        break missingId;
      }

      // title's id also comes from the auth R class, not the imported one.
      id = com.mobile.auth.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.unregister;
      TextView unregister = ViewBindings.findChildViewById(rootView, id);
      if (unregister == null) {
        break missingId;
      }

      id = R.id.vip_badge;
      ImageView vipBadge = ViewBindings.findChildViewById(rootView, id);
      if (vipBadge == null) {
        break missingId;
      }

      id = R.id.vip_card;
      ImageView vipCard = ViewBindings.findChildViewById(rootView, id);
      if (vipCard == null) {
        break missingId;
      }

      id = R.id.vip_center;
      ImageView vipCenter = ViewBindings.findChildViewById(rootView, id);
      if (vipCenter == null) {
        break missingId;
      }

      id = R.id.vip_float;
      ImageView vipFloat = ViewBindings.findChildViewById(rootView, id);
      if (vipFloat == null) {
        break missingId;
      }

      id = R.id.vip_line;
      // A Guideline found under this id satisfies the check even though it draws nothing.
      Guideline vipLine = ViewBindings.findChildViewById(rootView, id);
      if (vipLine == null) {
        break missingId;
      }

      id = R.id.vip_title;
      ImageView vipTitle = ViewBindings.findChildViewById(rootView, id);
      if (vipTitle == null) {
        break missingId;
      }

      id = R.id.voice;
      TextView voice = ViewBindings.findChildViewById(rootView, id);
      if (voice == null) {
        break missingId;
      }

      id = R.id.voice_bar;
      VoiceBar voiceBar = ViewBindings.findChildViewById(rootView, id);
      if (voiceBar == null) {
        break missingId;
      }

      // The argument order must match the constructor exactly. The root cast throws
      // ClassCastException if the layout root is not a DrawerLayout.
      return new MainDrawerBinding((DrawerLayout) rootView, about, avatar, cameraBadge, capture,
          contact, content, date, feedback, input, logout, menu, more, name, offline, panel,
          recyclerView, setting, title, unregister, vipBadge, vipCard, vipCenter, vipFloat, vipLine,
          vipTitle, voice, voiceBar);
    }
    // Reached only through a break, when id holds the unresolved id. getResourceName throws
    // Resources.NotFoundException instead if that id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
