/*
 * Binds the activity_debug layout, exposing its CoordinatorLayout root and a single RecyclerView.
 * inflate creates the layout and forwards its root to bind. bind either finds the RecyclerView and
 * returns the binding, or throws naming the missing id.
 */
package ru.brivavia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.brivavia.app.R;

public final class ActivityDebugBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * The only required child; bind fails if no descendant of the root carries this id.
   */
  @NonNull
  public final RecyclerView filesAttachments;

  private ActivityDebugBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView filesAttachments) {
    this.rootView = rootView;
    this.filesAttachments = filesAttachments;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDebugBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the root comes back; parent, if given, only shapes layout parameters
    // unless attachToParent adds it below.
    View root = inflater.inflate(R.layout.activity_debug, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDebugBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // The only lookup, using an id read from ru.brivavia.R rather than the imported
      // ru.brivavia.app.R.
      id = ru.brivavia.R.id.filesAttachments;
      RecyclerView filesAttachments = ViewBindings.findChildViewById(rootView, id);
      if (filesAttachments == null) {
        break missingId;
      }

      // The root is cast, so a non-CoordinatorLayout root throws ClassCastException even after the
      // RecyclerView was found.
      return new ActivityDebugBinding((CoordinatorLayout) rootView, filesAttachments);
    }
    // With a single lookup, the message can only name filesAttachments.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
