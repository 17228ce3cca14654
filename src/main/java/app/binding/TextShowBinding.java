/*
 * Binds a ConstraintLayout whose children include an EditText with id input and a TextView with id
 * tip. The inflate overloads create the layout, either detached or under a parent, and pass its
 * root to bind. bind returns the binding with both views, or throws a NullPointerException naming
 * the missing id.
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

/**
 * The constructor is private, so every instance has passed the lookups in bind.
 */
public final class TextShowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as EditText, so the view under id input must be an EditText or a subclass; otherwise
   * the lookup cast throws ClassCastException.
   */
  @NonNull
  public final EditText inputText;

  @NonNull
  public final TextView tipText;

  private TextShowBinding(@NonNull ConstraintLayout rootView, @NonNull EditText inputText,
      @NonNull TextView tipText) {
    this.rootView = rootView;
    this.inputText = inputText;
    this.tipText = tipText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextShowBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout params are not resolved against a container, and the
    // view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the returned view the layout root, which bind requires.
    View root = inflater.inflate(R.layout.layout_text_show, parent, false);
    // A true flag requires a non-null parent for addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextShowBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // input is checked before tip, so if both are absent the message names input.
      id = R.id.input;
      EditText inputText = ViewBindings.findChildViewById(rootView, id);
      if (inputText == null) {
        break missingId;
      }

      id = R.id.tip;
      TextView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      // Casting to ConstraintLayout requires that type as the layout's top element.
      return new TextShowBinding((ConstraintLayout) rootView, inputText, tipText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
