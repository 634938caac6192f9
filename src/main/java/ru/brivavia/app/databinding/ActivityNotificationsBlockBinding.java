/*
 * Holds the notifications-block layout: a CoordinatorLayout root with a single RecyclerView.
 * inflate builds the tree and passes the root to bind. bind finds the list and returns the holder,
 * or throws naming the ID when the list is absent.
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

public final class ActivityNotificationsBlockBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView rvChats;

  private ActivityNotificationsBlockBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView rvChats) {
    this.rootView = rootView;
    this.rvChats = rvChats;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotificationsBlockBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the returned root is unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotificationsBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent needs a non-null parent, because the add is done explicitly below.
    View root = inflater.inflate(R.layout.activity_notifications_block, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotificationsBlockBinding bind(@NonNull View rootView) {
    // With only one required child, a plain if replaces the labeled block, and the exception is
    // thrown in place with that child's resource name.
    int id = ru.brivavia.R.id.rvChats;
    RecyclerView rvChats = ViewBindings.findChildViewById(rootView, id);
    if (rvChats == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root is cast without a check, so a root of another type throws ClassCastException here.
    return new ActivityNotificationsBlockBinding((CoordinatorLayout) rootView, rvChats);
  }
}
