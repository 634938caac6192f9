/*
 * Binds the select-people layout, whose root is a FrameLayout, and exposes a people RecyclerView
 * and a SwipeRefreshLayout. inflate loads the layout and hands the root to bind, and bind can also
 * be called directly on an already inflated root. Both child views are required. bind throws a
 * NullPointerException naming the first one it cannot find.
 */
package ru.brivavia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.brivavia.app.R;

public final class ActivitySelectPeopleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvPeople;

  @NonNull
  public final SwipeRefreshLayout srlRefresh;

  private ActivitySelectPeopleBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView rvPeople, @NonNull SwipeRefreshLayout srlRefresh) {
    this.rootView = rootView;
    this.rvPeople = rvPeople;
    this.srlRefresh = srlRefresh;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectPeopleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectPeopleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so that bind receives the layout's own root. The conditional
    // addView attaches it only when asked.
    View root = inflater.inflate(R.layout.activity_select_people, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectPeopleBinding bind(@NonNull View rootView) {
    int id;
    // The two lookups run in order: if both views are absent, id still holds rvPeople at the
    // break, so rvPeople is the one reported.
    missingId: {
      id = ru.brivavia.R.id.rvPeople;
      RecyclerView rvPeople = ViewBindings.findChildViewById(rootView, id);
      if (rvPeople == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.srlRefresh;
      SwipeRefreshLayout srlRefresh = ViewBindings.findChildViewById(rootView, id);
      if (srlRefresh == null) {
        break missingId;
      }

      // The cast assumes the root passed in is a FrameLayout. A root of another type fails here
      // with a ClassCastException, after both children were found.
      return new ActivitySelectPeopleBinding((FrameLayout) rootView, rvPeople, srlRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
