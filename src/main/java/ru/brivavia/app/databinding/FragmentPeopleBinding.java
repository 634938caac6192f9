/*
 * Binds the people list layout, a FrameLayout root holding a RecyclerView and a
 * SwipeRefreshLayout. inflate inflates and hands the root to bind, which resolves both children by
 * id and either returns the binding or throws naming the first missing one.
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

public final class FragmentPeopleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvPeople;

  @NonNull
  public final SwipeRefreshLayout srlRefresh;

  /**
   * Private, reached only from bind after both lookups succeed, so neither public field is null.
   */
  private FragmentPeopleBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView rvPeople,
      @NonNull SwipeRefreshLayout srlRefresh) {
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
  public static FragmentPeopleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPeopleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout params; when attachToParent is true the root is added to it below,
    // so parent must not be null in that case.
    View root = inflater.inflate(R.layout.fragment_people, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPeopleBinding bind(@NonNull View rootView) {
    int id;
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

      // The cast fails with ClassCastException if the root view is not a FrameLayout; no lookup
      // checks the root type.
      return new FragmentPeopleBinding((FrameLayout) rootView, rvPeople, srlRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
