/*
 * Holds typed references to the views of the dialog_choose_lang layout, so callers reach them
 * without repeated lookups. inflate builds the view tree and hands it to bind, which searches that
 * tree by id for thirteen required children in a fixed order. If all are found, they go to the
 * private constructor; otherwise bind throws, naming the first id that was not found. Every
 * reference is final and set once, and getRoot returns the ConstraintLayout the tree was bound
 * from.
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
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.mkfyg.translate.tool.R;
import com.tools.app.ui.view.SideIndexBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ChooseLangDialogBinding implements ViewBinding {
  /**
   * Kept private so the root is reached only through getRoot, the accessor the ViewBinding
   * interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Barrier and the Group below are ConstraintLayout helper views: they are bound like the other
   * children, but they position or toggle visibility of other views rather than drawing anything
   * themselves.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ImageView exchangeButton;

  @NonNull
  public final ImageView fromArrow;

  @NonNull
  public final TextView fromLang;

  @NonNull
  public final Group langBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final TextView selectText;

  @NonNull
  public final SideIndexBar sideIndexBar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView toArrow;

  @NonNull
  public final TextView toLang;

  /**
   * Private, so bind is the only way to build an instance, and every instance has passed all of
   * bind's null checks.
   */
  private ChooseLangDialogBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull ImageView closeButton, @NonNull ImageView exchangeButton,
      @NonNull ImageView fromArrow, @NonNull TextView fromLang, @NonNull Group langBar,
      @NonNull RecyclerView recyclerView, @NonNull EditText searchInput,
      @NonNull TextView selectText, @NonNull SideIndexBar sideIndexBar, @NonNull TextView titleText,
      @NonNull ImageView toArrow, @NonNull TextView toLang) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.closeButton = closeButton;
    this.exchangeButton = exchangeButton;
    this.fromArrow = fromArrow;
    this.fromLang = fromLang;
    this.langBar = langBar;
    this.recyclerView = recyclerView;
    this.searchInput = searchInput;
    this.selectText = selectText;
    this.sideIndexBar = sideIndexBar;
    this.titleText = titleText;
    this.toArrow = toArrow;
    this.toLang = toLang;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChooseLangDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and stays detached
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChooseLangDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot set to false still lets the inflater derive layout params
    // from parent, while attaching is left to the explicit addView below. When attachToParent is
    // true, parent must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_choose_lang, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChooseLangDialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below, so the return inside
    // is reached only when all thirteen views exist. Because id holds the most recently tried id,
    // the error names the first missing view: with close and exchange both absent, lookup stops at
    // close and exchange is never checked.
    missingId: {
      id = R.id.barrier;
      // A view that exists under this id but has another type fails this cast with
      // ClassCastException, not with the missing-view message.
      Barrier barrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView closeButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.exchange;
      ImageView exchangeButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (exchangeButton == null) {
        break missingId;
      }

      id = R.id.from_arrow;
      ImageView fromArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (fromArrow == null) {
        break missingId;
      }

      id = R.id.from_lang;
      TextView fromLang = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fromLang == null) {
        break missingId;
      }

      id = R.id.lang_bar;
      Group langBar = (Group) ViewBindings.findChildViewById(rootView, id);
      if (langBar == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.search_input;
      EditText searchInput = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.select;
      TextView selectText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (selectText == null) {
        break missingId;
      }

      id = R.id.side;
      SideIndexBar sideIndexBar = (SideIndexBar) ViewBindings.findChildViewById(rootView, id);
      if (sideIndexBar == null) {
        break missingId;
      }

      // This id constant comes from the com.mobile.auth R class rather than the app's own R, so
      // the lookup succeeds only if it equals the id the layout assigns to the title view.
      id = com.mobile.auth.R.id.title;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.to_arrow;
      ImageView toArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (toArrow == null) {
        break missingId;
      }

      id = R.id.to_lang;
      TextView toLang = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (toLang == null) {
        break missingId;
      }

      // This cast runs only after every child is found, so a root that is not a ConstraintLayout
      // fails here with ClassCastException.
      return new ChooseLangDialogBinding((ConstraintLayout) rootView, barrier, closeButton,
          exchangeButton, fromArrow, fromLang, langBar, recyclerView, searchInput, selectText,
          sideIndexBar, titleText, toArrow, toLang);
    }
    // getResourceName returns the full package:type/entry form, so a missing search_input is
    // reported with a name ending in id/search_input.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
