/*
 * Binds the layout_share view tree: six TextViews and one Flow helper under a ConstraintLayout
 * root. inflate builds the layout and passes its root to bind. bind resolves the seven views in
 * declaration order and throws a NullPointerException naming the first id it could not find. The
 * title id is read from com.mobile.auth.R rather than the app's R class, and the lookup matches on
 * that integer value.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.mkfyg.translate.tool.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ShareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView copy;

  /**
   * Flow is a ConstraintLayout helper that positions the views it references. It is a View in the
   * tree, so bind finds it by id like the others.
   */
  @NonNull
  public final Flow flow;

  @NonNull
  public final TextView more;

  @NonNull
  public final TextView save;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView wechat;

  @NonNull
  public final TextView wechatPyq;

  /**
   * Private, so an instance exists only once bind has found all seven views.
   */
  private ShareBinding(@NonNull ConstraintLayout rootView, @NonNull TextView copy,
      @NonNull Flow flow, @NonNull TextView more, @NonNull TextView save, @NonNull TextView title,
      @NonNull TextView wechat, @NonNull TextView wechatPyq) {
    this.rootView = rootView;
    this.copy = copy;
    this.flow = flow;
    this.more = more;
    this.save = save;
    this.title = title;
    this.wechat = wechat;
    this.wechatPyq = wechatPyq;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent means the root's layout_ attributes are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false, so inflate returns the layout's root. Attaching, when asked for, is
    // done separately below.
    View root = inflater.inflate(R.layout.layout_share, parent, false);
    if (attachToParent) {
      // parent must be non-null here, because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found, for the error message
    int id;
    missingId: {
      id = R.id.copy;
      TextView copy = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (copy == null) {
        break missingId;
      }

      id = R.id.flow;
      // A view with id flow that is not a Flow throws ClassCastException at this cast.
      Flow flow = (Flow) ViewBindings.findChildViewById(rootView, id);
      if (flow == null) {
        break missingId;
      }

      id = R.id.more;
      TextView more = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.save;
      TextView save = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = com.mobile.auth.R.id.title;
      // Matches on the integer held by com.mobile.auth.R.id.title, so the layout's title view is
      // found only if its id has that same value.
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.wechat;
      TextView wechat = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (wechat == null) {
        break missingId;
      }

      id = R.id.wechat_pyq;
      TextView wechatPyq = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (wechatPyq == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after every child lookup has passed.
      return new ShareBinding((ConstraintLayout) rootView, copy, flow, more, save, title, wechat,
          wechatPyq);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name, e.g. one ending in ":id/save" when save is the
    // first view missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
