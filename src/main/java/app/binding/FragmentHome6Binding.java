/*
 * Binds the twenty-three required child views of one layout to typed final fields so the owning
 * code can use them directly. Either inflate method builds the layout and hands its root to bind.
 * bind looks the IDs up one by one in field order and constructs the binding only if all are
 * present; the first failed lookup ends the search and is reported in a NullPointerException. Each
 * field is assigned once in the private constructor and never changes, and the binding holds no
 * other state.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.mkfyg.translate.tool.R;
import com.tools.app.ui.view.LangBar;

public final class FragmentHome6Binding implements ViewBinding {
  /**
   * Top-level view returned by getRoot; bind obtains it by casting the passed view to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView camera;

  @NonNull
  public final CoordinatorLayout coordinator;

  /**
   * Typed as plain View, so any view class carrying this ID satisfies the lookup.
   */
  @NonNull
  public final View homeCardBg;

  @NonNull
  public final EditText input;

  @NonNull
  public final TextView inputClear;

  @NonNull
  public final LangBar langBar;

  @NonNull
  public final ImageView mic;

  @NonNull
  public final ImageView more;

  @NonNull
  public final TextView offlineDownload;

  @NonNull
  public final ImageView offlineIcon;

  @NonNull
  public final ConstraintLayout offlineLayout;

  @NonNull
  public final SwitchMaterial offlineSwitch;

  @NonNull
  public final TextView offlineTitle;

  @NonNull
  public final ImageView pic;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView startTranslate;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView toHistory;

  @NonNull
  public final ImageView vip;

  @NonNull
  public final ImageView voice;

  @NonNull
  public final TextView welcome;

  @NonNull
  public final TextView welcomeEn;

  /**
   * Only bind calls this, after checking that all twenty-three arguments are non-null.
   */
  private FragmentHome6Binding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull ImageView camera, @NonNull CoordinatorLayout coordinator,
      @NonNull View homeCardBg, @NonNull EditText input, @NonNull TextView inputClear,
      @NonNull LangBar langBar, @NonNull ImageView mic, @NonNull ImageView more,
      @NonNull TextView offlineDownload, @NonNull ImageView offlineIcon,
      @NonNull ConstraintLayout offlineLayout, @NonNull SwitchMaterial offlineSwitch,
      @NonNull TextView offlineTitle, @NonNull ImageView pic, @NonNull RecyclerView recyclerView,
      @NonNull TextView startTranslate, @NonNull TextView title, @NonNull TextView toHistory,
      @NonNull ImageView vip, @NonNull ImageView voice, @NonNull TextView welcome,
      @NonNull TextView welcomeEn) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.camera = camera;
    this.coordinator = coordinator;
    this.homeCardBg = homeCardBg;
    this.input = input;
    this.inputClear = inputClear;
    this.langBar = langBar;
    this.mic = mic;
    this.more = more;
    this.offlineDownload = offlineDownload;
    this.offlineIcon = offlineIcon;
    this.offlineLayout = offlineLayout;
    this.offlineSwitch = offlineSwitch;
    this.offlineTitle = offlineTitle;
    this.pic = pic;
    this.recyclerView = recyclerView;
    this.startTranslate = startTranslate;
    this.title = title;
    this.toHistory = toHistory;
    this.vip = vip;
    this.voice = voice;
    this.welcome = welcome;
    this.welcomeEn = welcomeEn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the caller must place the returned root in a
   * container itself.
   */
  @NonNull
  public static FragmentHome6Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHome6Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps root as the inflated layout rather than the parent, which the inflater
    // would return for true. The parent, if given, still supplies the root's layout params, and
    // the addView below does the attaching.
    View root = inflater.inflate(R.layout.fragment_home6, parent, false);
    // Requires a non-null parent when attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an already inflated view of this layout and returns a new instance each call; the view
   * must be a ConstraintLayout containing every required ID.
   */
  @NonNull
  public static FragmentHome6Binding bind(@NonNull View rootView) {
    // The first missing view leaves the block and its ID is reported.
    int id;
    // id is reassigned before each lookup, so a break leaves it holding the one ID that returned
    // null, and no later ID is looked up.
    missingId: {
      id = R.id.app_bar;
      // The generic lookup's result is cast when assigned to a typed local, so a view of the wrong
      // class under a known ID fails with a ClassCastException at the assignment, not with the
      // missing-view error.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.camera;
      ImageView camera = ViewBindings.findChildViewById(rootView, id);
      if (camera == null) {
        break missingId;
      }

      // This ID comes from the second imported R class, not the one used for most lookups; only
      // its int value is passed, so it must equal the ID in the inflated layout.
      id = com.mobile.auth.R.id.coordinator;
      CoordinatorLayout coordinator = ViewBindings.findChildViewById(rootView, id);
      if (coordinator == null) {
        break missingId;
      }

      id = R.id.home_card_bg;
      View homeCardBg = ViewBindings.findChildViewById(rootView, id);
      if (homeCardBg == null) {
        break missingId;
      }

      id = R.id.input;
      EditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.input_clear;
      TextView inputClear = ViewBindings.findChildViewById(rootView, id);
      if (inputClear == null) {
        break missingId;
      }

      id = R.id.lang_bar;
      LangBar langBar = ViewBindings.findChildViewById(rootView, id);
      if (langBar == null) {
        break missingId;
      }

      id = R.id.mic;
      ImageView mic = ViewBindings.findChildViewById(rootView, id);
      if (mic == null) {
        break missingId;
      }

      id = R.id.more;
      ImageView more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.offline_download;
      TextView offlineDownload = ViewBindings.findChildViewById(rootView, id);
      if (offlineDownload == null) {
        break missingId;
      }

      id = R.id.offline_icon;
      ImageView offlineIcon = ViewBindings.findChildViewById(rootView, id);
      if (offlineIcon == null) {
        break missingId;
      }

      id = R.id.offline_layout;
      ConstraintLayout offlineLayout = ViewBindings.findChildViewById(rootView, id);
      if (offlineLayout == null) {
        break missingId;
      }

      id = R.id.offline_switch;
      SwitchMaterial offlineSwitch = ViewBindings.findChildViewById(rootView, id);
      if (offlineSwitch == null) {
        break missingId;
      }

      id = R.id.offline_title;
      TextView offlineTitle = ViewBindings.findChildViewById(rootView, id);
      if (offlineTitle == null) {
        break missingId;
      }

      id = R.id.pic;
      ImageView pic = ViewBindings.findChildViewById(rootView, id);
      if (pic == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.start_translate;
      TextView startTranslate = ViewBindings.findChildViewById(rootView, id);
      if (startTranslate == null) {
        break missingId;
      }

      // Also taken from the second R class; the same rule on matching int values applies.
      id = com.mobile.auth.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.to_history;
      TextView toHistory = ViewBindings.findChildViewById(rootView, id);
      if (toHistory == null) {
        break missingId;
      }

      id = R.id.vip;
      ImageView vip = ViewBindings.findChildViewById(rootView, id);
      if (vip == null) {
        break missingId;
      }

      id = R.id.voice;
      ImageView voice = ViewBindings.findChildViewById(rootView, id);
      if (voice == null) {
        break missingId;
      }

      id = R.id.welcome;
      TextView welcome = ViewBindings.findChildViewById(rootView, id);
      if (welcome == null) {
        break missingId;
      }

      id = R.id.welcome_en;
      TextView welcomeEn = ViewBindings.findChildViewById(rootView, id);
      if (welcomeEn == null) {
        break missingId;
      }

      // The root cast happens only after every lookup succeeds, so a root of another class fails
      // here with a ClassCastException.
      return new FragmentHome6Binding((ConstraintLayout) rootView, appBar, camera, coordinator,
          homeCardBg, input, inputClear, langBar, mic, more, offlineDownload, offlineIcon,
          offlineLayout, offlineSwitch, offlineTitle, pic, recyclerView, startTranslate, title,
          toHistory, vip, voice, welcome, welcomeEn);
    }
    // getResourceName gives the "package:id/name" form of the failed ID; for example, a missing
    // voice view produces a message ending in ":id/voice".
    String missingId = rootView.getResources().getResourceName(id);
    // The message string and the block label both use the name missingId, which Java allows
    // because labels and variables live in separate namespaces.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
