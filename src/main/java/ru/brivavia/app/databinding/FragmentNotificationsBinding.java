/*
 * Binds the notifications layout: an empty-state text, the notification list and a
 * SwipeRefreshLayout under a CoordinatorLayout root. inflate inflates then calls bind; bind looks
 * the three children up in order and returns a fully populated binding, or throws with the
 * resource name of the first one it could not find.
 */
package ru.brivavia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.brivavia.app.R;

public final class FragmentNotificationsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView emptyList;

  @NonNull
  public final RecyclerView rvNotifications;

  @NonNull
  public final SwipeRefreshLayout srlRefresh;

  /**
   * Same object as rootView, obtained in bind by casting the root rather than by a lookup.
   */
  @NonNull
  public final CoordinatorLayout vgRoot;

  private FragmentNotificationsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView emptyList, @NonNull RecyclerView rvNotifications,
      @NonNull SwipeRefreshLayout srlRefresh, @NonNull CoordinatorLayout vgRoot) {
    this.rootView = rootView;
    this.emptyList = emptyList;
    this.rvNotifications = rvNotifications;
    this.srlRefresh = srlRefresh;
    this.vgRoot = vgRoot;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the inflated root gets no container layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below instead of by the inflater, so bind receives the layout
    // root; parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationsBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out here with id on the failing view; e.g. when emptyList exists but
    // rvNotifications does not, srlRefresh is never searched and rvNotifications is reported.
    missingId: {
      id = ru.brivavia.R.id.emptyList;
      TextView emptyList = ViewBindings.findChildViewById(rootView, id);
      if (emptyList == null) {
        break missingId;
      }

      id = R.id.rvNotifications;
      RecyclerView rvNotifications = ViewBindings.findChildViewById(rootView, id);
      if (rvNotifications == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.srlRefresh;
      SwipeRefreshLayout srlRefresh = ViewBindings.findChildViewById(rootView, id);
      if (srlRefresh == null) {
        break missingId;
      }

      CoordinatorLayout vgRoot = (CoordinatorLayout) rootView;

      return new FragmentNotificationsBinding((CoordinatorLayout) rootView, emptyList,
          rvNotifications, srlRefresh, vgRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
