/*
 * Wraps the reactions layout, a CoordinatorLayout root holding a list and a pull-to-refresh
 * container, in one object with typed fields. Both inflate methods end in bind. bind takes the
 * root itself as clRoot, then looks up the two children and throws with the resource name of the
 * first one it does not find.
 */
package ru.brivavia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.brivavia.app.R;

public final class FragmentReactionsViewersBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Same object as rootView, since bind casts the root instead of searching among its children.
   */
  @NonNull
  public final CoordinatorLayout clRoot;

  @NonNull
  public final RecyclerView rvReactions;

  @NonNull
  public final SwipeRefreshLayout srlReactions;

  private FragmentReactionsViewersBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout clRoot, @NonNull RecyclerView rvReactions,
      @NonNull SwipeRefreshLayout srlReactions) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.rvReactions = rvReactions;
    this.srlReactions = srlReactions;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReactionsViewersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReactionsViewersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the root is attached below only when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_reactions_viewers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReactionsViewersBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // No lookup is done, so this step cannot break out; a root that is not a CoordinatorLayout
      // throws ClassCastException here, before any child id is checked.
      CoordinatorLayout clRoot = (CoordinatorLayout) rootView;

      id = R.id.rvReactions;
      RecyclerView rvReactions = ViewBindings.findChildViewById(rootView, id);
      if (rvReactions == null) {
        break missingId;
      }

      id = R.id.srlReactions;
      SwipeRefreshLayout srlReactions = ViewBindings.findChildViewById(rootView, id);
      if (srlReactions == null) {
        break missingId;
      }

      return new FragmentReactionsViewersBinding((CoordinatorLayout) rootView, clRoot, rvReactions,
          srlReactions);
    }
    // Reached only through a break, with id holding rvReactions or srlReactions, whichever failed
    // first in that order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
