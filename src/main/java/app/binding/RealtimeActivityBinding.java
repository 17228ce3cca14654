/*
 * Binds eight views of R.layout.activity_realtime to public fields, among them custom LangBar and
 * SoundWaveView widgets and a RecyclerView. The inflate overloads build the layout and pass it to
 * bind. bind finds each child by ID in order, throws on the first one missing, and otherwise calls
 * the private constructor with the views it found.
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

import com.mkfyg.translate.tool.R;
import com.tools.app.v7ui.view.LangBar;
import com.tools.app.v7ui.view.SoundWaveView;

public final class RealtimeActivityBinding implements ViewBinding {

  private final ConstraintLayout rootView;
  public final ImageView closeButton;
  public final LangBar langBar;
  public final ImageView micButton;
  public final RecyclerView recyclerView;
  /**
   * stateText and tipsText come from the tv_state and tv_tips IDs.
   */
  public final TextView stateText;
  public final TextView tipsText;
  /**
   * Filled from R.id.view2 and held as a plain View, so only View methods are available on it
   * without a cast.
   */
  public final View dividerView;
  public final SoundWaveView waveView;

  private RealtimeActivityBinding(final ConstraintLayout rootView,
      final ImageView closeButton,
      final LangBar langBar,
      final ImageView micButton,
      final RecyclerView recyclerView,
      final TextView stateText,
      final TextView tipsText,
      final View dividerView,
      final SoundWaveView waveView) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.langBar = langBar;
    this.micButton = micButton;
    this.recyclerView = recyclerView;
    this.stateText = stateText;
    this.tipsText = tipsText;
    this.dividerView = dividerView;
    this.waveView = waveView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static RealtimeActivityBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup sets id first, so a break reaches the error path with the missing view's ID; if
    // R.id.mic is absent, close and lang_bar are still found but the message names mic.
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.lang_bar;
      // findChildViewById takes its return type from the assignment, so a view with this ID but
      // another type throws ClassCastException here instead of returning null.
      LangBar langBar = ViewBindings.findChildViewById(rootView, id);
      if (langBar == null) {
        break missingId;
      }

      id = R.id.mic;
      ImageView mic = ViewBindings.findChildViewById(rootView, id);
      if (mic == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_state;
      TextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.wave;
      SoundWaveView wave = ViewBindings.findChildViewById(rootView, id);
      if (wave == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout root. The two TextView arguments must stay in
      // constructor order, since swapping them still compiles.
      return new RealtimeActivityBinding((ConstraintLayout) rootView, close, langBar, mic,
          recyclerView, tvState, tvTips, view2, wave);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static RealtimeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RealtimeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; when attachToParent is true, the root is added through addView,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_realtime, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
