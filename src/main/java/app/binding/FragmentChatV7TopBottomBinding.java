/*
 * Binds the two-pane conversation screen of fragment_chat_v7_top_bottom: a SmartRefreshLayout, top
 * and bottom RecyclerViews, toggle and close icons, zh and en MaterialButtons, and two
 * LinearLayout mic areas. inflate produces the tree, and bind finds the nine children in a fixed
 * order. bind returns a holder only when all nine exist and otherwise throws with the name of the
 * first ID it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.mkfyg.translate.tool.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/** A view binding class for the layout R.layout.fragment_chat_v7_top_bottom. */
public final class FragmentChatV7TopBottomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView topRecyclerView;

  @NonNull
  public final RecyclerView bottomRecyclerView;

  @NonNull
  public final ImageView toggleButton;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final MaterialButton zhButton;

  @NonNull
  public final MaterialButton enButton;

  /**
   * enMic and zhMic are LinearLayouts, not buttons. Their lookups run en_mic first, then zh_mic,
   * the reverse of the zh/en button order.
   */
  @NonNull
  public final LinearLayout enMic;

  @NonNull
  public final LinearLayout zhMic;

  private FragmentChatV7TopBottomBinding(@NonNull ConstraintLayout rootView, @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView topRecyclerView, @NonNull RecyclerView bottomRecyclerView, @NonNull ImageView toggleButton, @NonNull ImageView closeButton, @NonNull MaterialButton zhButton, @NonNull MaterialButton enButton, @NonNull LinearLayout enMic, @NonNull LinearLayout zhMic) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.topRecyclerView = topRecyclerView;
    this.bottomRecyclerView = bottomRecyclerView;
    this.toggleButton = toggleButton;
    this.closeButton = closeButton;
    this.zhButton = zhButton;
    this.enButton = enButton;
    this.enMic = enMic;
    this.zhMic = zhMic;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatV7TopBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatV7TopBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching and then calling addView separately means the root is added at
    // most once. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.fragment_chat_v7_top_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatV7TopBottomBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id and then searches, so the code after this block can be reached only
    // through a break.
    missingId: {
      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.top_recycler_view;
      RecyclerView topRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (topRecyclerView == null) {
        break missingId;
      }

      id = R.id.bottom_recycler_view;
      RecyclerView bottomRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (bottomRecyclerView == null) {
        break missingId;
      }

      // The IDs toggle and close map to toggleButton and closeButton; zh and en below map to
      // zhButton and enButton.
      id = R.id.toggle;
      ImageView toggleButton = ViewBindings.findChildViewById(rootView, id);
      if (toggleButton == null) {
        break missingId;
      }

      // close is also an ID on the practice screen. Each binding searches only under its own
      // rootView, so the shared name does not clash.
      id = R.id.close;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.zh;
      MaterialButton zhButton = ViewBindings.findChildViewById(rootView, id);
      if (zhButton == null) {
        break missingId;
      }

      id = R.id.en;
      MaterialButton enButton = ViewBindings.findChildViewById(rootView, id);
      if (enButton == null) {
        break missingId;
      }

      id = R.id.en_mic;
      LinearLayout enMic = ViewBindings.findChildViewById(rootView, id);
      if (enMic == null) {
        break missingId;
      }

      id = R.id.zh_mic;
      LinearLayout zhMic = ViewBindings.findChildViewById(rootView, id);
      if (zhMic == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException even after all
      // nine children were found.
      return new FragmentChatV7TopBottomBinding((ConstraintLayout) rootView, refreshLayout, topRecyclerView, bottomRecyclerView, toggleButton, closeButton, zhButton, enButton, enMic, zhMic);
    }
    // For example, a layout without bottom_recycler_view passes the first two lookups and breaks
    // at the third with id set to R.id.bottom_recycler_view, so the exception message ends with
    // that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
