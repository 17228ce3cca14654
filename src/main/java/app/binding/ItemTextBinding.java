/*
 * Binds one row of the translation record list: timestamp, selection check mark, source and target
 * language and text, a Lottie speak view, and copy, favorite and delete actions. inflate builds
 * the item_record_text layout and calls bind. bind looks up eleven children under the root in
 * order and jumps to a single error path at the first one missing. Otherwise it casts the root to
 * ConstraintLayout and passes every view to the private constructor, and the binding only stores
 * these references.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.mkfyg.translate.tool.R;

/**
 * ItemHomeText2Binding uses the same copy_source, copy_target, favorite, delete and to_speak ids,
 * but this row expects copy_source, copy_target, favorite and delete to be TextViews.
 */
public final class ItemTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView time;

  @NonNull
  public final ImageView check;

  @NonNull
  public final TextView sourceLang;

  @NonNull
  public final TextView sourceText;

  @NonNull
  public final TextView targetLang;

  @NonNull
  public final TextView targetText;

  @NonNull
  public final LottieAnimationView toSpeak;

  @NonNull
  public final TextView copySource;

  @NonNull
  public final TextView copyTarget;

  @NonNull
  public final TextView favorite;

  @NonNull
  public final TextView delete;

  /**
   * Takes views that bind has already found, so the constructor does no lookups and has no failure
   * path of its own.
   */
  private ItemTextBinding(@NonNull ConstraintLayout rootView, @NonNull TextView time, @NonNull ImageView check, @NonNull TextView sourceLang, @NonNull TextView sourceText, @NonNull TextView targetLang, @NonNull TextView targetText, @NonNull LottieAnimationView toSpeak, @NonNull TextView copySource, @NonNull TextView copyTarget, @NonNull TextView favorite, @NonNull TextView delete) {
    this.rootView = rootView;
    this.time = time;
    this.check = check;
    this.sourceLang = sourceLang;
    this.sourceText = sourceText;
    this.targetLang = targetLang;
    this.targetText = targetText;
    this.toSpeak = toSpeak;
    this.copySource = copySource;
    this.copyTarget = copyTarget;
    this.favorite = favorite;
    this.delete = delete;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout inflated here is item_record_text. It is inflated detached so the parent's layout
    // params apply, then added only when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_record_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTextBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id at the lookup that failed. For example, if time and check exist but
    // source_lang does not, the exception names source_lang and the remaining eight ids are never
    // searched.
    missingId: {
      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // check is the only ImageView here. Every other lookup except to_speak expects a TextView,
      // and a view of a different class fails the assignment with a ClassCastException.
      id = R.id.check;
      ImageView check = ViewBindings.findChildViewById(rootView, id);
      if (check == null) {
        break missingId;
      }

      id = R.id.source_lang;
      TextView sourceLang = ViewBindings.findChildViewById(rootView, id);
      if (sourceLang == null) {
        break missingId;
      }

      id = R.id.source_text;
      TextView sourceText = ViewBindings.findChildViewById(rootView, id);
      if (sourceText == null) {
        break missingId;
      }

      id = R.id.target_lang;
      TextView targetLang = ViewBindings.findChildViewById(rootView, id);
      if (targetLang == null) {
        break missingId;
      }

      id = R.id.target_text;
      TextView targetText = ViewBindings.findChildViewById(rootView, id);
      if (targetText == null) {
        break missingId;
      }

      id = R.id.to_speak;
      LottieAnimationView toSpeak = ViewBindings.findChildViewById(rootView, id);
      if (toSpeak == null) {
        break missingId;
      }

      id = R.id.copy_source;
      TextView copySource = ViewBindings.findChildViewById(rootView, id);
      if (copySource == null) {
        break missingId;
      }

      id = R.id.copy_target;
      TextView copyTarget = ViewBindings.findChildViewById(rootView, id);
      if (copyTarget == null) {
        break missingId;
      }

      id = R.id.favorite;
      TextView favorite = ViewBindings.findChildViewById(rootView, id);
      if (favorite == null) {
        break missingId;
      }

      id = R.id.delete;
      TextView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      // All eleven children are non-null at this point. The cast requires the layout's root to be
      // a ConstraintLayout.
      return new ItemTextBinding((ConstraintLayout) rootView, time, check, sourceLang, sourceText, targetLang, targetText, toSpeak, copySource, copyTarget, favorite, delete);
    }
    // Reached only through a break. getResourceName converts the failed id into a readable name,
    // such as package:id/source_lang, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
