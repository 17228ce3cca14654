/*
 * Binds the five required TextView children of the share layout to final fields and exposes its
 * ConstraintLayout root. Both inflate overloads end in bind, which checks the ids in order and
 * throws NullPointerException naming the first missing one, so a returned binding never holds a
 * null view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mkfyg.translate.tool.R;

public final class ShareLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each field refers to a view inside the same tree as rootView and is fixed at construction.
   */
  @NonNull
  public final TextView more;

  @NonNull
  public final TextView qq;

  @NonNull
  public final TextView sina;

  @NonNull
  public final TextView wechat;

  @NonNull
  public final TextView wechatPyq;

  private ShareLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull TextView more,
      @NonNull TextView qq, @NonNull TextView sina, @NonNull TextView wechat,
      @NonNull TextView wechatPyq) {
    this.rootView = rootView;
    this.more = more;
    this.qq = qq;
    this.sina = sina;
    this.wechat = wechat;
    this.wechatPyq = wechatPyq;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and calling addView afterwards means bind receives the inflated
    // root, not the parent. The parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_share_v7, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareLayoutBinding bind(@NonNull View rootView) {
    // Checks each required child in order; a missing one breaks out with its id.
    int id;
    // Lookup order is more, qq, sina, wechat, wechat_pyq. If only wechat_pyq is absent, four
    // lookups succeed before the break reports it.
    missingId: {
      id = R.id.more;
      TextView more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.qq;
      TextView qq = ViewBindings.findChildViewById(rootView, id);
      if (qq == null) {
        break missingId;
      }

      id = R.id.sina;
      TextView sina = ViewBindings.findChildViewById(rootView, id);
      if (sina == null) {
        break missingId;
      }

      id = R.id.wechat;
      TextView wechat = ViewBindings.findChildViewById(rootView, id);
      if (wechat == null) {
        break missingId;
      }

      id = R.id.wechat_pyq;
      TextView wechatPyq = ViewBindings.findChildViewById(rootView, id);
      if (wechatPyq == null) {
        break missingId;
      }

      return new ShareLayoutBinding((ConstraintLayout) rootView, more, qq, sina, wechat, wechatPyq);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is thrown instead of returning null, in line with the @NonNull contract
    // on bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
