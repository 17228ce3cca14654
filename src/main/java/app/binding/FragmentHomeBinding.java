/*
 * Binds the home screen from fragment_home: titles, the input entry, and the translation shortcuts
 * for document, realtime, picture, camera, capture and voice. It also covers a Lottie badge on the
 * capture entry, the offline section with its switch and download text, and a RecyclerView of
 * recent items. inflate builds the tree, and bind resolves seventeen children in declaration
 * order. The holder is created only when every one is found; any gap throws with the first unfound
 * ID's resource name.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.mkfyg.translate.tool.R;

public final class FragmentHomeBinding implements ViewBinding {
  /**
   * rootView is private and exposed through getRoot() typed as ConstraintLayout, so callers need
   * no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView homeTitle;

  @NonNull
  public final TextView vipTitle;

  /**
   * inputText and inputIcon are separate views from input_text and input_icon, and both must exist
   * for binding to succeed.
   */
  @NonNull
  public final TextView inputText;

  @NonNull
  public final ImageView inputIcon;

  @NonNull
  public final TextView docTranslate;

  @NonNull
  public final TextView realtimeTranslate;

  @NonNull
  public final TextView pictureTranslate;

  @NonNull
  public final TextView camera;

  /**
   * capture, captureIcon and captureBadge are three different views, a TextView, an ImageView and
   * a LottieAnimationView, found by capture, capture_icon and capture_badge.
   */
  @NonNull
  public final TextView capture;

  @NonNull
  public final ImageView captureIcon;

  @NonNull
  public final LottieAnimationView captureBadge;

  @NonNull
  public final TextView voiceTranslate;

  /**
   * offlineLayout is a ConstraintLayout found inside the root. offlineIcon, offlineSwitch and
   * offlineDownload are looked up from rootView, not from offlineLayout, so the binding does not
   * check that they sit inside it.
   */
  @NonNull
  public final ConstraintLayout offlineLayout;

  @NonNull
  public final ImageView offlineIcon;

  @NonNull
  public final SwitchMaterial offlineSwitch;

  @NonNull
  public final TextView offlineDownload;

  @NonNull
  public final RecyclerView recentlyScroll;

  private FragmentHomeBinding(@NonNull ConstraintLayout rootView, @NonNull TextView homeTitle, @NonNull TextView vipTitle, @NonNull TextView inputText, @NonNull ImageView inputIcon, @NonNull TextView docTranslate, @NonNull TextView realtimeTranslate, @NonNull TextView pictureTranslate, @NonNull TextView camera, @NonNull TextView capture, @NonNull ImageView captureIcon, @NonNull LottieAnimationView captureBadge, @NonNull TextView voiceTranslate, @NonNull ConstraintLayout offlineLayout, @NonNull ImageView offlineIcon, @NonNull SwitchMaterial offlineSwitch, @NonNull TextView offlineDownload, @NonNull RecyclerView recentlyScroll) {
    this.rootView = rootView;
    this.homeTitle = homeTitle;
    this.vipTitle = vipTitle;
    this.inputText = inputText;
    this.inputIcon = inputIcon;
    this.docTranslate = docTranslate;
    this.realtimeTranslate = realtimeTranslate;
    this.pictureTranslate = pictureTranslate;
    this.camera = camera;
    this.capture = capture;
    this.captureIcon = captureIcon;
    this.captureBadge = captureBadge;
    this.voiceTranslate = voiceTranslate;
    this.offlineLayout = offlineLayout;
    this.offlineIcon = offlineIcon;
    this.offlineSwitch = offlineSwitch;
    this.offlineDownload = offlineDownload;
    this.recentlyScroll = recentlyScroll;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater. The root gets parent's layout params and
    // is attached only by the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup. After a break it still holds the ID that returned null, which
    // the code after the block turns into a name.
    missingId: {
      id = R.id.home_title;
      TextView homeTitle = ViewBindings.findChildViewById(rootView, id);
      if (homeTitle == null) {
        break missingId;
      }

      id = R.id.vip_title;
      TextView vipTitle = ViewBindings.findChildViewById(rootView, id);
      if (vipTitle == null) {
        break missingId;
      }

      id = R.id.input_text;
      TextView inputText = ViewBindings.findChildViewById(rootView, id);
      if (inputText == null) {
        break missingId;
      }

      id = R.id.input_icon;
      ImageView inputIcon = ViewBindings.findChildViewById(rootView, id);
      if (inputIcon == null) {
        break missingId;
      }

      id = R.id.doc_translate;
      TextView docTranslate = ViewBindings.findChildViewById(rootView, id);
      if (docTranslate == null) {
        break missingId;
      }

      id = R.id.realtime_translate;
      TextView realtimeTranslate = ViewBindings.findChildViewById(rootView, id);
      if (realtimeTranslate == null) {
        break missingId;
      }

      id = R.id.picture_translate;
      TextView pictureTranslate = ViewBindings.findChildViewById(rootView, id);
      if (pictureTranslate == null) {
        break missingId;
      }

      id = R.id.camera;
      TextView camera = ViewBindings.findChildViewById(rootView, id);
      if (camera == null) {
        break missingId;
      }

      id = R.id.capture;
      TextView capture = ViewBindings.findChildViewById(rootView, id);
      if (capture == null) {
        break missingId;
      }

      id = R.id.capture_icon;
      ImageView captureIcon = ViewBindings.findChildViewById(rootView, id);
      if (captureIcon == null) {
        break missingId;
      }

      // capture_badge is searched under rootView like every other child, so it is found wherever
      // it sits in the tree, not only beside capture_icon.
      id = R.id.capture_badge;
      LottieAnimationView captureBadge = ViewBindings.findChildViewById(rootView, id);
      if (captureBadge == null) {
        break missingId;
      }

      id = R.id.voice_translate;
      TextView voiceTranslate = ViewBindings.findChildViewById(rootView, id);
      if (voiceTranslate == null) {
        break missingId;
      }

      // offline_layout is looked up before its contents, so a layout without the whole offline
      // section is reported as lacking offline_layout, not one of its children.
      id = R.id.offline_layout;
      ConstraintLayout offlineLayout = ViewBindings.findChildViewById(rootView, id);
      if (offlineLayout == null) {
        break missingId;
      }

      id = R.id.offline_icon;
      ImageView offlineIcon = ViewBindings.findChildViewById(rootView, id);
      if (offlineIcon == null) {
        break missingId;
      }

      id = R.id.offline_switch;
      SwitchMaterial offlineSwitch = ViewBindings.findChildViewById(rootView, id);
      if (offlineSwitch == null) {
        break missingId;
      }

      id = R.id.offline_download;
      TextView offlineDownload = ViewBindings.findChildViewById(rootView, id);
      if (offlineDownload == null) {
        break missingId;
      }

      id = R.id.recently_scroll;
      RecyclerView recentlyScroll = ViewBindings.findChildViewById(rootView, id);
      if (recentlyScroll == null) {
        break missingId;
      }

      // The arguments are positional, and several share a type, such as the ten TextViews.
      // Swapping two of them here would compile yet bind the wrong views.
      return new FragmentHomeBinding((ConstraintLayout) rootView, homeTitle, vipTitle, inputText, inputIcon, docTranslate, realtimeTranslate, pictureTranslate, camera, capture, captureIcon, captureBadge, voiceTranslate, offlineLayout, offlineIcon, offlineSwitch, offlineDownload, recentlyScroll);
    }
    // For example, a layout with every view except recently_scroll passes sixteen lookups and
    // breaks on the last with id equal to R.id.recently_scroll, so it throws a
    // NullPointerException naming it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
