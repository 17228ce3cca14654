/*
 * Gives typed access to the 23 required child views of the fragment_main2 layout, plus its root.
 * The inflate overloads build the tree and defer to bind. bind looks up each child in a fixed
 * order, casts it to its declared type and passes all of them to the private constructor. The
 * resulting object keeps them in final public fields. The lookup stops at the first absent ID,
 * which is reported through a NullPointerException, so a returned binding always has every field
 * filled.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.mkfyg.translate.tool.R;
import com.tools.app.ui.view.LangBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final TextView cameraButton;

  @NonNull
  public final LottieAnimationView captureBadge;

  @NonNull
  public final TextView chatButton;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final TextView docText;

  @NonNull
  public final TextView inputText;

  @NonNull
  public final LangBar langBar;

  @NonNull
  public final ImageView micIcon;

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
  public final ConstraintLayout panel;

  @NonNull
  public final TextView phraseText;

  @NonNull
  public final TextView picButton;

  @NonNull
  public final TextView realtimeButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView settingButton;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView toHistory;

  @NonNull
  public final ImageView vipCard;

  /**
   * This constructor is private, so bind is the only way to get an instance. That guarantees each
   * argument was found and cast before it is stored.
   */
  private FragmentMainBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull TextView cameraButton, @NonNull LottieAnimationView captureBadge,
      @NonNull TextView chatButton, @NonNull CoordinatorLayout coordinator,
      @NonNull TextView docText, @NonNull TextView inputText, @NonNull LangBar langBar,
      @NonNull ImageView micIcon, @NonNull TextView offlineDownload, @NonNull ImageView offlineIcon,
      @NonNull ConstraintLayout offlineLayout, @NonNull SwitchMaterial offlineSwitch,
      @NonNull TextView offlineTitle, @NonNull ConstraintLayout panel,
      @NonNull TextView phraseText, @NonNull TextView picButton, @NonNull TextView realtimeButton,
      @NonNull RecyclerView recyclerView, @NonNull ImageView settingButton,
      @NonNull TextView title, @NonNull TextView toHistory, @NonNull ImageView vipCard) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.cameraButton = cameraButton;
    this.captureBadge = captureBadge;
    this.chatButton = chatButton;
    this.coordinator = coordinator;
    this.docText = docText;
    this.inputText = inputText;
    this.langBar = langBar;
    this.micIcon = micIcon;
    this.offlineDownload = offlineDownload;
    this.offlineIcon = offlineIcon;
    this.offlineLayout = offlineLayout;
    this.offlineSwitch = offlineSwitch;
    this.offlineTitle = offlineTitle;
    this.panel = panel;
    this.phraseText = phraseText;
    this.picButton = picButton;
    this.realtimeButton = realtimeButton;
    this.recyclerView = recyclerView;
    this.settingButton = settingButton;
    this.title = title;
    this.toHistory = toHistory;
    this.vipCard = vipCard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to derive layout params from. As a result,
    // layout_ attributes on the root are ignored until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so that inflation never attaches the root by itself. A non-null parent only
    // shapes the root's layout params, and attaching is left to the step below.
    View root = inflater.inflate(R.layout.fragment_main2, parent, false);
    if (attachToParent) {
      // This step is reached only when attachToParent is true. In that case parent must not be
      // null, or addView throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // Each lookup writes its ID into id before searching. Any break therefore leaves id naming the
    // view that was not found, and the code after this block reads it from there.
    missingId: {
      id = R.id.app_bar;
      // Each cast assumes the layout declares the view under this ID with a compatible class. A
      // view of the wrong type fails with a ClassCastException, not the missing-view error.
      AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.camera;
      TextView cameraButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cameraButton == null) {
        break missingId;
      }

      id = R.id.capture_badge;
      LottieAnimationView captureBadge = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (captureBadge == null) {
        break missingId;
      }

      id = R.id.chat;
      TextView chatButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (chatButton == null) {
        break missingId;
      }

      // This ID comes from com.mobile.auth.R, not the app's R. The coordinator must be declared
      // under an ID that this table resolves.
      id = com.mobile.auth.R.id.coordinator;
      CoordinatorLayout coordinator = (CoordinatorLayout) ViewBindings.findChildViewById(rootView, id);
      if (coordinator == null) {
        break missingId;
      }

      id = R.id.doc;
      TextView docText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (docText == null) {
        break missingId;
      }

      id = R.id.input;
      TextView inputText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (inputText == null) {
        break missingId;
      }

      id = R.id.lang_bar;
      // For example, if lang_bar is absent but every earlier ID is found, the break fires here
      // with id equal to R.id.lang_bar. None of the later lookups run.
      LangBar langBar = (LangBar) ViewBindings.findChildViewById(rootView, id);
      if (langBar == null) {
        break missingId;
      }

      id = R.id.mic;
      ImageView micIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (micIcon == null) {
        break missingId;
      }

      id = R.id.offline_download;
      TextView offlineDownload = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (offlineDownload == null) {
        break missingId;
      }

      id = R.id.offline_icon;
      ImageView offlineIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (offlineIcon == null) {
        break missingId;
      }

      id = R.id.offline_layout;
      ConstraintLayout offlineLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (offlineLayout == null) {
        break missingId;
      }

      id = R.id.offline_switch;
      SwitchMaterial offlineSwitch = (SwitchMaterial) ViewBindings.findChildViewById(rootView, id);
      if (offlineSwitch == null) {
        break missingId;
      }

      id = R.id.offline_title;
      TextView offlineTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (offlineTitle == null) {
        break missingId;
      }

      id = R.id.panel;
      ConstraintLayout panel = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (panel == null) {
        break missingId;
      }

      id = R.id.phrase;
      TextView phraseText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (phraseText == null) {
        break missingId;
      }

      id = R.id.pic;
      TextView picButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (picButton == null) {
        break missingId;
      }

      id = R.id.realtime;
      TextView realtimeButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (realtimeButton == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.setting;
      ImageView settingButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (settingButton == null) {
        break missingId;
      }

      // Like the coordinator, the title is resolved through com.mobile.auth.R.
      id = com.mobile.auth.R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.to_history;
      TextView toHistory = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (toHistory == null) {
        break missingId;
      }

      id = R.id.vip_card;
      ImageView vipCard = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (vipCard == null) {
        break missingId;
      }

      // This line is reached only after all 23 lookups succeed, so no constructor argument is
      // null.
      return new FragmentMainBinding((ConstraintLayout) rootView, appBar, cameraButton,
          captureBadge, chatButton, coordinator, docText, inputText, langBar, micIcon,
          offlineDownload, offlineIcon, offlineLayout, offlineSwitch, offlineTitle, panel,
          phraseText, picButton, realtimeButton, recyclerView, settingButton, title, toHistory,
          vipCard);
    }
    // getResourceName converts the numeric ID into its full package:type/entry name for the
    // message. If the ID is unknown to these resources, it throws Resources.NotFoundException
    // instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
