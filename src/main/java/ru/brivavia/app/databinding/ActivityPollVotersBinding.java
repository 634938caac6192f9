/*
 * Binds the poll-voters screen's layout to typed fields: a fragment container, a list, and the
 * root exposed a second time as vgRoot. inflate builds the tree from activity_poll_voters and
 * calls bind on the root. bind searches for the two child views and builds the holder only when
 * both exist.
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

public final class ActivityPollVotersBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final RecyclerView rvPoll;

  @NonNull
  public final CoordinatorLayout vgRoot;

  private ActivityPollVotersBinding(@NonNull CoordinatorLayout rootView,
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
  public static ActivityPollVotersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPollVotersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while not attaching lets the inflater size the root for that parent;
    // whether it is added is decided by the flag that follows.
    View root = inflater.inflate(R.layout.activity_poll_voters, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent this call throws, so the parent is required in
      // that case.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPollVotersBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = ru.brivavia.R.id.fragmentContainer;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // Runs only after fragmentContainer was found, so a missing rvPoll is reported by its own
      // name.
      id = ru.brivavia.R.id.rvPoll;
      RecyclerView rvPoll = ViewBindings.findChildViewById(rootView, id);
      if (rvPoll == null) {
        break missingId;
      }

      // The root stands in for vgRoot, so both fields point to the same view and no lookup is made
      // for it.
      CoordinatorLayout vgRoot = (CoordinatorLayout) rootView;

      return new ActivityPollVotersBinding((CoordinatorLayout) rootView, fragmentContainer, rvPoll,
          vgRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
