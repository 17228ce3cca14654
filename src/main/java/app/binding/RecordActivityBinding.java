/*
 * Binds nine views of R.layout.activity_record to public fields, among them a RecyclerView, a
 * SmartRefreshLayout, an EmptyView, a TitleBar and a ConstraintLayout Group. Both inflate
 * overloads end in bind, which looks up the IDs in order and throws on the first one absent,
 * naming it. Otherwise the private constructor stores each view in its public field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.mkfyg.translate.tool.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tools.app.view.EmptyView;
import com.tools.app.view.TitleBar;

public final class RecordActivityBinding implements ViewBinding {

  private final ConstraintLayout rootView;
  /**
   * Several field names differ from their IDs: titleBar comes from R.id.top_bar, editText from
   * R.id.edit, emptyView from R.id.empty and deleteSelectButton from R.id.delete_select.
   */
  public final MaterialButton addFavoriteButton;
  public final View deleteDivider;
  /**
   * A ConstraintLayout Group; changing its visibility also changes the visibility of the views it
   * references in the layout.
   */
  public final Group deleteGroup;
  public final MaterialButton deleteSelectButton;
  public final TextView editText;
  public final EmptyView emptyView;
  public final RecyclerView recyclerView;
  public final SmartRefreshLayout refreshLayout;
  public final TitleBar titleBar;

  private RecordActivityBinding(final ConstraintLayout rootView,
      final MaterialButton addFavoriteButton,
      final View deleteDivider,
      final Group deleteGroup,
      final MaterialButton deleteSelectButton,
      final TextView editText,
      final EmptyView emptyView,
      final RecyclerView recyclerView,
      final SmartRefreshLayout refreshLayout,
      final TitleBar titleBar) {
    this.rootView = rootView;
    this.addFavoriteButton = addFavoriteButton;
    this.deleteDivider = deleteDivider;
    this.deleteGroup = deleteGroup;
    this.deleteSelectButton = deleteSelectButton;
    this.editText = editText;
    this.emptyView = emptyView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.titleBar = titleBar;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static RecordActivityBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so at a break it names the view that was not found. For
    // example, if only R.id.refresh_layout is missing, the first seven lookups succeed and the
    // message names refresh_layout.
    missingId: {
      id = R.id.add_favorite;
      MaterialButton addFavorite = ViewBindings.findChildViewById(rootView, id);
      if (addFavorite == null) {
        break missingId;
      }

      id = R.id.delete_divider;
      View deleteDivider = ViewBindings.findChildViewById(rootView, id);
      if (deleteDivider == null) {
        break missingId;
      }

      id = R.id.delete_group;
      Group deleteGroup = ViewBindings.findChildViewById(rootView, id);
      if (deleteGroup == null) {
        break missingId;
      }

      id = R.id.delete_select;
      MaterialButton deleteSelect = ViewBindings.findChildViewById(rootView, id);
      if (deleteSelect == null) {
        break missingId;
      }

      id = R.id.edit;
      TextView edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.empty;
      EmptyView empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.top_bar;
      TitleBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order: addFavorite and deleteSelect
      // are both MaterialButtons, so swapping them would compile but bind each field to the other
      // button. A root that is not a ConstraintLayout fails the cast with ClassCastException.
      return new RecordActivityBinding((ConstraintLayout) rootView, addFavorite, deleteDivider,
          deleteGroup, deleteSelect, edit, empty, recyclerView, refreshLayout, topBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static RecordActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  public static RecordActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params; attaching happens through addView, which needs
    // parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
