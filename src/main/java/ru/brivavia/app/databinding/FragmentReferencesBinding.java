/*
 * Wraps the references layout in one object that exposes its list, its pull-to-refresh container
 * and a FrameLayout found among the root's children. Both inflate methods end in bind. bind checks
 * the three ids in order and builds the instance only when every view is present. The
 * CoordinatorLayout root stays private behind getRoot.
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

public final class FragmentReferencesBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView rvItems;

  @NonNull
  public final SwipeRefreshLayout srlReferences;

  /**
   * Found by id inside the tree, so it is a separate view from the root despite the name.
   */
  @NonNull
  public final FrameLayout vgRoot;

  private FragmentReferencesBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView rvItems, @NonNull SwipeRefreshLayout srlReferences,
      @NonNull FrameLayout vgRoot) {
    this.rootView = rootView;
    this.rvItems = rvItems;
    this.srlReferences = srlReferences;
    this.vgRoot = vgRoot;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReferencesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReferencesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; the root is attached below only when attachToParent
    // is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_references, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReferencesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The id is set before each lookup so the failure path can name it; a miss on rvItems stops
      // the search before srlReferences or vgRoot is checked.
      id = R.id.rvItems;
      RecyclerView rvItems = ViewBindings.findChildViewById(rootView, id);
      if (rvItems == null) {
        break missingId;
      }

      id = R.id.srlReferences;
      SwipeRefreshLayout srlReferences = ViewBindings.findChildViewById(rootView, id);
      if (srlReferences == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.vgRoot;
      FrameLayout vgRoot = ViewBindings.findChildViewById(rootView, id);
      if (vgRoot == null) {
        break missingId;
      }

      return new FragmentReferencesBinding((CoordinatorLayout) rootView, rvItems, srlReferences,
          vgRoot);
    }
    // Turns the saved id into its full name, in the form package:id/name, for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
