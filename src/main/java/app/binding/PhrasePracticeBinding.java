/*
 * Binds the activity_phrase_practice layout, giving typed access to seventeen required views under
 * a ConstraintLayout root. inflate creates the tree and passes it to bind, which resolves every
 * child by id in a fixed order and either builds the binding through the private constructor or
 * throws with the first missing id. Several fields are named differently from their layout ids
 * (btn, qa, current, total and others), so renaming a layout id changes what bind looks up, not
 * the field name. The binding holds no state beyond these final references.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.mkfyg.translate.tool.R;
import com.tools.app.view.TitleBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PhrasePracticeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound from the layout id btn, not from an id matching the field name.
   */
  @NonNull
  public final MaterialButton actionButton;

  /**
   * This and mainLayout are nested ConstraintLayouts inside the tree, distinct from the root
   * returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ScrollView contentScroll;

  @NonNull
  public final MaterialButton correctButton;

  @NonNull
  public final TextView currentText;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final MaterialButton nextButton;

  @NonNull
  public final LinearProgressIndicator progressBar;

  @NonNull
  public final TextView progressTip;

  /**
   * Bound from the layout id qa.
   */
  @NonNull
  public final TextView questionText;

  /**
   * A ViewStub removes itself from its parent when inflated, so after that this field points at a
   * detached stub; the inflated content must be reached through the view the stub's inflate call
   * returns.
   */
  @NonNull
  public final ViewStub resultStub;

  @NonNull
  public final TextView sourceText;

  @NonNull
  public final LottieAnimationView speakTargetView;

  @NonNull
  public final TextView targetText;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView totalText;

  @NonNull
  public final MaterialButton wrongButton;

  /**
   * Private; only bind constructs instances, after all seventeen lookups have returned non-null
   * views.
   */
  private PhrasePracticeBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton actionButton, @NonNull ConstraintLayout contentLayout,
      @NonNull ScrollView contentScroll, @NonNull MaterialButton correctButton,
      @NonNull TextView currentText, @NonNull ConstraintLayout mainLayout,
      @NonNull MaterialButton nextButton, @NonNull LinearProgressIndicator progressBar,
      @NonNull TextView progressTip, @NonNull TextView questionText, @NonNull ViewStub resultStub,
      @NonNull TextView sourceText, @NonNull LottieAnimationView speakTargetView,
      @NonNull TextView targetText, @NonNull TitleBar titleBar, @NonNull TextView totalText,
      @NonNull MaterialButton wrongButton) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.contentLayout = contentLayout;
    this.contentScroll = contentScroll;
    this.correctButton = correctButton;
    this.currentText = currentText;
    this.mainLayout = mainLayout;
    this.nextButton = nextButton;
    this.progressBar = progressBar;
    this.progressTip = progressTip;
    this.questionText = questionText;
    this.resultStub = resultStub;
    this.sourceText = sourceText;
    this.speakTargetView = speakTargetView;
    this.targetText = targetText;
    this.titleBar = titleBar;
    this.totalText = totalText;
    this.wrongButton = wrongButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhrasePracticeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root receives no container layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhrasePracticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attachToRoot false gives the root params suited to parent; the
    // explicit addView then attaches it, and it throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.activity_phrase_practice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhrasePracticeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // The labeled block lets each null lookup jump straight to the throw. id always holds the last
    // attempted id, so if current and next were both missing the message names current, because
    // next is never reached.
    missingId: {
      id = R.id.btn;
      // The cast to MaterialButton means a view with id btn of another type fails with
      // ClassCastException instead of the missing-view message.
      MaterialButton actionButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.content_layout;
      ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.content_scroll;
      ScrollView contentScroll = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (contentScroll == null) {
        break missingId;
      }

      id = R.id.correct;
      MaterialButton correctButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (correctButton == null) {
        break missingId;
      }

      id = R.id.current;
      TextView currentText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (currentText == null) {
        break missingId;
      }

      id = R.id.main_layout;
      ConstraintLayout mainLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.next;
      MaterialButton nextButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      LinearProgressIndicator progressBar = (LinearProgressIndicator) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progress_tip;
      TextView progressTip = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (progressTip == null) {
        break missingId;
      }

      id = R.id.qa;
      TextView questionText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (questionText == null) {
        break missingId;
      }

      id = R.id.result_stub;
      // The stub must still be un-inflated when bind runs; once inflated it has left the
      // hierarchy, this lookup returns null, and bind throws naming result_stub.
      ViewStub resultStub = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (resultStub == null) {
        break missingId;
      }

      id = R.id.source;
      TextView sourceText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sourceText == null) {
        break missingId;
      }

      id = R.id.speak_target;
      LottieAnimationView speakTargetView = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (speakTargetView == null) {
        break missingId;
      }

      id = R.id.target;
      TextView targetText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (targetText == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = (TitleBar) ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.total;
      TextView totalText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (totalText == null) {
        break missingId;
      }

      id = R.id.wrong;
      MaterialButton wrongButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (wrongButton == null) {
        break missingId;
      }

      // The root cast comes after all child lookups, so a wrong root type is reported only when
      // every child is present.
      return new PhrasePracticeBinding((ConstraintLayout) rootView, actionButton, contentLayout,
          contentScroll, correctButton, currentText, mainLayout, nextButton, progressBar,
          progressTip, questionText, resultStub, sourceText, speakTargetView, targetText, titleBar,
          totalText, wrongButton);
    }
    // getResourceName gives the package:type/entry form of the failing id, and throws
    // Resources.NotFoundException if the id is unknown to the resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
