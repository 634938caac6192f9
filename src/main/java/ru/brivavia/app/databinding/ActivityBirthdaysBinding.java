/*
 * Exposes a RecyclerView and a TextView called emptyList under a LinearLayoutCompat root. Both
 * inflate methods end in bind. bind looks up the two views by ID and either builds the binding or
 * throws with the resource name of the first one missing. Filling the list and deciding which view
 * is shown are left to callers.
 */
package ru.brivavia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.brivavia.app.R;

public final class ActivityBirthdaysBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView emptyList;

  @NonNull
  public final RecyclerView rvBirthdays;

  /**
   * Only bind calls this, after both lookups succeed, so neither field is ever null.
   */
  private ActivityBirthdaysBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView emptyList, @NonNull RecyclerView rvBirthdays) {
    this.rootView = rootView;
    this.emptyList = emptyList;
    this.rvBirthdays = rvBirthdays;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBirthdaysBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBirthdaysBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so that root is the layout's own top view and not the parent; attaching,
    // if asked for, happens on the next line.
    View root = inflater.inflate(R.layout.activity_birthdays, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Unlike the other bindings, the root here must be a LinearLayoutCompat, or the cast at the
   * return throws ClassCastException.
   */
  @NonNull
  public static ActivityBirthdaysBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      id = ru.brivavia.R.id.emptyList;
      TextView emptyList = ViewBindings.findChildViewById(rootView, id);
      if (emptyList == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.rvBirthdays;
      RecyclerView rvBirthdays = ViewBindings.findChildViewById(rootView, id);
      if (rvBirthdays == null) {
        break missingId;
      }

      // Reached only when both emptyList and rvBirthdays were found.
      return new ActivityBirthdaysBinding((LinearLayoutCompat) rootView, emptyList, rvBirthdays);
    }
    // If both views are missing, only emptyList is named, because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
