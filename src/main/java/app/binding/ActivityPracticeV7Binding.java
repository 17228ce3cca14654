/*
 * Binds the practice screen laid out by activity_practice_v7: navigation icons, a title, a
 * progress indicator, index and total counters, the phonetic and target texts, a Lottie speaker
 * animation, three MaterialButtons and a ViewStub for the result panel. inflate creates the view
 * tree and passes it to bind, which resolves fourteen IDs one after another. bind either returns a
 * fully populated holder or throws, naming the first ID that was absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.mkfyg.translate.tool.R;

/** A view binding class for the layout R.layout.activity_practice_v7. */
public final class ActivityPracticeV7Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView titleText;

  /**
   * mainLayout is a ConstraintLayout nested inside the root ConstraintLayout. Both have the same
   * type, so getRoot() and mainLayout are easy to confuse.
   */
  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final LinearProgressIndicator progressBar;

  @NonNull
  public final TextView indexText;

  @NonNull
  public final TextView totalText;

  @NonNull
  public final TextView phoneticText;

  @NonNull
  public final TextView target;

  @NonNull
  public final LottieAnimationView speakTarget;

  @NonNull
  public final MaterialButton knowButton;

  /**
   * nextButton and next are separate views, bound from next_button and next respectively; both are
   * required.
   */
  @NonNull
  public final MaterialButton nextButton;

  @NonNull
  public final MaterialButton next;

  /**
   * Holds the stub itself. Once ViewStub.inflate() runs, the stub is replaced in the hierarchy by
   * the inflated layout, so this field keeps pointing at the detached stub, not at the result
   * view.
   */
  @NonNull
  public final ViewStub resultStub;

  private ActivityPracticeV7Binding(@NonNull ConstraintLayout rootView, @NonNull ImageView backButton, @NonNull ImageView closeButton, @NonNull TextView titleText, @NonNull ConstraintLayout mainLayout, @NonNull LinearProgressIndicator progressBar, @NonNull TextView indexText, @NonNull TextView totalText, @NonNull TextView phoneticText, @NonNull TextView target, @NonNull LottieAnimationView speakTarget, @NonNull MaterialButton knowButton, @NonNull MaterialButton nextButton, @NonNull MaterialButton next, @NonNull ViewStub resultStub) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.closeButton = closeButton;
    this.titleText = titleText;
    this.mainLayout = mainLayout;
    this.progressBar = progressBar;
    this.indexText = indexText;
    this.totalText = totalText;
    this.phoneticText = phoneticText;
    this.target = target;
    this.speakTarget = speakTarget;
    this.knowButton = knowButton;
    this.nextButton = nextButton;
    this.next = next;
    this.resultStub = resultStub;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPracticeV7Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPracticeV7Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching, so its layout params come from parent while the
    // addView below controls attachment. attachToParent true with a null parent fails at that
    // call.
    View root = inflater.inflate(R.layout.activity_practice_v7, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPracticeV7Binding bind(@NonNull View rootView) {
    // id is reassigned before every lookup and read only after a break, so its value at that point
    // identifies the view that was not found.
    int id;
    missingId: {
      // The layout IDs are shorter than the field names: back, close and title feed backButton,
      // closeButton and titleText, and index, total and phonetic feed indexText, totalText and
      // phoneticText.
      id = R.id.back;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.main_layout;
      ConstraintLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      LinearProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.index;
      TextView indexText = ViewBindings.findChildViewById(rootView, id);
      if (indexText == null) {
        break missingId;
      }

      id = R.id.total;
      TextView totalText = ViewBindings.findChildViewById(rootView, id);
      if (totalText == null) {
        break missingId;
      }

      id = R.id.phonetic;
      TextView phoneticText = ViewBindings.findChildViewById(rootView, id);
      if (phoneticText == null) {
        break missingId;
      }

      id = R.id.target;
      TextView target = ViewBindings.findChildViewById(rootView, id);
      if (target == null) {
        break missingId;
      }

      id = R.id.speak_target;
      LottieAnimationView speakTarget = ViewBindings.findChildViewById(rootView, id);
      if (speakTarget == null) {
        break missingId;
      }

      id = R.id.know;
      MaterialButton knowButton = ViewBindings.findChildViewById(rootView, id);
      if (knowButton == null) {
        break missingId;
      }

      id = R.id.next_button;
      MaterialButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.next;
      MaterialButton next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      // The stub is the last lookup, so a layout without only result_stub still runs all thirteen
      // earlier searches before it throws.
      id = R.id.result_stub;
      ViewStub resultStub = ViewBindings.findChildViewById(rootView, id);
      if (resultStub == null) {
        break missingId;
      }

      // The constructor arguments follow the lookup order exactly. Adding a view means adding a
      // lookup, a parameter and a field in matching positions.
      return new ActivityPracticeV7Binding((ConstraintLayout) rootView, backButton, closeButton, titleText, mainLayout, progressBar, indexText, totalText, phoneticText, target, speakTarget, knowButton, nextButton, next, resultStub);
    }
    // For example, if speak_target is absent, the first nine lookups succeed and id equals
    // R.id.speak_target, so the thrown NullPointerException carries that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
