/*
 * Holds typed references to the views of a chat layout: two language buttons, two microphone
 * containers, a guideline, two icons, a list and a pull-to-refresh container. Both inflate
 * overloads end in bind. bind looks up every required view and either builds the binding or
 * throws, naming the first ID it could not find. Each view field is set once in the private
 * constructor, so a returned binding never holds a null view.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.mkfyg.translate.tool.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * A view binding class for the layout R.layout.fragment_chat_v7_left_right.
 */
@SuppressWarnings("ALL")
public final class ChatLeftRightBinding implements ViewBinding {
  /**
   * The layout's top-level view, exposed through getRoot rather than as a public field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up under the ID en, not under an ID matching the field name.
   */
  @NonNull
  public final MaterialButton enButton;

  @NonNull
  public final LinearLayout enMic;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView switchStateIcon;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final MaterialButton zhButton;

  @NonNull
  public final LinearLayout zhMic;

  /**
   * Private, so every instance has passed bind's null checks first.
   */
  private ChatLeftRightBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton enButton, @NonNull LinearLayout enMic, @NonNull Guideline guideline,
      @NonNull ImageView switchStateIcon, @NonNull ImageView leftIcon,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull MaterialButton zhButton, @NonNull LinearLayout zhMic) {
    this.rootView = rootView;
    this.enButton = enButton;
    this.enMic = enMic;
    this.guideline = guideline;
    this.switchStateIcon = switchStateIcon;
    this.leftIcon = leftIcon;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.zhButton = zhButton;
    this.zhMic = zhMic;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatLeftRightBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so no container shapes the root's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatLeftRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching is requested, so a given parent shapes
    // layout params while the add happens explicitly below. With attachToParent true and a null
    // parent, addView throws.
    View root = inflater.inflate(R.layout.fragment_chat_v7_left_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatLeftRightBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it names exactly the view that was not found.
    int id;
    missingId: {
      // Lookups run in a fixed order and stop at the first null. For example, if en and en_mic are
      // found but guideline is not, id still equals R.id.guideline when the block exits, and the
      // message names that resource.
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

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.iv_switch_state;
      ImageView switchStateIcon = ViewBindings.findChildViewById(rootView, id);
      if (switchStateIcon == null) {
        break missingId;
      }

      id = R.id.left_icon;
      ImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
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

      id = R.id.zh;
      MaterialButton zhButton = ViewBindings.findChildViewById(rootView, id);
      if (zhButton == null) {
        break missingId;
      }

      id = R.id.zh_mic;
      LinearLayout zhMic = ViewBindings.findChildViewById(rootView, id);
      if (zhMic == null) {
        break missingId;
      }

      // The cast runs only after all nine lookups succeed, so a root that is not a
      // ConstraintLayout fails here with ClassCastException rather than the missing-ID message.
      return new ChatLeftRightBinding((ConstraintLayout) rootView, enButton, enMic, guideline,
          switchStateIcon, leftIcon, recyclerView, refreshLayout, zhButton, zhMic);
    }
    // Reached only by a break; the numeric ID becomes its resource name so the exception text is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
