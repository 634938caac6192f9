/*
 * Binds the group moderation list layout, whose root is a ConstraintLayout holding a RecyclerView,
 * its SwipeRefreshLayout and an empty-list text view. Callers get an instance from inflate, which
 * inflates and then binds, or from bind on an existing view; the private constructor is only
 * reached once all three lookups succeed.
 */
package ru.brivavia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.brivavia.app.R;

public final class FragmentModerateGroupsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvModerateGroups;

  @NonNull
  public final SwipeRefreshLayout srlModerateGroups;

  @NonNull
  public final TextView tvEmptyList;

  /**
   * Same object as rootView; bind takes it by casting the root, not by searching.
   */
  @NonNull
  public final ConstraintLayout vgRoot;

  private FragmentModerateGroupsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvModerateGroups, @NonNull SwipeRefreshLayout srlModerateGroups,
      @NonNull TextView tvEmptyList, @NonNull ConstraintLayout vgRoot) {
    this.rootView = rootView;
    this.rvModerateGroups = rvModerateGroups;
    this.srlModerateGroups = srlModerateGroups;
    this.tvEmptyList = tvEmptyList;
    this.vgRoot = vgRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentModerateGroupsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentModerateGroupsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done manually after inflation rather than by the inflater, so the value
    // returned to bind is the layout root and not parent; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_moderate_groups, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentModerateGroupsBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup jumps past the return to the throw below; lookups after the failing one
    // never run.
    missingId: {
      id = ru.brivavia.R.id.rvModerateGroups;
      RecyclerView rvModerateGroups = ViewBindings.findChildViewById(rootView, id);
      if (rvModerateGroups == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.srlModerateGroups;
      SwipeRefreshLayout srlModerateGroups = ViewBindings.findChildViewById(rootView, id);
      if (srlModerateGroups == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.tvEmptyList;
      TextView tvEmptyList = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyList == null) {
        break missingId;
      }

      ConstraintLayout vgRoot = (ConstraintLayout) rootView;

      return new FragmentModerateGroupsBinding((ConstraintLayout) rootView, rvModerateGroups,
          srlModerateGroups, tvEmptyList, vgRoot);
    }
    // getResourceName gives the full package:id/name form, so the exception message identifies the
    // view by name rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
