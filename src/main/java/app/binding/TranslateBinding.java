/*
 * Binds the activity_translate layout and exposes twenty-six child views. They include an
 * EditText, image buttons, text views for languages and copy actions, two Lottie animation views,
 * a RecyclerView, a LangBar and three ConstraintLayout Group helpers. inflate builds the layout
 * and passes its root to bind. bind looks up each id beneath the root in alphabetical order, casts
 * the view to its declared type and throws a NullPointerException naming the first id that comes
 * back null. The constructor is private and every field is final, so a binding exists only when
 * all twenty-six views were found.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.mkfyg.translate.tool.R;
import com.tools.app.ui.view.LangBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TranslateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final CardView card;

  @NonNull
  public final ImageView clear;

  /**
   * Declared as a ScrollView. The view with id content_layout must be one, or bind fails at the
   * cast.
   */
  @NonNull
  public final ScrollView contentLayout;

  @NonNull
  public final TextView copyDst;

  @NonNull
  public final TextView copySrc;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView exchange;

  @NonNull
  public final TextView favorite;

  @NonNull
  public final TextView from;

  @NonNull
  public final TextView fromLang;

  /**
   * A Group applies its own visibility to the views it references. historyGroup, resultGroup and
   * statusGroup each therefore show or hide a set of views together, and those views are still
   * reached through their own fields.
   */
  @NonNull
  public final Group historyGroup;

  @NonNull
  public final TextView historyTitle;

  /**
   * Typed as EditText. A plain TextView with the id input would fail the cast in bind.
   */
  @NonNull
  public final EditText input;

  @NonNull
  public final LangBar langBar;

  @NonNull
  public final ImageView mic;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Group resultGroup;

  @NonNull
  public final TextView startTranslate;

  /**
   * status and toSpeak are both LottieAnimationViews, found through different ids: status and
   * to_speak.
   */
  @NonNull
  public final LottieAnimationView status;

  @NonNull
  public final Group statusGroup;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView to;

  @NonNull
  public final TextView toHistory;

  @NonNull
  public final TextView toLang;

  @NonNull
  public final LottieAnimationView toSpeak;

  /**
   * Takes every view in the same order in which bind finds them.
   */
  private TranslateBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView back,
      @NonNull CardView card, @NonNull ImageView clear, @NonNull ScrollView contentLayout,
      @NonNull TextView copyDst, @NonNull TextView copySrc, @NonNull View divider,
      @NonNull ImageView exchange, @NonNull TextView favorite, @NonNull TextView from,
      @NonNull TextView fromLang, @NonNull Group historyGroup, @NonNull TextView historyTitle,
      @NonNull EditText input, @NonNull LangBar langBar, @NonNull ImageView mic,
      @NonNull RecyclerView recyclerView, @NonNull Group resultGroup,
      @NonNull TextView startTranslate, @NonNull LottieAnimationView status,
      @NonNull Group statusGroup, @NonNull TextView statusText, @NonNull TextView to,
      @NonNull TextView toHistory, @NonNull TextView toLang,
      @NonNull LottieAnimationView toSpeak) {
    this.rootView = rootView;
    this.back = back;
    this.card = card;
    this.clear = clear;
    this.contentLayout = contentLayout;
    this.copyDst = copyDst;
    this.copySrc = copySrc;
    this.divider = divider;
    this.exchange = exchange;
    this.favorite = favorite;
    this.from = from;
    this.fromLang = fromLang;
    this.historyGroup = historyGroup;
    this.historyTitle = historyTitle;
    this.input = input;
    this.langBar = langBar;
    this.mic = mic;
    this.recyclerView = recyclerView;
    this.resultGroup = resultGroup;
    this.startTranslate = startTranslate;
    this.status = status;
    this.statusGroup = statusGroup;
    this.statusText = statusText;
    this.to = to;
    this.toHistory = toHistory;
    this.toLang = toLang;
    this.toSpeak = toSpeak;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TranslateBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no container layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TranslateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns this layout's root. The parent only shapes
    // its layout params.
    View root = inflater.inflate(R.layout.activity_translate, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TranslateBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found, for the error message
    int id;
    missingId: {
      id = R.id.back;
      ImageView back = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.card;
      CardView card = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.clear;
      ImageView clear = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (clear == null) {
        break missingId;
      }

      id = R.id.content_layout;
      // content_layout must be a ScrollView. A different container with this id throws
      // ClassCastException here.
      ScrollView contentLayout = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.copy_dst;
      TextView copyDst = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (copyDst == null) {
        break missingId;
      }

      id = R.id.copy_src;
      TextView copySrc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (copySrc == null) {
        break missingId;
      }

      id = R.id.divider;
      // No cast is applied, so divider accepts a view of any type with this id.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.exchange;
      ImageView exchange = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (exchange == null) {
        break missingId;
      }

      id = R.id.favorite;
      TextView favorite = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (favorite == null) {
        break missingId;
      }

      id = R.id.from;
      TextView from = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (from == null) {
        break missingId;
      }

      id = R.id.from_lang;
      TextView fromLang = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fromLang == null) {
        break missingId;
      }

      id = R.id.history_group;
      // Groups are Views in the tree, so they are found by id like ordinary widgets, and a missing
      // one stops the binding.
      Group historyGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (historyGroup == null) {
        break missingId;
      }

      id = R.id.history_title;
      TextView historyTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (historyTitle == null) {
        break missingId;
      }

      id = R.id.input;
      // A view with id input that is not an EditText throws ClassCastException here rather than
      // being reported as missing.
      EditText input = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.lang_bar;
      // The view with id lang_bar must be a LangBar, or the cast throws.
      LangBar langBar = (LangBar) ViewBindings.findChildViewById(rootView, id);
      if (langBar == null) {
        break missingId;
      }

      id = R.id.mic;
      ImageView mic = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (mic == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.result_group;
      Group resultGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (resultGroup == null) {
        break missingId;
      }

      id = R.id.start_translate;
      TextView startTranslate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (startTranslate == null) {
        break missingId;
      }

      id = R.id.status;
      // The view with id status must be a LottieAnimationView. This check comes after
      // start_translate and before status_group.
      LottieAnimationView status = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.status_group;
      Group statusGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (statusGroup == null) {
        break missingId;
      }

      id = R.id.status_text;
      TextView statusText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.to;
      // If both from and to are missing, the message names from, because its check runs earlier
      // and leaves the block first.
      TextView to = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (to == null) {
        break missingId;
      }

      id = R.id.to_history;
      TextView toHistory = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (toHistory == null) {
        break missingId;
      }

      id = R.id.to_lang;
      TextView toLang = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (toLang == null) {
        break missingId;
      }

      id = R.id.to_speak;
      // The last lookup. Passing it means all twenty-six views were found.
      LottieAnimationView toSpeak = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (toSpeak == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after every child lookup has passed.
      return new TranslateBinding((ConstraintLayout) rootView, back, card, clear, contentLayout,
          copyDst, copySrc, divider, exchange, favorite, from, fromLang, historyGroup, historyTitle,
          input, langBar, mic, recyclerView, resultGroup, startTranslate, status, statusGroup,
          statusText, to, toHistory, toLang, toSpeak);
    }
    // For example, if only to_history is missing, the message ends in ":id/to_history", even
    // though every earlier view was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
