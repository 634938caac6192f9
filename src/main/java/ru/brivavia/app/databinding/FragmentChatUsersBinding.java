/*
 * Gives typed access to the fragment_chat_users layout, a CoordinatorLayout root holding the
 * rvUsers RecyclerView. inflate builds the tree, may attach it to a parent, and passes the root to
 * bind. bind looks up rvUsers by id and returns the binding; if rvUsers is missing it raises a
 * NullPointerException carrying its resource name.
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

public final class FragmentChatUsersBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView rvUsers;

  /**
   * The same instance as rootView: it is taken from the root, not found by id.
   */
  @NonNull
  public final CoordinatorLayout vgRoot;

  private FragmentChatUsersBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView rvUsers, @NonNull CoordinatorLayout vgRoot) {
    this.rootView = rootView;
    this.rvUsers = rvUsers;
    this.vgRoot = vgRoot;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatUsersBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and no attachment, so the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatUsersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root, not the parent, is returned. A true
    // attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_chat_users, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatUsersBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the missing view's id left in id.
    int id;
    missingId: {
      id = ru.brivavia.R.id.rvUsers;
      RecyclerView rvUsers = ViewBindings.findChildViewById(rootView, id);
      if (rvUsers == null) {
        break missingId;
      }

      // The cast needs the root to be a CoordinatorLayout; by this point rvUsers has already been
      // found.
      CoordinatorLayout vgRoot = (CoordinatorLayout) rootView;

      return new FragmentChatUsersBinding((CoordinatorLayout) rootView, rvUsers, vgRoot);
    }
    // There is only one lookup, so id here is always rvUsers' id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
