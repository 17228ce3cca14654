/*
 * Gives typed access to the camera screen layout: a permission text and a camera PreviewView under
 * a FrameLayout root. Callers either inflate the layout through one of the two inflate methods,
 * both of which end in bind, or pass an existing root to bind directly. bind fails with a
 * NullPointerException naming the first child it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mkfyg.translate.tool.R;

public final class CameraBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView permission;

  @NonNull
  public final PreviewView previewView;

  private CameraBinding(@NonNull FrameLayout rootView, @NonNull TextView permission,
      @NonNull PreviewView previewView) {
    this.rootView = rootView;
    this.permission = permission;
    this.previewView = previewView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with a null parent and no attaching, so the root gets no layout params
   * from a container.
   */
  @NonNull
  public static CameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent goes to the inflater only so matching layout params can be built. Attaching stays
    // false here and is done by addView below, so root is the inflated view itself and not the
    // parent that an attaching inflate would return.
    View root = inflater.inflate(R.layout.fragment_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child that is missing.
    int id;
    missingId: {
      id = R.id.permission;
      TextView permission = ViewBindings.findChildViewById(rootView, id);
      if (permission == null) {
        break missingId;
      }

      // The preview is looked up only after the permission text is found, so when both are absent
      // the message names permission.
      id = R.id.preview_view;
      PreviewView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      // The cast assumes fragment_camera has a FrameLayout root; any other root type throws
      // ClassCastException here.
      return new CameraBinding((FrameLayout) rootView, permission, previewView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
