/*
 * Holds the three required views of the activity_offline_manage layout: the offline switch, the
 * list and its EmptyView. inflate builds the tree and hands it to bind, which finds each child by
 * ID. bind throws on the first child it cannot find and otherwise returns a holder whose fields
 * never change.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.mkfyg.translate.tool.R;
import com.tools.app.view.EmptyView;

public final class ActivityOfflineManageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SwitchMaterial offlineSwitch;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final EmptyView empty;

  private ActivityOfflineManageBinding(@NonNull ConstraintLayout rootView, @NonNull SwitchMaterial offlineSwitch, @NonNull RecyclerView recyclerView, @NonNull EmptyView empty) {
    this.rootView = rootView;
    this.offlineSwitch = offlineSwitch;
    this.recyclerView = recyclerView;
    this.empty = empty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOfflineManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOfflineManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from adding the root itself, so the root is added once,
    // below, and only on request.
    View root = inflater.inflate(R.layout.activity_offline_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOfflineManageBinding bind(@NonNull View rootView) {
    int id;
    // break missingId leaves the block with id still set to the failed lookup and skips the
    // return. The lookups run switch, list, empty, in that order.
    missingId: {
      id = R.id.offline_switch;
      SwitchMaterial offlineSwitch = ViewBindings.findChildViewById(rootView, id);
      if (offlineSwitch == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.empty;
      EmptyView empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root throws
      // ClassCastException here even when all three children were found.
      return new ActivityOfflineManageBinding((ConstraintLayout) rootView, offlineSwitch, recyclerView, empty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
