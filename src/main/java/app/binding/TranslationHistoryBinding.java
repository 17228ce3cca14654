/*
 * Binds the three required children of the translation history screen, a TabLayout, a TitleBar and
 * a ViewPager2, over a ConstraintLayout root. Inflation ends in bind, which finds the ids in order
 * and throws with the name of the first missing one. Nothing in this class links the tabs to the
 * pager; it only holds the references.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.mkfyg.translate.tool.R;
import com.tools.app.view.TitleBar;

public final class TranslationHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TabLayout tl;

  /**
   * TitleBar is a custom view class. It is located by id and cast on assignment, so the view with
   * id top_bar must be a TitleBar or a ClassCastException follows.
   */
  @NonNull
  public final TitleBar topBar;

  @NonNull
  public final ViewPager2 viewPager;

  private TranslationHistoryBinding(@NonNull ConstraintLayout rootView, @NonNull TabLayout tl,
      @NonNull TitleBar topBar, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.tl = tl;
    this.topBar = topBar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TranslationHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the caller receives a free-standing root to place itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TranslationHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_translation_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TranslationHistoryBinding bind(@NonNull View rootView) {
    // Checks each required child in order; a missing one breaks out with its id.
    int id;
    // The order is tl, top_bar, view_pager. If top_bar and view_pager are both absent, only
    // top_bar is named.
    missingId: {
      id = R.id.tl;
      TabLayout tl = ViewBindings.findChildViewById(rootView, id);
      if (tl == null) {
        break missingId;
      }

      id = R.id.top_bar;
      TitleBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new TranslationHistoryBinding((ConstraintLayout) rootView, tl, topBar, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
