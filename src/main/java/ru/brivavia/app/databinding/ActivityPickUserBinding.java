/*
 * Binds the user-picker screen's layout to typed fields: a search field, a user list and a search
 * card. inflate creates the tree from activity_pick_user and hands the root to bind, which looks
 * each view up beneath it. The holder is built only once all three are found, so its fields are
 * never null.
 */
package ru.brivavia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.brivavia.app.R;

public final class ActivityPickUserBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final RecyclerView rvUsers;

  @NonNull
  public final CardView vgSearch;

  /**
   * Private, so the only way to get an instance is through bind, after every view has been
   * checked.
   */
  private ActivityPickUserBinding(@NonNull CoordinatorLayout rootView, @NonNull EditText etSearch,
      @NonNull RecyclerView rvUsers, @NonNull CardView vgSearch) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.rvUsers = rvUsers;
    this.vgSearch = vgSearch;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPickUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPickUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching and then adding the root by hand lets the root take layout
    // params from the parent while the caller chooses whether it joins it.
    View root = inflater.inflate(R.layout.activity_pick_user, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPickUserBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = ru.brivavia.R.id.etSearch;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      // Reached only when etSearch was found; if rvUsers is then missing, the error names rvUsers,
      // and vgSearch is never looked up.
      id = ru.brivavia.R.id.rvUsers;
      RecyclerView rvUsers = ViewBindings.findChildViewById(rootView, id);
      if (rvUsers == null) {
        break missingId;
      }

      id = R.id.vgSearch;
      CardView vgSearch = ViewBindings.findChildViewById(rootView, id);
      if (vgSearch == null) {
        break missingId;
      }

      return new ActivityPickUserBinding((CoordinatorLayout) rootView, etSearch, rvUsers, vgSearch);
    }
    // Turns the last id tried into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
