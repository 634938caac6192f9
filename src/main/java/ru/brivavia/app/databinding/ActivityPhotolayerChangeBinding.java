/*
 * Wraps the activity_photolayer_change layout in an object exposing its CoordinatorLayout root, a
 * RecyclerView and a SwipeRefreshLayout. Either inflate overload builds the tree and passes it to
 * bind. Bind finds both children or throws naming the first one missing.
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

public final class ActivityPhotolayerChangeBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeLayout;

  /**
   * Private; bind calls it only after both lookups returned non-null views.
   */
  private ActivityPhotolayerChangeBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeLayout) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.swipeLayout = swipeLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhotolayerChangeBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root without parent LayoutParams, which the caller must attach itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotolayerChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false so bind receives this layout's root. A true attachToParent then
    // requires a non-null parent for the manual addView.
    View root = inflater.inflate(R.layout.activity_photolayer_change, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhotolayerChangeBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Both ids are read from ru.brivavia.R, not the imported R. They must match the layout's
      // ids, or bind throws.
      id = ru.brivavia.R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.swipeLayout;
      SwipeRefreshLayout swipeLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeLayout == null) {
        break missingId;
      }

      // The cast expects a CoordinatorLayout root, and any other type throws ClassCastException
      // here.
      return new ActivityPhotolayerChangeBinding((CoordinatorLayout) rootView, recyclerView,
          swipeLayout);
    }
    // Only reached by break. If recyclerView is present but swipeLayout is not, id equals
    // ru.brivavia.R.id.swipeLayout, and that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
