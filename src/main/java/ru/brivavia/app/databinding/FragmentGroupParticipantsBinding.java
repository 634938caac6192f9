/*
 * Gives typed access to the fragment_group_participants layout, a CoordinatorLayout root holding a
 * RecyclerView and a SwipeRefreshLayout. inflate builds the tree, may attach it to a parent, and
 * hands the root to bind. bind finds both children by id and returns the binding, or throws a
 * NullPointerException naming the one not found.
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

public final class FragmentGroupParticipantsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView rvParticipants;

  @NonNull
  public final SwipeRefreshLayout srlParticipants;

  /**
   * Called only from bind, once both views have been found, so neither field is null.
   */
  private FragmentGroupParticipantsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView rvParticipants, @NonNull SwipeRefreshLayout srlParticipants) {
    this.rootView = rootView;
    this.rvParticipants = rvParticipants;
    this.srlParticipants = srlParticipants;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGroupParticipantsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and no attachment, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGroupParticipantsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so it returns the layout root that bind needs; a given parent
    // only lends layout parameters.
    View root = inflater.inflate(R.layout.fragment_group_participants, parent, false);
    // With attachToParent true, parent must not be null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGroupParticipantsBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the missing view's id left in id.
    int id;
    // rvParticipants is checked before srlParticipants, so if both are missing the message names
    // rvParticipants.
    missingId: {
      id = ru.brivavia.R.id.rvParticipants;
      RecyclerView rvParticipants = ViewBindings.findChildViewById(rootView, id);
      if (rvParticipants == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.srlParticipants;
      SwipeRefreshLayout srlParticipants = ViewBindings.findChildViewById(rootView, id);
      if (srlParticipants == null) {
        break missingId;
      }

      // The cast requires the root to be a CoordinatorLayout, or it throws ClassCastException.
      return new FragmentGroupParticipantsBinding((CoordinatorLayout) rootView, rvParticipants,
          srlParticipants);
    }
    // Only the break statements lead here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
