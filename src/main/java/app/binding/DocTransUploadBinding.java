/*
 * Binds the five required child views of one layout, four text views and a linear progress
 * indicator, to final fields. Either inflate method builds the layout and passes its root to bind.
 * bind checks each ID in turn and either constructs the binding or throws, naming the first ID it
 * could not find.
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

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.mkfyg.translate.tool.R;

public final class DocTransUploadBinding implements ViewBinding {
  /**
   * Top-level view returned by getRoot, filled by casting the view passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView fileName;

  @NonNull
  public final TextView reChoose;

  @NonNull
  public final LinearProgressIndicator recognizeProgress;

  @NonNull
  public final TextView startTranslate;

  @NonNull
  public final TextView state;

  /**
   * Reached only from bind, once all five lookups have returned non-null views.
   */
  private DocTransUploadBinding(@NonNull ConstraintLayout rootView, @NonNull TextView fileName,
      @NonNull TextView reChoose, @NonNull LinearProgressIndicator recognizeProgress,
      @NonNull TextView startTranslate, @NonNull TextView state) {
    this.rootView = rootView;
    this.fileName = fileName;
    this.reChoose = reChoose;
    this.recognizeProgress = recognizeProgress;
    this.startTranslate = startTranslate;
    this.state = state;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DocTransUploadBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the caller must attach the returned root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DocTransUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root, which bind needs. The
    // parent, when given, still provides the root's layout params, and the explicit addView below
    // does the attaching.
    View root = inflater.inflate(R.layout.layout_doc_trans_upload, parent, false);
    // A true attachToParent needs a non-null parent, as addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DocTransUploadBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block and its ID is reported.
    int id;
    // Lookups follow field order, and id is reassigned before each one; for example, a missing
    // progress indicator breaks out with id still equal to R.id.recognize_progress.
    missingId: {
      id = R.id.file_name;
      TextView fileName = ViewBindings.findChildViewById(rootView, id);
      if (fileName == null) {
        break missingId;
      }

      id = R.id.re_choose;
      TextView reChoose = ViewBindings.findChildViewById(rootView, id);
      if (reChoose == null) {
        break missingId;
      }

      id = R.id.recognize_progress;
      LinearProgressIndicator recognizeProgress = ViewBindings.findChildViewById(rootView, id);
      if (recognizeProgress == null) {
        break missingId;
      }

      id = R.id.start_translate;
      TextView startTranslate = ViewBindings.findChildViewById(rootView, id);
      if (startTranslate == null) {
        break missingId;
      }

      id = R.id.state;
      TextView state = ViewBindings.findChildViewById(rootView, id);
      if (state == null) {
        break missingId;
      }

      // The root is cast only after all lookups pass, so a root that is not a ConstraintLayout
      // raises a ClassCastException here rather than the missing-view error.
      return new DocTransUploadBinding((ConstraintLayout) rootView, fileName, reChoose,
          recognizeProgress, startTranslate, state);
    }
    // Converts the int ID into its "package:id/name" form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
