/*
 * Gives typed access to the fragment_group_docs layout, whose CoordinatorLayout root contains a
 * RecyclerView, a SwipeRefreshLayout and two FrameLayouts. inflate builds the tree from the layout
 * resource, may attach it to a parent, and calls bind. bind resolves all four children by id and
 * returns the binding, or throws a NullPointerException naming the first one absent.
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

public final class FragmentGroupDocsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView rvDocs;

  @NonNull
  public final SwipeRefreshLayout srlDocs;

  @NonNull
  public final FrameLayout vgPrivateState;

  /**
   * A FrameLayout found by id under the root, so it is a different view from getRoot(), which is a
   * CoordinatorLayout.
   */
  @NonNull
  public final FrameLayout vgRoot;

  /**
   * Private, so only bind creates instances, after all four views have been found.
   */
  private FragmentGroupDocsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView rvDocs, @NonNull SwipeRefreshLayout srlDocs,
      @NonNull FrameLayout vgPrivateState, @NonNull FrameLayout vgRoot) {
    this.rootView = rootView;
    this.rvDocs = rvDocs;
    this.srlDocs = srlDocs;
    this.vgPrivateState = vgPrivateState;
    this.vgRoot = vgRoot;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGroupDocsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGroupDocsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root rather than the parent; parent
    // only supplies layout parameters.
    View root = inflater.inflate(R.layout.fragment_group_docs, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGroupDocsBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the missing view's id left in id.
    int id;
    // The order is rvDocs, srlDocs, vgPrivateState, vgRoot, so if only vgPrivateState and vgRoot
    // are missing the message names vgPrivateState.
    missingId: {
      id = ru.brivavia.R.id.rvDocs;
      RecyclerView rvDocs = ViewBindings.findChildViewById(rootView, id);
      if (rvDocs == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.srlDocs;
      SwipeRefreshLayout srlDocs = ViewBindings.findChildViewById(rootView, id);
      if (srlDocs == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.vgPrivateState;
      FrameLayout vgPrivateState = ViewBindings.findChildViewById(rootView, id);
      if (vgPrivateState == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.vgRoot;
      FrameLayout vgRoot = ViewBindings.findChildViewById(rootView, id);
      if (vgRoot == null) {
        break missingId;
      }

      // The cast needs the root to be a CoordinatorLayout; all four lookups have passed by then.
      return new FragmentGroupDocsBinding((CoordinatorLayout) rootView, rvDocs, srlDocs,
          vgPrivateState, vgRoot);
    }
    // Reached only by a break, with id holding the first missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
