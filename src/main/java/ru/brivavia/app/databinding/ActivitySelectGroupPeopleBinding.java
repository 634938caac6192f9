/*
 * Holds typed references into the select-group-people layout: a save button, two RelativeLayouts
 * and two RecyclerViews, under a CoordinatorLayout root. Both inflate overloads inflate the layout
 * and delegate to bind, which is also the entry point for a view that already exists. bind checks
 * the five ids in field order and stops at the first absent one. The error therefore reports only
 * that first missing view, even if later ones are absent too.
 */
package ru.brivavia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.brivavia.app.R;

public final class ActivitySelectGroupPeopleBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final RelativeLayout rlBase;

  @NonNull
  public final RelativeLayout rlSave;

  @NonNull
  public final RecyclerView rvPeople;

  @NonNull
  public final RecyclerView rvSelectedUsers;

  /**
   * Private so that instances come only from bind, which supplies a non-null view for every field.
   */
  private ActivitySelectGroupPeopleBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Button btnSave, @NonNull RelativeLayout rlBase, @NonNull RelativeLayout rlSave,
      @NonNull RecyclerView rvPeople, @NonNull RecyclerView rvSelectedUsers) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.rlBase = rlBase;
    this.rlSave = rlSave;
    this.rvPeople = rvPeople;
    this.rvSelectedUsers = rvSelectedUsers;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectGroupPeopleBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToParent false, the root is left detached and its own layout
    // params are not built against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectGroupPeopleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_select_group_people, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectGroupPeopleBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in field order. If rlSave and rvPeople are both absent, the break happens at
    // rlSave with id still set to rlSave, so only that view is named.
    missingId: {
      id = ru.brivavia.R.id.btnSave;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.rlBase;
      RelativeLayout rlBase = ViewBindings.findChildViewById(rootView, id);
      if (rlBase == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.rlSave;
      RelativeLayout rlSave = ViewBindings.findChildViewById(rootView, id);
      if (rlSave == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.rvPeople;
      RecyclerView rvPeople = ViewBindings.findChildViewById(rootView, id);
      if (rvPeople == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.rvSelectedUsers;
      RecyclerView rvSelectedUsers = ViewBindings.findChildViewById(rootView, id);
      if (rvSelectedUsers == null) {
        break missingId;
      }

      return new ActivitySelectGroupPeopleBinding((CoordinatorLayout) rootView, btnSave, rlBase,
          rlSave, rvPeople, rvSelectedUsers);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message. The
    // method leaves only by the return inside the block or by this throw.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
