/*
 * Holds typed references to the twelve required children of the about screen layout, plus its
 * ConstraintLayout root. A caller either inflates the layout through an inflate overload or hands
 * an existing view to bind, and both routes end in bind. bind looks up every child id in a fixed
 * order and throws NullPointerException naming the first one not found. Once built, every public
 * field is a final, non-null reference into the same view tree as the root.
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

import com.google.android.material.imageview.ShapeableImageView;
import com.mkfyg.translate.tool.R;

public final class AboutActivityBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which the ViewBinding interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView aboutClose;

  @NonNull
  public final TextView aboutTitle;

  @NonNull
  public final TextView appName;

  @NonNull
  public final TextView appVersion;

  @NonNull
  public final TextView copyright;

  @NonNull
  public final TextView license;

  @NonNull
  public final ShapeableImageView logo;

  @NonNull
  public final ImageView ppImg;

  @NonNull
  public final TextView privacy;

  @NonNull
  public final ImageView tosImg;

  @NonNull
  public final TextView userAgreement;

  @NonNull
  public final View view;

  /**
   * Private so that instances come only from bind, which has already checked each argument against
   * null.
   */
  private AboutActivityBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView aboutClose,
      @NonNull TextView aboutTitle, @NonNull TextView appName, @NonNull TextView appVersion,
      @NonNull TextView copyright, @NonNull TextView license, @NonNull ShapeableImageView logo,
      @NonNull ImageView ppImg, @NonNull TextView privacy, @NonNull ImageView tosImg,
      @NonNull TextView userAgreement, @NonNull View view) {
    this.rootView = rootView;
    this.aboutClose = aboutClose;
    this.aboutTitle = aboutTitle;
    this.appName = appName;
    this.appVersion = appVersion;
    this.copyright = copyright;
    this.license = license;
    this.logo = logo;
    this.ppImg = ppImg;
    this.privacy = privacy;
    this.tosImg = tosImg;
    this.userAgreement = userAgreement;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AboutActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout attributes have no parent to turn them into layout
    // params, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AboutActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false so the parent only supplies layout params, and attaching is done by
    // hand below; this keeps the inflated root, not the parent, as the view passed to bind. A true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_about_v7, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AboutActivityBinding bind(@NonNull View rootView) {
    // Checks each required child in order; a missing one breaks out with its id.
    int id;
    // The block ends in a return, so control reaches the code after it only through a break, which
    // leaves id set to the lookup that returned null.
    missingId: {
      id = R.id.about_close;
      ImageView aboutClose = ViewBindings.findChildViewById(rootView, id);
      if (aboutClose == null) {
        break missingId;
      }

      id = R.id.about_title;
      TextView aboutTitle = ViewBindings.findChildViewById(rootView, id);
      if (aboutTitle == null) {
        break missingId;
      }

      id = R.id.app_name;
      TextView appName = ViewBindings.findChildViewById(rootView, id);
      if (appName == null) {
        break missingId;
      }

      id = R.id.app_version;
      TextView appVersion = ViewBindings.findChildViewById(rootView, id);
      if (appVersion == null) {
        break missingId;
      }

      id = R.id.copyright;
      TextView copyright = ViewBindings.findChildViewById(rootView, id);
      if (copyright == null) {
        break missingId;
      }

      id = R.id.license;
      TextView license = ViewBindings.findChildViewById(rootView, id);
      if (license == null) {
        break missingId;
      }

      id = R.id.logo;
      ShapeableImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.pp_img;
      ImageView ppImg = ViewBindings.findChildViewById(rootView, id);
      if (ppImg == null) {
        break missingId;
      }

      id = R.id.privacy;
      TextView privacy = ViewBindings.findChildViewById(rootView, id);
      if (privacy == null) {
        break missingId;
      }

      id = R.id.tos_img;
      ImageView tosImg = ViewBindings.findChildViewById(rootView, id);
      if (tosImg == null) {
        break missingId;
      }

      id = R.id.user_agreement;
      TextView userAgreement = ViewBindings.findChildViewById(rootView, id);
      if (userAgreement == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a ConstraintLayout; any other root type
      // throws ClassCastException here.
      return new AboutActivityBinding((ConstraintLayout) rootView, aboutClose, aboutTitle, appName,
          appVersion, copyright, license, logo, ppImg, privacy, tosImg, userAgreement, view);
    }
    // Turns the numeric id into its package-qualified resource name for the message. For example,
    // if only the logo child is absent, the first six lookups succeed, id is left at R.id.logo,
    // and the message ends with that id's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
