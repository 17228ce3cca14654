/*
 * Gives typed access to the thirteen views of a result layout that the caller has already
 * inflated. There is no inflate method, so bind is the only entry point. bind looks up each view
 * by id beneath the root, casts it to the declared type and throws at the first null. The ids for
 * icon, line1 and percent are read from com.mobile.auth.R rather than the app's R class. Because
 * the lookup matches on the integer value, those views are found only when that value equals the
 * id the layout gave them.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.mkfyg.translate.tool.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PracticeResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView correct;

  @NonNull
  public final TextView correctTitle;

  /**
   * A nested ConstraintLayout inside the layout, separate from the private root that getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout dataView;

  @NonNull
  public final ImageView icon;

  /**
   * line1 and line2 are plain View fields. No cast is applied to them, so a view of any type with
   * those ids is accepted.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final TextView percent;

  @NonNull
  public final TextView percentTitle;

  @NonNull
  public final MaterialButton practiceForgot;

  @NonNull
  public final MaterialButton restart;

  @NonNull
  public final TextView tip;

  @NonNull
  public final TextView wrong;

  @NonNull
  public final TextView wrongTitle;

  private PracticeResultBinding(@NonNull ConstraintLayout rootView, @NonNull TextView correct,
      @NonNull TextView correctTitle, @NonNull ConstraintLayout dataView, @NonNull ImageView icon,
      @NonNull View line1, @NonNull View line2, @NonNull TextView percent,
      @NonNull TextView percentTitle, @NonNull MaterialButton practiceForgot,
      @NonNull MaterialButton restart, @NonNull TextView tip, @NonNull TextView wrong,
      @NonNull TextView wrongTitle) {
    this.rootView = rootView;
    this.correct = correct;
    this.correctTitle = correctTitle;
    this.dataView = dataView;
    this.icon = icon;
    this.line1 = line1;
    this.line2 = line2;
    this.percent = percent;
    this.percentTitle = percentTitle;
    this.practiceForgot = practiceForgot;
    this.restart = restart;
    this.tip = tip;
    this.wrong = wrong;
    this.wrongTitle = wrongTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PracticeResultBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found, for the error message
    int id;
    // A null from findChildViewById leaves this block and skips every later lookup. When several views are
    // absent, this order decides which id is reported.
    missingId: {
      id = R.id.correct;
      TextView correct = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (correct == null) {
        break missingId;
      }

      id = R.id.correct_title;
      TextView correctTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (correctTitle == null) {
        break missingId;
      }

      id = R.id.data_view;
      // dataView must itself be a ConstraintLayout. Later lookups still reach views inside it,
      // because findChildViewById searches each child's whole subtree.
      ConstraintLayout dataView = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (dataView == null) {
        break missingId;
      }

      id = com.mobile.auth.R.id.icon;
      ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = com.mobile.auth.R.id.line1;
      // The result is kept as a View with no cast.
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = com.mobile.auth.R.id.percent;
      TextView percent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (percent == null) {
        break missingId;
      }

      id = R.id.percent_title;
      TextView percentTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (percentTitle == null) {
        break missingId;
      }

      id = R.id.practice_forgot;
      MaterialButton practiceForgot = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (practiceForgot == null) {
        break missingId;
      }

      id = R.id.restart;
      MaterialButton restart = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (restart == null) {
        break missingId;
      }

      id = R.id.tip;
      TextView tip = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tip == null) {
        break missingId;
      }

      id = R.id.wrong;
      TextView wrong = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (wrong == null) {
        break missingId;
      }

      id = R.id.wrong_title;
      TextView wrongTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (wrongTitle == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeed. A root that is not a ConstraintLayout
      // throws ClassCastException here even though every child was found.
      return new PracticeResultBinding((ConstraintLayout) rootView, correct, correctTitle,
          dataView, icon, line1, line2, percent, percentTitle, practiceForgot, restart, tip, wrong,
          wrongTitle);
    }
    // For example, if restart and tip are both missing, only restart is reported, because its
    // check comes first and leaves the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
