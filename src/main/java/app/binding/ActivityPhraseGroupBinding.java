/*
 * Gives typed access to the views of the activity_phrase_group layout so that callers do not look
 * each view up again. Either inflate overload builds the view tree and passes its root to bind.
 * bind finds seven required children in a fixed order, casts each one to its expected type and
 * hands them, with the root, to the private constructor. The resulting object cannot change,
 * because every field is final and set once. A missing child ends the lookup and is raised as a
 * NullPointerException.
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

import com.mkfyg.translate.tool.R;
import com.tools.app.view.TitleBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityPhraseGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ImageView createButton;

  @NonNull
  public final TextView bookTitle;

  @NonNull
  public final ImageView createFolderButton;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * This view is found through the ID table of com.mobile.auth.R, not the app's own R.
   */
  @NonNull
  public final ConstraintLayout topLayout;

  @NonNull
  public final TitleBar topBar;

  private ActivityPhraseGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeButton, @NonNull ImageView createButton,
      @NonNull TextView bookTitle, @NonNull ImageView createFolderButton,
      @NonNull RecyclerView recyclerView, @NonNull ConstraintLayout topLayout,
      @NonNull TitleBar topBar) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.createButton = createButton;
    this.bookTitle = bookTitle;
    this.createFolderButton = createFolderButton;
    this.recyclerView = recyclerView;
    this.topLayout = topLayout;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhraseGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhraseGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater never attaches the view itself. A given
    // parent only supplies layout params. When attachToParent is true, parent must be non-null
    // because addView is called on it.
    View root = inflater.inflate(R.layout.activity_phrase_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhraseGroupBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // A failed check breaks out of this block before the constructor runs, and id keeps the value
    // that failed. If book_close and top_bar are both absent, book_close is the one named.
    missingId: {
      id = R.id.book_close;
      ImageView closeButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.book_create;
      ImageView createButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (createButton == null) {
        break missingId;
      }

      id = R.id.book_title;
      TextView bookTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bookTitle == null) {
        break missingId;
      }

      id = R.id.create_folder;
      ImageView createFolderButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (createFolderButton == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = com.mobile.auth.R.id.top;
      ConstraintLayout topLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.top_bar;
      TitleBar topBar = (TitleBar) ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      return new ActivityPhraseGroupBinding((ConstraintLayout) rootView, closeButton, createButton,
          bookTitle, createFolderButton, recyclerView, topLayout, topBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
