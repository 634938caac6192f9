/*
 * Holds the new-chat layout: a ConstraintLayout root with a nested app-bar binding and a
 * RecyclerView of users. inflate creates the view tree and passes the root to bind. bind finds the
 * app bar, wraps it in its own binding, then finds the list, and throws naming whichever ID is
 * missing first.
 */
package ru.brivavia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.brivavia.app.R;

public final class ActivityNewChatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is exposed as a nested binding, so the app bar's children are reached through it rather
   * than directly.
   */
  @NonNull
  public final ContentAppbarWithViewBinding appBar;

  @NonNull
  public final RecyclerView rvUsers;

  private ActivityNewChatBinding(@NonNull ConstraintLayout rootView,
      @NonNull ContentAppbarWithViewBinding appBar, @NonNull RecyclerView rvUsers) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.rvUsers = rvUsers;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching happens in the next step and requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_new_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewChatBinding bind(@NonNull View rootView) {
    // Required child views are looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.appBar;
      // The app bar is found as a generic View so it can be passed to the nested binding's bind.
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      ContentAppbarWithViewBinding binding_appBar = ContentAppbarWithViewBinding.bind(appBar);

      // This lookup runs only after the app bar has been found and bound. If both are missing, the
      // message names the app bar.
      id = ru.brivavia.R.id.rvUsers;
      RecyclerView rvUsers = ViewBindings.findChildViewById(rootView, id);
      if (rvUsers == null) {
        break missingId;
      }

      // The cast to ConstraintLayout is the one step not guarded by a lookup, and it fails with
      // ClassCastException on another root type.
      return new ActivityNewChatBinding((ConstraintLayout) rootView, binding_appBar, rvUsers);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
