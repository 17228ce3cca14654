/*
 * Binds the activity_offline_v7 layout, which holds an empty-state view, a close icon, two text
 * views and a list. Both inflate overloads build the view tree and call bind. bind looks up the
 * five children in a fixed order, casts each one and passes them to the private constructor, which
 * stores them in final fields. The first absent child ends the lookup with a NullPointerException
 * naming it.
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
import com.tools.app.view.EmptyView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class OfflineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final ImageView offlineClose;

  @NonNull
  public final TextView offlineTips;

  @NonNull
  public final TextView offlineTitle;

  @NonNull
  public final RecyclerView recyclerView;

  private OfflineBinding(@NonNull ConstraintLayout rootView, @NonNull EmptyView emptyView,
      @NonNull ImageView offlineClose, @NonNull TextView offlineTips,
      @NonNull TextView offlineTitle, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.offlineClose = offlineClose;
    this.offlineTips = offlineTips;
    this.offlineTitle = offlineTitle;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OfflineBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to build layout params from, so layout_
    // attributes on the root are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OfflineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater never attaches the root. Attaching happens below only
    // on request, and then parent must be non-null.
    View root = inflater.inflate(R.layout.activity_offline_v7, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OfflineBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // The IDs are checked as empty, offline_close, offline_tips, offline_title, then
    // recycler_view. If offline_tips and recycler_view are both absent, the reported ID is
    // offline_tips.
    missingId: {
      id = R.id.empty;
      EmptyView emptyView = (EmptyView) ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.offline_close;
      ImageView offlineClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (offlineClose == null) {
        break missingId;
      }

      id = R.id.offline_tips;
      TextView offlineTips = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (offlineTips == null) {
        break missingId;
      }

      id = R.id.offline_title;
      TextView offlineTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (offlineTitle == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a root of another type throws a
      // ClassCastException here, even after all children are found.
      return new OfflineBinding((ConstraintLayout) rootView, emptyView, offlineClose, offlineTips,
          offlineTitle, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
