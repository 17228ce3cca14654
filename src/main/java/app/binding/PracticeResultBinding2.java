/*
 * Holds typed references to ten child views: seven TextViews, an ImageView and two
 * MaterialButtons. The class has no inflate method, so the caller must inflate the layout
 * elsewhere and pass its root to bind. bind looks up each child by ID, throws on the first one
 * missing and otherwise builds the instance.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.mkfyg.translate.tool.R;

public final class PracticeResultBinding2 implements ViewBinding {

  /**
   * Returned by getRoot; bind requires the root it is given to be a ConstraintLayout.
   */
  private final ConstraintLayout rootView;
  public final TextView correctText;
  public final TextView correctTitle;
  public final ImageView iconImage;
  public final TextView percentText;
  public final TextView percentTitle;
  public final MaterialButton practiceForgotButton;
  public final MaterialButton restartButton;
  public final TextView tipText;
  public final TextView wrongText;
  public final TextView wrongTitle;

  private PracticeResultBinding2(final ConstraintLayout rootView,
      final TextView correctText,
      final TextView correctTitle,
      final ImageView iconImage,
      final TextView percentText,
      final TextView percentTitle,
      final MaterialButton practiceForgotButton,
      final MaterialButton restartButton,
      final TextView tipText,
      final TextView wrongText,
      final TextView wrongTitle) {
    this.rootView = rootView;
    this.correctText = correctText;
    this.correctTitle = correctTitle;
    this.iconImage = iconImage;
    this.percentText = percentText;
    this.percentTitle = percentTitle;
    this.practiceForgotButton = practiceForgotButton;
    this.restartButton = restartButton;
    this.tipText = tipText;
    this.wrongText = wrongText;
    this.wrongTitle = wrongTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static PracticeResultBinding2 bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and a break leaves id set to the ID that failed, so only the
    // first missing view is reported even if several are absent. Example: if R.id.tip and
    // R.id.wrong are both missing, the message names tip only.
    missingId: {
      id = R.id.correct;
      TextView correct = ViewBindings.findChildViewById(rootView, id);
      if (correct == null) {
        break missingId;
      }

      id = R.id.correct_title;
      TextView correctTitle = ViewBindings.findChildViewById(rootView, id);
      if (correctTitle == null) {
        break missingId;
      }

      // The icon and percent IDs are read from com.mobile.auth.R, while the other eight come from
      // the app's R class.
      id = com.mobile.auth.R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = com.mobile.auth.R.id.percent;
      TextView percent = ViewBindings.findChildViewById(rootView, id);
      if (percent == null) {
        break missingId;
      }

      id = R.id.percent_title;
      TextView percentTitle = ViewBindings.findChildViewById(rootView, id);
      if (percentTitle == null) {
        break missingId;
      }

      id = R.id.practice_forgot;
      MaterialButton practiceForgot = ViewBindings.findChildViewById(rootView, id);
      if (practiceForgot == null) {
        break missingId;
      }

      id = R.id.restart;
      MaterialButton restart = ViewBindings.findChildViewById(rootView, id);
      if (restart == null) {
        break missingId;
      }

      id = R.id.tip;
      TextView tip = ViewBindings.findChildViewById(rootView, id);
      if (tip == null) {
        break missingId;
      }

      id = R.id.wrong;
      TextView wrong = ViewBindings.findChildViewById(rootView, id);
      if (wrong == null) {
        break missingId;
      }

      id = R.id.wrong_title;
      TextView wrongTitle = ViewBindings.findChildViewById(rootView, id);
      if (wrongTitle == null) {
        break missingId;
      }

      // Seven of the ten view arguments are TextViews, so reordering them here still compiles but
      // binds the wrong views to fields; keep this list aligned with the constructor.
      return new PracticeResultBinding2((ConstraintLayout) rootView, correct, correctTitle, icon,
          percent, percentTitle, practiceForgot, restart, tip, wrong, wrongTitle);
    }
    // getResourceName turns the numeric ID into its resource name for the message, so the
    // exception shows which required view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
