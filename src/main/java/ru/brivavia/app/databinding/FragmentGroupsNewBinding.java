/*
 * Wraps an inflated groups screen whose root is a CoordinatorLayout, with typed references to its
 * frame container, list and swipe-refresh views. Both inflate overloads inflate the layout and
 * pass its root to bind, which resolves each view once so later access is a field read.
 */
package ru.brivavia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.brivavia.app.R;

public final class FragmentGroupsNewBinding implements ViewBinding {
  @NonNull
  private final androidx.coordinatorlayout.widget.CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final RecyclerView rvGroups;

  @NonNull
  public final SwipeRefreshLayout srlGroups;

  /**
   * Same object as rootView, made public under this name; bind casts the root instead of searching
   * for a child.
   */
  @NonNull
  public final CoordinatorLayout vgRoot;

  private FragmentGroupsNewBinding(@NonNull androidx.coordinatorlayout.widget.CoordinatorLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull RecyclerView rvGroups,
      @NonNull SwipeRefreshLayout srlGroups, @NonNull CoordinatorLayout vgRoot) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.rvGroups = rvGroups;
    this.srlGroups = srlGroups;
    this.vgRoot = vgRoot;
  }

  @Override
  @NonNull
  public androidx.coordinatorlayout.widget.CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGroupsNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGroupsNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching: parent only supplies layout params, and
    // attaching is done below so bind always gets the layout root. When attachToParent is true,
    // parent must be non-null since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_groups_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGroupsNewBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores id before its lookup, so a break leaves id naming the first view not found;
    // the throw below then turns it into a package:id/name resource string, e.g. one ending in
    // id/rvGroups.
    missingId: {
      id = ru.brivavia.R.id.fragmentContainer;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.rvGroups;
      RecyclerView rvGroups = ViewBindings.findChildViewById(rootView, id);
      if (rvGroups == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.srlGroups;
      SwipeRefreshLayout srlGroups = ViewBindings.findChildViewById(rootView, id);
      if (srlGroups == null) {
        break missingId;
      }

      CoordinatorLayout vgRoot = (CoordinatorLayout) rootView;

      return new FragmentGroupsNewBinding((CoordinatorLayout) rootView, fragmentContainer,
          rvGroups, srlGroups, vgRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
