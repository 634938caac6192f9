/*
 * Gives typed access to the badge choice layout: a fragment container, a SwipeRefreshLayout and a
 * RecyclerView of badges. Both inflate overloads inflate the layout detached and let bind find the
 * three children by id, in order. bind throws NullPointerException naming the first one that is
 * missing. The root must be a CoordinatorLayout, since it is cast both for rootView and for
 * vgRoot.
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

public final class ActivityChooseBadgeBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final RecyclerView rvBadges;

  @NonNull
  public final SwipeRefreshLayout srlBadges;

  @NonNull
  public final CoordinatorLayout vgRoot;

  private ActivityChooseBadgeBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull RecyclerView rvBadges,
      @NonNull SwipeRefreshLayout srlBadges, @NonNull CoordinatorLayout vgRoot) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.rvBadges = rvBadges;
    this.srlBadges = srlBadges;
    this.vgRoot = vgRoot;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChooseBadgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChooseBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root for bind, and addView attaches it
    // only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_choose_badge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChooseBadgeBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      id = ru.brivavia.R.id.fragmentContainer;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.rvBadges;
      RecyclerView rvBadges = ViewBindings.findChildViewById(rootView, id);
      if (rvBadges == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.srlBadges;
      SwipeRefreshLayout srlBadges = ViewBindings.findChildViewById(rootView, id);
      if (srlBadges == null) {
        break missingId;
      }

      // vgRoot is the root itself, cast rather than looked up, so it cannot break the block; it
      // and rootView refer to one object.
      CoordinatorLayout vgRoot = (CoordinatorLayout) rootView;

      return new ActivityChooseBadgeBinding((CoordinatorLayout) rootView, fragmentContainer,
          rvBadges, srlBadges, vgRoot);
    }
    // Runs only after a break, with id set to the lookup that failed, so the message names that
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
