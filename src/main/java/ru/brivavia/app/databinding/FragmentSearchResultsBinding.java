/*
 * Wraps the search results layout in one object with a container for nested fragments, the result
 * list, its pull-to-refresh container, and the root itself as vgRoot. Both inflate methods end in
 * bind. bind looks up the three children in order and throws with the first missing id. Only after
 * that does it cast the root, so vgRoot and rootView refer to one view.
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

public final class FragmentSearchResultsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Found by id among the root's children, so it can host another fragment inside this screen.
   */
  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final RecyclerView rvResults;

  @NonNull
  public final SwipeRefreshLayout srlResults;

  /**
   * Set from the root cast rather than from a lookup, so it is the same object getRoot returns.
   */
  @NonNull
  public final CoordinatorLayout vgRoot;

  private FragmentSearchResultsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull RecyclerView rvResults,
      @NonNull SwipeRefreshLayout srlResults, @NonNull CoordinatorLayout vgRoot) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.rvResults = rvResults;
    this.srlResults = srlResults;
    this.vgRoot = vgRoot;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchResultsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching happens below only on request, and then
    // parent must not be null.
    View root = inflater.inflate(R.layout.fragment_search_results, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchResultsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The checks run in the order fragmentContainer, rvResults, srlResults, and the first miss
      // breaks out with id still set to it.
      id = ru.brivavia.R.id.fragmentContainer;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.rvResults;
      RecyclerView rvResults = ViewBindings.findChildViewById(rootView, id);
      if (rvResults == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.srlResults;
      SwipeRefreshLayout srlResults = ViewBindings.findChildViewById(rootView, id);
      if (srlResults == null) {
        break missingId;
      }

      // Runs after all lookups succeed, so a missing child is reported before a root of the wrong
      // type would throw ClassCastException.
      CoordinatorLayout vgRoot = (CoordinatorLayout) rootView;

      return new FragmentSearchResultsBinding((CoordinatorLayout) rootView, fragmentContainer,
          rvResults, srlResults, vgRoot);
    }
    // Turns the saved id into its full name, in the form package:id/name, so the message names the
    // view that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
