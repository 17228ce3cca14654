/*
 * Holds the views of the recording panel built from dialog_voice: the status and timer labels, the
 * SoundWaveView, and the mic, cancel and confirm buttons. inflate creates the layout and passes
 * its root to bind. bind looks up each view in turn and fails on the first missing one with a
 * NullPointerException naming that id's resource. The root must be a ConstraintLayout, since bind
 * casts it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tools.app.v7ui.view.SoundWaveView;
import com.mkfyg.translate.tool.R;

/**
 * Tap-to-record voice panel.
 */
public final class VoiceDialogBinding implements ViewBinding {

  private final ConstraintLayout rootView;
  public final TextView statusText;
  public final TextView timerText;
  public final SoundWaveView waveView;
  public final TextView micButton;
  public final TextView cancelButton;
  public final TextView confirmButton;

  private VoiceDialogBinding(final ConstraintLayout rootView,
      final TextView statusText,
      final TextView timerText,
      final SoundWaveView waveView,
      final TextView micButton,
      final TextView cancelButton,
      final TextView confirmButton) {
    this.rootView = rootView;
    this.statusText = statusText;
    this.timerText = timerText;
    this.waveView = waveView;
    this.micButton = micButton;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static VoiceDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out to the shared throw below, with id left at the view that was
    // not found; reaching the return means all six were present.
    missingId: {
      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.timer;
      TextView timer = ViewBindings.findChildViewById(rootView, id);
      if (timer == null) {
        break missingId;
      }

      id = R.id.wave_view;
      // findChildViewById is generic, so this assignment types the lookup as SoundWaveView; a view
      // of another type under wave_view fails here with a ClassCastException rather than the
      // missing-id error.
      SoundWaveView waveView = ViewBindings.findChildViewById(rootView, id);
      if (waveView == null) {
        break missingId;
      }

      id = R.id.mic;
      TextView mic = ViewBindings.findChildViewById(rootView, id);
      if (mic == null) {
        break missingId;
      }

      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.confirm;
      TextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      return new VoiceDialogBinding((ConstraintLayout) rootView, status, timer, waveView, mic, cancel, confirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static VoiceDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static VoiceDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout parameters; addView below attaches the root when
    // attachToParent is true, and the root is bound in both cases.
    View root = inflater.inflate(R.layout.dialog_voice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
