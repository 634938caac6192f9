/*
 * Binds the poll-details screen's layout to typed fields: a fragment container, the poll list, and
 * the root again under the name vgRoot. inflate creates the tree from activity_poll_details and
 * passes the root to bind. bind looks up the two child views and reuses the root for vgRoot, so
 * the holder's rootView and vgRoot are the same object.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.brivavia.app.R;

public final class ActivityPollDetailsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final RecyclerView rvPoll;

  @NonNull
  public final CoordinatorLayout vgRoot;

  private ActivityPollDetailsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull RecyclerView rvPoll,
      @NonNull CoordinatorLayout vgRoot) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.rvPoll = rvPoll;
    this.vgRoot = vgRoot;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPollDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPollDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is not attached here; the optional addView below does that, so the parent is used
    // only for layout params.
    View root = inflater.inflate(R.layout.activity_poll_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPollDetailsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Only two lookups can fail. If fragmentContainer is missing, the message names it and rvPoll
    // is never searched.
    missingId: {
      id = ru.brivavia.R.id.fragmentContainer;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.rvPoll;
      RecyclerView rvPoll = ViewBindings.findChildViewById(rootView, id);
      if (rvPoll == null) {
        break missingId;
      }

      // vgRoot is the root itself, not a child found by id. It has no lookup and can never trigger
      // the missing-view error; a non-CoordinatorLayout root fails this cast instead.
      CoordinatorLayout vgRoot = (CoordinatorLayout) rootView;

      return new ActivityPollDetailsBinding((CoordinatorLayout) rootView, fragmentContainer, rvPoll,
          vgRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
