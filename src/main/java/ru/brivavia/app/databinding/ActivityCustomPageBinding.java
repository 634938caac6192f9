/*
 * Binds the activity_custom_page layout: a CoordinatorLayout root holding an app bar, a toolbar, a
 * swipe-to-refresh container and a RecyclerView. Callers get an instance from inflate, which
 * inflates the layout and passes its root to bind, or from bind directly. bind resolves the four
 * children in declaration order and throws with the name of the first one missing.
 */
package ru.brivavia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import ru.brivavia.app.R;

public final class ActivityCustomPageBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout ablSearch;

  @NonNull
  public final RecyclerView rvWidgets;

  @NonNull
  public final SwipeRefreshLayout srlCustomPage;

  /**
   * Holds the androidx.appcompat Toolbar view itself, whereas ActivityCreateGroupBinding reaches
   * its toolbar through a nested ContentToolbarBinding.
   */
  @NonNull
  public final Toolbar toolbar;

  private ActivityCustomPageBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout ablSearch, @NonNull RecyclerView rvWidgets,
      @NonNull SwipeRefreshLayout srlCustomPage, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.ablSearch = ablSearch;
    this.rvWidgets = rvWidgets;
    this.srlCustomPage = srlCustomPage;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached so the root is returned. With a non-null parent the inflater
    // still derives layout parameters from it.
    View root = inflater.inflate(R.layout.activity_custom_page, parent, false);
    // Attaching is done by hand, and only on request; the one-argument overload passes a null
    // parent and false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomPageBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so that a missing view can be reported by name.
    int id;
    // A null lookup breaks out to the error path. The block returns only after ablSearch,
    // rvWidgets, srlCustomPage and toolbar are all found, in that order.
    missingId: {
      id = R.id.ablSearch;
      AppBarLayout ablSearch = ViewBindings.findChildViewById(rootView, id);
      if (ablSearch == null) {
        break missingId;
      }

      id = R.id.rvWidgets;
      RecyclerView rvWidgets = ViewBindings.findChildViewById(rootView, id);
      if (rvWidgets == null) {
        break missingId;
      }

      id = R.id.srlCustomPage;
      SwipeRefreshLayout srlCustomPage = ViewBindings.findChildViewById(rootView, id);
      if (srlCustomPage == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root of any type other than CoordinatorLayout throws
      // ClassCastException here.
      return new ActivityCustomPageBinding((CoordinatorLayout) rootView, ablSearch, rvWidgets,
          srlCustomPage, toolbar);
    }
    // id names the lookup that just failed, for example R.id.srlCustomPage when the refresh
    // container is absent, and is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
