/*
 * Binds a dialog layout with a ConstraintLayout root: three ImageViews, a nested ConstraintLayout,
 * three TextViews, a MaterialButton and a plain View. The inflate overloads build the layout and
 * pass its root to bind. bind looks up the nine ids in a fixed order and throws a
 * NullPointerException naming the first one absent. Several fields are named differently from the
 * ids they are looked up by, so layout changes must be matched in bind and not just in the field
 * names.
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

import com.google.android.material.button.MaterialButton;
import com.mkfyg.translate.tool.R;

/**
 * Instances are made only in bind, so all nine view fields are non-null.
 */
public final class UploadDocDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up by id imageView2, not by this field name.
   */
  @NonNull
  public final ImageView firstIcon;

  /**
   * Looked up by id imageView3.
   */
  @NonNull
  public final ImageView secondIcon;

  @NonNull
  public final ImageView moreArrow;

  @NonNull
  public final ConstraintLayout moreContent;

  @NonNull
  public final TextView moreContentSubtitle;

  @NonNull
  public final TextView moreContentTitle;

  /**
   * Looked up by id textView6.
   */
  @NonNull
  public final TextView label;

  /**
   * Must be a MaterialButton or a subclass in the layout, or the lookup cast throws
   * ClassCastException.
   */
  @NonNull
  public final MaterialButton uploadButton;

  /**
   * Looked up by id view0, and typed as plain View so any widget class under that id is accepted.
   */
  @NonNull
  public final View divider;

  private UploadDocDialogBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView firstIcon,
      @NonNull ImageView secondIcon, @NonNull ImageView moreArrow,
      @NonNull ConstraintLayout moreContent, @NonNull TextView moreContentSubtitle,
      @NonNull TextView moreContentTitle, @NonNull TextView label,
      @NonNull MaterialButton uploadButton, @NonNull View divider) {
    this.rootView = rootView;
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
    this.moreArrow = moreArrow;
    this.moreContent = moreContent;
    this.moreContentSubtitle = moreContentSubtitle;
    this.moreContentTitle = moreContentTitle;
    this.label = label;
    this.uploadButton = uploadButton;
    this.divider = divider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UploadDocDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is left detached and its layout params are not resolved against a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UploadDocDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the dialog root rather than the parent; attaching, if requested,
    // is done by addView.
    View root = inflater.inflate(R.layout.dialog_upload_doc, parent, false);
    // A true flag requires a non-null parent, otherwise addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UploadDocDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in this order: imageView2, imageView3, more_arrow, more_content,
      // more_content_subtitle, more_content_title, textView6, upload, view0. If more_arrow and
      // upload are both absent, more_arrow is named.
      id = R.id.imageView2;
      ImageView firstIcon = ViewBindings.findChildViewById(rootView, id);
      if (firstIcon == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView secondIcon = ViewBindings.findChildViewById(rootView, id);
      if (secondIcon == null) {
        break missingId;
      }

      id = R.id.more_arrow;
      ImageView moreArrow = ViewBindings.findChildViewById(rootView, id);
      if (moreArrow == null) {
        break missingId;
      }

      id = R.id.more_content;
      // Stored as its own field; the two text views after it are still looked up from rootView,
      // not from this layout.
      ConstraintLayout moreContent = ViewBindings.findChildViewById(rootView, id);
      if (moreContent == null) {
        break missingId;
      }

      id = R.id.more_content_subtitle;
      TextView moreContentSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (moreContentSubtitle == null) {
        break missingId;
      }

      id = R.id.more_content_title;
      TextView moreContentTitle = ViewBindings.findChildViewById(rootView, id);
      if (moreContentTitle == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.upload;
      MaterialButton uploadButton = ViewBindings.findChildViewById(rootView, id);
      if (uploadButton == null) {
        break missingId;
      }

      id = R.id.view0;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new UploadDocDialogBinding((ConstraintLayout) rootView, firstIcon, secondIcon,
          moreArrow, moreContent, moreContentSubtitle, moreContentTitle, label, uploadButton,
          divider);
    }
    // The reported name is the layout id, e.g. one ending in ":id/textView6", not a field name
    // such as label.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
