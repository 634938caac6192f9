/*
 * Binds a layout whose only exposed view is its CoordinatorLayout root, so the binding offers
 * nothing beyond getRoot. inflate and bind follow the same path as the other bindings, except that
 * bind does no ID lookups.
 */
package ru.brivavia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import ru.brivavia.app.R;

public final class ActivityAttachPhotoBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  private ActivityAttachPhotoBinding(@NonNull CoordinatorLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAttachPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAttachPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_attach_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAttachPhotoBinding bind(@NonNull View rootView) {
    // Checked explicitly because no lookup runs here that would otherwise fail on a null root. A
    // null argument throws with the parameter name as its message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityAttachPhotoBinding((CoordinatorLayout) rootView);
  }
}
