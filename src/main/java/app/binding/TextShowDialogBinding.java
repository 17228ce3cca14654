/*
 * Holds the dialog layout's close and tip TextViews and its two EditText fields, reached through a
 * ConstraintLayout root. inflate builds the tree and hands it to bind. bind resolves the four ids
 * in order and either returns the binding or throws with the first absent id's name. The binding
 * keeps no state besides these references.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mkfyg.translate.tool.R;

public final class TextShowDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView close;

  /**
   * Typed as EditText, so callers can read and change the editable text of originText and
   * transText directly.
   */
  @NonNull
  public final EditText originText;

  @NonNull
  public final TextView tip;

  @NonNull
  public final EditText transText;

  private TextShowDialogBinding(@NonNull ConstraintLayout rootView, @NonNull TextView close,
      @NonNull EditText originText, @NonNull TextView tip, @NonNull EditText transText) {
    this.rootView = rootView;
    this.close = close;
    this.originText = originText;
    this.tip = tip;
    this.transText = transText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextShowDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the root's layout attributes are not turned into layout params,
    // and the view is left unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextShowDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_text_show_v7, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextShowDialogBinding bind(@NonNull View rootView) {
    // Checks each required child in order; a missing one breaks out with its id.
    int id;
    // close, origin_text, tip and trans_text are checked in that order. With origin_text missing,
    // close passes and the error names origin_text.
    missingId: {
      id = R.id.close;
      TextView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.origin_text;
      EditText originText = ViewBindings.findChildViewById(rootView, id);
      if (originText == null) {
        break missingId;
      }

      id = R.id.tip;
      TextView tip = ViewBindings.findChildViewById(rootView, id);
      if (tip == null) {
        break missingId;
      }

      id = R.id.trans_text;
      EditText transText = ViewBindings.findChildViewById(rootView, id);
      if (transText == null) {
        break missingId;
      }

      // Built only after all four lookups returned views; the root must be a ConstraintLayout for
      // this cast.
      return new TextShowDialogBinding((ConstraintLayout) rootView, close, originText, tip,
          transText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
