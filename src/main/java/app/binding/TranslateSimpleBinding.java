/*
 * Binds the nineteen required children of the simple translation screen to typed fields over a
 * ConstraintLayout root. The children mix plain widgets with ConstraintLayout Group helpers, a
 * nested ConstraintLayout, a ScrollView, a LottieAnimationView and a LangBar. All are found the
 * same way: bind resolves each id among the root's descendants in a fixed order and throws
 * NullPointerException with the first missing id's resource name. Both inflate overloads route
 * through bind, so a returned binding never carries a null field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.mkfyg.translate.tool.R;
import com.tools.app.ui.view.LangBar;

public final class TranslateSimpleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group applies its own visibility to the views it references, so changing
   * actionGroup's visibility changes those views together. The same holds for resultGroup and
   * statusGroup.
   */
  @NonNull
  public final Group actionGroup;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView clear;

  @NonNull
  public final ScrollView contentLayout;

  @NonNull
  public final ImageView copyDst;

  @NonNull
  public final ImageView favorite;

  @NonNull
  public final ImageView history;

  @NonNull
  public final EditText input;

  /**
   * A nested ConstraintLayout bound like any leaf view. Lookups search the subtree below the root,
   * so views nested at any depth are found.
   */
  @NonNull
  public final ConstraintLayout inputLayout;

  /**
   * LangBar is a custom view class; bind only locates it by id and casts it, leaving its
   * configuration to the caller.
   */
  @NonNull
  public final LangBar langBar;

  @NonNull
  public final TextView result;

  @NonNull
  public final View resultDivider;

  @NonNull
  public final Group resultGroup;

  @NonNull
  public final ImageView speak;

  /**
   * A LottieAnimationView, so animation playback is driven through this field; the binding itself
   * starts nothing.
   */
  @NonNull
  public final LottieAnimationView status;

  @NonNull
  public final Group statusGroup;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final View topBg;

  @NonNull
  public final MaterialButton translate;

  /**
   * Private. The parameter list follows the field order, and bind is its only caller.
   */
  private TranslateSimpleBinding(@NonNull ConstraintLayout rootView, @NonNull Group actionGroup,
      @NonNull ImageView back, @NonNull ImageView clear, @NonNull ScrollView contentLayout,
      @NonNull ImageView copyDst, @NonNull ImageView favorite, @NonNull ImageView history,
      @NonNull EditText input, @NonNull ConstraintLayout inputLayout, @NonNull LangBar langBar,
      @NonNull TextView result, @NonNull View resultDivider, @NonNull Group resultGroup,
      @NonNull ImageView speak, @NonNull LottieAnimationView status, @NonNull Group statusGroup,
      @NonNull TextView statusText, @NonNull View topBg, @NonNull MaterialButton translate) {
    this.rootView = rootView;
    this.actionGroup = actionGroup;
    this.back = back;
    this.clear = clear;
    this.contentLayout = contentLayout;
    this.copyDst = copyDst;
    this.favorite = favorite;
    this.history = history;
    this.input = input;
    this.inputLayout = inputLayout;
    this.langBar = langBar;
    this.result = result;
    this.resultDivider = resultDivider;
    this.resultGroup = resultGroup;
    this.speak = speak;
    this.status = status;
    this.statusGroup = statusGroup;
    this.statusText = statusText;
    this.topBg = topBg;
    this.translate = translate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TranslateSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TranslateSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is withheld from the inflater so the inflated root, not the parent, is passed
    // on to bind. The parent must be non-null if the flag is true.
    View root = inflater.inflate(R.layout.activity_translate_simple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TranslateSimpleBinding bind(@NonNull View rootView) {
    // Checks each required child in order; a missing one breaks out with its id.
    int id;
    // With nineteen lookups, the order decides what is reported. If status is absent, the fourteen
    // checks before it pass, id is left at R.id.status, and later ids such as translate are never
    // examined.
    missingId: {
      id = R.id.action_group;
      Group actionGroup = ViewBindings.findChildViewById(rootView, id);
      if (actionGroup == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.clear;
      ImageView clear = ViewBindings.findChildViewById(rootView, id);
      if (clear == null) {
        break missingId;
      }

      id = R.id.content_layout;
      ScrollView contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.copy_dst;
      ImageView copyDst = ViewBindings.findChildViewById(rootView, id);
      if (copyDst == null) {
        break missingId;
      }

      id = R.id.favorite;
      ImageView favorite = ViewBindings.findChildViewById(rootView, id);
      if (favorite == null) {
        break missingId;
      }

      id = R.id.history;
      ImageView history = ViewBindings.findChildViewById(rootView, id);
      if (history == null) {
        break missingId;
      }

      id = R.id.input;
      EditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.input_layout;
      ConstraintLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.lang_bar;
      LangBar langBar = ViewBindings.findChildViewById(rootView, id);
      if (langBar == null) {
        break missingId;
      }

      id = R.id.result;
      TextView result = ViewBindings.findChildViewById(rootView, id);
      if (result == null) {
        break missingId;
      }

      id = R.id.result_divider;
      View resultDivider = ViewBindings.findChildViewById(rootView, id);
      if (resultDivider == null) {
        break missingId;
      }

      id = R.id.result_group;
      Group resultGroup = ViewBindings.findChildViewById(rootView, id);
      if (resultGroup == null) {
        break missingId;
      }

      id = R.id.speak;
      ImageView speak = ViewBindings.findChildViewById(rootView, id);
      if (speak == null) {
        break missingId;
      }

      id = R.id.status;
      LottieAnimationView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.status_group;
      Group statusGroup = ViewBindings.findChildViewById(rootView, id);
      if (statusGroup == null) {
        break missingId;
      }

      id = R.id.status_text;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.top_bg;
      View topBg = ViewBindings.findChildViewById(rootView, id);
      if (topBg == null) {
        break missingId;
      }

      id = R.id.translate;
      MaterialButton translate = ViewBindings.findChildViewById(rootView, id);
      if (translate == null) {
        break missingId;
      }

      // Reached only after all nineteen lookups succeeded; the cast requires the root element of
      // activity_translate_simple to be a ConstraintLayout.
      return new TranslateSimpleBinding((ConstraintLayout) rootView, actionGroup, back, clear,
          contentLayout, copyDst, favorite, history, input, inputLayout, langBar, result,
          resultDivider, resultGroup, speak, status, statusGroup, statusText, topBg, translate);
    }
    // getResourceName gives the package-qualified name of the failed id, so the exception
    // identifies the layout child by name rather than as an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
