/*
 * Gives typed access to a feedback form's views: a title, a close icon, contact and content text
 * inputs each with a description and a tip label, a submit button and a further tip label. inflate
 * creates the layout and hands its root to bind. bind checks that all ten views exist and returns
 * a binding whose fields are all non-null, or throws naming the first absent ID. The fields are
 * final and set once in the private constructor.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.mkfyg.translate.tool.R;

/**
 * A view binding class for the layout R.layout.activity_feedback.
 */
@SuppressWarnings("ALL")
public final class FeedbackBinding implements ViewBinding {
  /**
   * Returned by getRoot; only the child views are public fields.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView contactDesc;

  @NonNull
  public final EditText contactInput;

  @NonNull
  public final TextView contactTip;

  @NonNull
  public final TextView contentDesc;

  @NonNull
  public final EditText contentInput;

  @NonNull
  public final TextView contentTip;

  @NonNull
  public final ImageView feedbackClose;

  @NonNull
  public final TextView feedbackTitle;

  @NonNull
  public final MaterialButton submit;

  @NonNull
  public final TextView tip;

  /**
   * Argument order matches the order in which bind resolves the views, with the root first.
   */
  private FeedbackBinding(@NonNull ConstraintLayout rootView, @NonNull TextView contactDesc,
      @NonNull EditText contactInput, @NonNull TextView contactTip, @NonNull TextView contentDesc,
      @NonNull EditText contentInput, @NonNull TextView contentTip,
      @NonNull ImageView feedbackClose, @NonNull TextView feedbackTitle,
      @NonNull MaterialButton submit, @NonNull TextView tip) {
    this.rootView = rootView;
    this.contactDesc = contactDesc;
    this.contactInput = contactInput;
    this.contactTip = contactTip;
    this.contentDesc = contentDesc;
    this.contentInput = contentInput;
    this.contentTip = contentTip;
    this.feedbackClose = feedbackClose;
    this.feedbackTitle = feedbackTitle;
    this.submit = submit;
    this.tip = tip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // A given parent only shapes the root's layout params here, and adding is left to the next
    // step. A null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedbackBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so when the labelled block is left early it holds the ID of the
    // view that failed.
    int id;
    missingId: {
      // Order decides which ID is reported. If contact_desc and contact_input exist but
      // contact_tip does not, checking stops there, and later views such as submit are never
      // looked up.
      id = R.id.contact_desc;
      TextView contactDesc = ViewBindings.findChildViewById(rootView, id);
      if (contactDesc == null) {
        break missingId;
      }

      id = R.id.contact_input;
      EditText contactInput = ViewBindings.findChildViewById(rootView, id);
      if (contactInput == null) {
        break missingId;
      }

      id = R.id.contact_tip;
      TextView contactTip = ViewBindings.findChildViewById(rootView, id);
      if (contactTip == null) {
        break missingId;
      }

      id = R.id.content_desc;
      TextView contentDesc = ViewBindings.findChildViewById(rootView, id);
      if (contentDesc == null) {
        break missingId;
      }

      id = R.id.content_input;
      EditText contentInput = ViewBindings.findChildViewById(rootView, id);
      if (contentInput == null) {
        break missingId;
      }

      id = R.id.content_tip;
      TextView contentTip = ViewBindings.findChildViewById(rootView, id);
      if (contentTip == null) {
        break missingId;
      }

      id = R.id.feedback_close;
      ImageView feedbackClose = ViewBindings.findChildViewById(rootView, id);
      if (feedbackClose == null) {
        break missingId;
      }

      id = R.id.feedback_title;
      TextView feedbackTitle = ViewBindings.findChildViewById(rootView, id);
      if (feedbackTitle == null) {
        break missingId;
      }

      id = R.id.submit;
      MaterialButton submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.tip;
      TextView tip = ViewBindings.findChildViewById(rootView, id);
      if (tip == null) {
        break missingId;
      }

      // The root is cast only once every lookup has succeeded, so a root of another type throws
      // ClassCastException rather than the missing-view error.
      return new FeedbackBinding((ConstraintLayout) rootView, contactDesc, contactInput,
          contactTip, contentDesc, contentInput, contentTip, feedbackClose, feedbackTitle, submit,
          tip);
    }
    // Runs only after a break and converts the stored numeric ID into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
