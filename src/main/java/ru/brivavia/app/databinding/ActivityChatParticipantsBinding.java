/*
 * Gives typed access to the views of the chat participants layout: an app bar, a toolbar and a
 * RecyclerView of users. Both inflate overloads inflate the layout detached and pass its root to
 * bind. bind finds the views by id and throws NullPointerException naming the first one it cannot
 * find. The root must be a CoordinatorLayout, since bind casts it for rootView and for
 * activityChatSettings.
 */
package ru.brivavia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import ru.brivavia.app.R;

public final class ActivityChatParticipantsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout ablSettings;

  /**
   * Same object as rootView; bind fills it by casting the root, not by an id lookup.
   */
  @NonNull
  public final CoordinatorLayout activityChatSettings;

  @NonNull
  public final RecyclerView rvUsers;

  @NonNull
  public final Toolbar toolbar;

  private ActivityChatParticipantsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout ablSettings, @NonNull CoordinatorLayout activityChatSettings,
      @NonNull RecyclerView rvUsers, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.ablSettings = ablSettings;
    this.activityChatSettings = activityChatSettings;
    this.rvUsers = rvUsers;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatParticipantsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatParticipantsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that the layout root, not the parent, reaches bind; addView
    // then attaches it when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_chat_participants, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatParticipantsBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      id = R.id.ablSettings;
      AppBarLayout ablSettings = ViewBindings.findChildViewById(rootView, id);
      if (ablSettings == null) {
        break missingId;
      }

      // A cast and not a lookup, so id still holds ablSettings's id here; a root of another type
      // throws ClassCastException.
      CoordinatorLayout activityChatSettings = (CoordinatorLayout) rootView;

      id = ru.brivavia.R.id.rvUsers;
      RecyclerView rvUsers = ViewBindings.findChildViewById(rootView, id);
      if (rvUsers == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityChatParticipantsBinding((CoordinatorLayout) rootView, ablSettings,
          activityChatSettings, rvUsers, toolbar);
    }
    // id holds the id of the lookup that returned null, and its resource name goes into the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
