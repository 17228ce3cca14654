/*
 * Turns the activity_phrase_list_v7 layout into a binding over ten required children under a
 * ConstraintLayout root. Among them are an EmptyView, a LangBar, a RecyclerView and an EditText.
 * Both inflate overloads pass a detached root to bind. bind resolves each id below the root in the
 * order of the fields and creates the binding only if every one is found. Otherwise it throws with
 * the resource name of the first missing id. Two fields carry names that differ from their ids:
 * button is found under btn, and separator under view3.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.mkfyg.translate.tool.R;
import com.tools.app.v7ui.view.LangBar;
import com.tools.app.view.EmptyView;

public final class PhraseListBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound from the btn id, so renaming this field does not change the lookup.
   */
  @NonNull
  public final MaterialButton button;

  @NonNull
  public final ImageView clear;

  @NonNull
  public final EmptyView empty;

  @NonNull
  public final EditText input;

  @NonNull
  public final LangBar langBar;

  @NonNull
  public final ImageView listClose;

  @NonNull
  public final ImageView listMore;

  @NonNull
  public final TextView listTitle;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Bound from the view3 id. Only its presence is checked, and any View type is accepted.
   */
  @NonNull
  public final View separator;

  private PhraseListBinding2(@NonNull ConstraintLayout rootView, @NonNull MaterialButton button,
      @NonNull ImageView clear, @NonNull EmptyView empty, @NonNull EditText input,
      @NonNull LangBar langBar, @NonNull ImageView listClose, @NonNull ImageView listMore,
      @NonNull TextView listTitle, @NonNull RecyclerView recyclerView, @NonNull View separator) {
    this.rootView = rootView;
    this.button = button;
    this.clear = clear;
    this.empty = empty;
    this.input = input;
    this.langBar = langBar;
    this.listClose = listClose;
    this.listMore = listMore;
    this.listTitle = listTitle;
    this.recyclerView = recyclerView;
    this.separator = separator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhraseListBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach, so the root has no container layout params until someone
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhraseListBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root. The optional attaching
    // below calls addView on parent, which therefore must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_phrase_list_v7, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhraseListBinding2 bind(@NonNull View rootView) {
    int id;
    // Each assignment to id precedes its lookup, so a break leaves id on the view that was absent.
    // For example, if lang_bar is missing, the message names lang_bar, and list_close and the
    // later ids are never searched.
    missingId: {
      id = R.id.btn;
      // The assignment casts the found view, so a btn view that is not a MaterialButton throws
      // ClassCastException rather than returning null.
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.clear;
      ImageView clear = ViewBindings.findChildViewById(rootView, id);
      if (clear == null) {
        break missingId;
      }

      id = R.id.empty;
      // EmptyView and LangBar are matched by id like the platform views, so the layout must
      // declare these exact types under these ids.
      EmptyView empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.input;
      EditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.lang_bar;
      LangBar langBar = ViewBindings.findChildViewById(rootView, id);
      if (langBar == null) {
        break missingId;
      }

      id = R.id.list_close;
      ImageView listClose = ViewBindings.findChildViewById(rootView, id);
      if (listClose == null) {
        break missingId;
      }

      id = R.id.list_more;
      ImageView listMore = ViewBindings.findChildViewById(rootView, id);
      if (listMore == null) {
        break missingId;
      }

      id = R.id.list_title;
      TextView listTitle = ViewBindings.findChildViewById(rootView, id);
      if (listTitle == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The lookup uses view3 even though the field is separator. Renaming the id in the layout
      // requires changing this line.
      id = R.id.view3;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      // The argument order must follow the constructor. The root cast fails if the layout root is
      // not a ConstraintLayout.
      return new PhraseListBinding2((ConstraintLayout) rootView, button, clear, empty, input,
          langBar, listClose, listMore, listTitle, recyclerView, separator);
    }
    // Converts the failed id back into its resource name for the message; getResourceName throws
    // Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
