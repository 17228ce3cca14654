/*
 * Gives typed access to the document translation result screen under a ConstraintLayout root: back
 * and history icons, original and translated titles, a top bar container, a FragmentContainerView
 * for the result, a bottom LinearLayout, and download and save buttons. Both inflate methods build
 * activity_doc_translate_result and end in bind. bind resolves the nine children in order and
 * throws a NullPointerException naming the first missing id. The binding holds views only and sets
 * no text, listeners or fragments.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.mkfyg.translate.tool.R;

public final class DocTranslateResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final MaterialButton download;

  @NonNull
  public final ImageView history;

  @NonNull
  public final TextView originalTitle;

  /**
   * Only the container is located; this binding adds no fragment to it.
   */
  @NonNull
  public final FragmentContainerView resultContent;

  @NonNull
  public final MaterialButton save;

  /**
   * topBar is typed as a ConstraintLayout here, while ChatFragmentBinding types the same top_bar
   * id as TitleBar, so the type depends on the layout being bound.
   */
  @NonNull
  public final ConstraintLayout topBar;

  @NonNull
  public final TextView translateTitle;

  private DocTranslateResultBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView back,
      @NonNull LinearLayout bottomLayout, @NonNull MaterialButton download,
      @NonNull ImageView history, @NonNull TextView originalTitle,
      @NonNull FragmentContainerView resultContent, @NonNull MaterialButton save,
      @NonNull ConstraintLayout topBar, @NonNull TextView translateTitle) {
    this.rootView = rootView;
    this.back = back;
    this.bottomLayout = bottomLayout;
    this.download = download;
    this.history = history;
    this.originalTitle = originalTitle;
    this.resultContent = resultContent;
    this.save = save;
    this.topBar = topBar;
    this.translateTitle = translateTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with a null parent and no attaching.
   */
  @NonNull
  public static DocTranslateResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DocTranslateResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params. Attaching is done by addView below, so root is the
    // inflated screen and not parent.
    View root = inflater.inflate(R.layout.activity_doc_translate_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DocTranslateResultBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child that is missing.
    int id;
    // The order checked is back, bottom_layout, download, history, original_title, result_content,
    // save, top_bar, translate_title. When several are absent, the earliest in that order is the
    // one reported. For example, with both save and back absent, the message names back.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.download;
      MaterialButton download = ViewBindings.findChildViewById(rootView, id);
      if (download == null) {
        break missingId;
      }

      id = R.id.history;
      ImageView history = ViewBindings.findChildViewById(rootView, id);
      if (history == null) {
        break missingId;
      }

      id = R.id.original_title;
      TextView originalTitle = ViewBindings.findChildViewById(rootView, id);
      if (originalTitle == null) {
        break missingId;
      }

      id = R.id.result_content;
      FragmentContainerView resultContent = ViewBindings.findChildViewById(rootView, id);
      if (resultContent == null) {
        break missingId;
      }

      id = R.id.save;
      MaterialButton save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.top_bar;
      ConstraintLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.translate_title;
      TextView translateTitle = ViewBindings.findChildViewById(rootView, id);
      if (translateTitle == null) {
        break missingId;
      }

      // The cast requires activity_doc_translate_result to have a ConstraintLayout root.
      return new DocTranslateResultBinding((ConstraintLayout) rootView, back, bottomLayout,
          download, history, originalTitle, resultContent, save, topBar, translateTitle);
    }
    // The message is the fixed prefix followed by the resource name of the id left by the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
