/*
 * Binds the activity_add_participant layout. inflate creates the view tree, and bind finds six
 * required children by id. bind then returns a binding whose fields point at those children, or
 * throws a NullPointerException naming the first id that is absent. Callers reach the root
 * CoordinatorLayout through getRoot and the children through the public fields.
 */
package ru.brivavia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.brivavia.app.R;

public final class ActivityAddParticipantBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is typed as CoordinatorLayout to match the
   * cast in bind.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final RecyclerView rvUsers;

  @NonNull
  public final TextView tvActionAdd;

  @NonNull
  public final FrameLayout vgAddParticipants;

  @NonNull
  public final LinearLayout vgMain;

  @NonNull
  public final CardView vgSearch;

  private ActivityAddParticipantBinding(@NonNull CoordinatorLayout rootView,
      @NonNull EditText etSearch, @NonNull RecyclerView rvUsers, @NonNull TextView tvActionAdd,
      @NonNull FrameLayout vgAddParticipants, @NonNull LinearLayout vgMain,
      @NonNull CardView vgSearch) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.rvUsers = rvUsers;
    this.tvActionAdd = tvActionAdd;
    this.vgAddParticipants = vgAddParticipants;
    this.vgMain = vgMain;
    this.vgSearch = vgSearch;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddParticipantBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddParticipantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout parameters. Attaching is left to the next step,
    // so this call returns the layout root itself.
    View root = inflater.inflate(R.layout.activity_add_participant, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddParticipantBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set for the error message.
    int id;
    // The search order (etSearch, rvUsers, tvActionAdd, vgAddParticipants, vgMain, vgSearch)
    // decides which id is reported when more than one view is missing.
    missingId: {
      id = ru.brivavia.R.id.etSearch;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.rvUsers;
      RecyclerView rvUsers = ViewBindings.findChildViewById(rootView, id);
      if (rvUsers == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.tvActionAdd;
      TextView tvActionAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvActionAdd == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.vgAddParticipants;
      FrameLayout vgAddParticipants = ViewBindings.findChildViewById(rootView, id);
      if (vgAddParticipants == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.vgMain;
      LinearLayout vgMain = ViewBindings.findChildViewById(rootView, id);
      if (vgMain == null) {
        break missingId;
      }

      // vgSearch is the only id here taken from the imported ru.brivavia.app.R instead of
      // ru.brivavia.R.
      id = R.id.vgSearch;
      CardView vgSearch = ViewBindings.findChildViewById(rootView, id);
      if (vgSearch == null) {
        break missingId;
      }

      // The root is cast, not looked up. A root that is not a CoordinatorLayout throws
      // ClassCastException here even after all six children were found.
      return new ActivityAddParticipantBinding((CoordinatorLayout) rootView, etSearch, rvUsers,
          tvActionAdd, vgAddParticipants, vgMain, vgSearch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
