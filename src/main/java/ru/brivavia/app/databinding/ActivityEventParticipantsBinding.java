/*
 * Binds the event participants layout, whose only required child is the RecyclerView
 * rvParticipants. inflate inflates R.layout.activity_event_participants and hands the root to
 * bind. bind looks up that one view and builds the instance, or throws NullPointerException naming
 * the id if the view is absent.
 */
package ru.brivavia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.brivavia.app.R;

public final class ActivityEventParticipantsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView rvParticipants;

  private ActivityEventParticipantsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView rvParticipants) {
    this.rootView = rootView;
    this.rvParticipants = rvParticipants;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEventParticipantsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEventParticipantsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches by hand when asked; attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_event_participants, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEventParticipantsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The id comes from ru.brivavia.R, while the layout comes from this package's R, so the view
      // is found only if the two values match.
      id = ru.brivavia.R.id.rvParticipants;
      RecyclerView rvParticipants = ViewBindings.findChildViewById(rootView, id);
      if (rvParticipants == null) {
        break missingId;
      }

      // Requires the root to be a CoordinatorLayout, or the cast throws ClassCastException.
      return new ActivityEventParticipantsBinding((CoordinatorLayout) rootView, rvParticipants);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
