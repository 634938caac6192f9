/*
 * Binds the settings layout: a CoordinatorLayout root holding fourteen SwitchCompat toggles. Four
 * are named scEnable and ten are named scNotifications. inflate loads the layout and passes the
 * root to bind, which looks up every switch by id. The binding is created only when all fourteen
 * are present. The fields are public and final, so callers can read and change each switch's state
 * through these references without further lookups.
 */
package ru.brivavia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.brivavia.app.R;

public final class ActivitySettingsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final SwitchCompat scEnableLED;

  @NonNull
  public final SwitchCompat scEnablePush;

  @NonNull
  public final SwitchCompat scEnableSound;

  @NonNull
  public final SwitchCompat scEnableVibration;

  @NonNull
  public final SwitchCompat scNotificationsAddedToGroup;

  @NonNull
  public final SwitchCompat scNotificationsCommentLike;

  @NonNull
  public final SwitchCompat scNotificationsCommentMention;

  @NonNull
  public final SwitchCompat scNotificationsCommentUseful;

  @NonNull
  public final SwitchCompat scNotificationsCommentedPostReply;

  @NonNull
  public final SwitchCompat scNotificationsInvitedToGroup;

  @NonNull
  public final SwitchCompat scNotificationsNewFollower;

  @NonNull
  public final SwitchCompat scNotificationsPostLike;

  @NonNull
  public final SwitchCompat scNotificationsPostMention;

  @NonNull
  public final SwitchCompat scNotificationsPostReply;

  /**
   * Argument order must match the call at the end of bind. All fourteen view parameters share the
   * type SwitchCompat, so swapping two would still compile but would wire the wrong switch to a
   * field.
   */
  private ActivitySettingsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull SwitchCompat scEnableLED, @NonNull SwitchCompat scEnablePush,
      @NonNull SwitchCompat scEnableSound, @NonNull SwitchCompat scEnableVibration,
      @NonNull SwitchCompat scNotificationsAddedToGroup,
      @NonNull SwitchCompat scNotificationsCommentLike,
      @NonNull SwitchCompat scNotificationsCommentMention,
      @NonNull SwitchCompat scNotificationsCommentUseful,
      @NonNull SwitchCompat scNotificationsCommentedPostReply,
      @NonNull SwitchCompat scNotificationsInvitedToGroup,
      @NonNull SwitchCompat scNotificationsNewFollower,
      @NonNull SwitchCompat scNotificationsPostLike,
      @NonNull SwitchCompat scNotificationsPostMention,
      @NonNull SwitchCompat scNotificationsPostReply) {
    this.rootView = rootView;
    this.scEnableLED = scEnableLED;
    this.scEnablePush = scEnablePush;
    this.scEnableSound = scEnableSound;
    this.scEnableVibration = scEnableVibration;
    this.scNotificationsAddedToGroup = scNotificationsAddedToGroup;
    this.scNotificationsCommentLike = scNotificationsCommentLike;
    this.scNotificationsCommentMention = scNotificationsCommentMention;
    this.scNotificationsCommentUseful = scNotificationsCommentUseful;
    this.scNotificationsCommentedPostReply = scNotificationsCommentedPostReply;
    this.scNotificationsInvitedToGroup = scNotificationsInvitedToGroup;
    this.scNotificationsNewFollower = scNotificationsNewFollower;
    this.scNotificationsPostLike = scNotificationsPostLike;
    this.scNotificationsPostMention = scNotificationsPostMention;
    this.scNotificationsPostReply = scNotificationsPostReply;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent: the root gets no container-derived layout params and
    // is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while keeping attachToRoot false lets the inflater build layout params
    // for the root from that parent. The conditional addView below then performs the attach
    // exactly once.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup overwrites id before searching, so when a break happens id names exactly the
    // switch that failed. Lookups stop at the first failure, so when several switches are absent,
    // only the earliest in this order is reported.
    missingId: {
      id = ru.brivavia.R.id.scEnableLED;
      SwitchCompat scEnableLED = ViewBindings.findChildViewById(rootView, id);
      if (scEnableLED == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.scEnablePush;
      SwitchCompat scEnablePush = ViewBindings.findChildViewById(rootView, id);
      if (scEnablePush == null) {
        break missingId;
      }

      // Example: if scEnableSound is absent, the LED and push lookups succeed, id is left at
      // scEnableSound, and the exception message names that resource.
      id = ru.brivavia.R.id.scEnableSound;
      SwitchCompat scEnableSound = ViewBindings.findChildViewById(rootView, id);
      if (scEnableSound == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.scEnableVibration;
      SwitchCompat scEnableVibration = ViewBindings.findChildViewById(rootView, id);
      if (scEnableVibration == null) {
        break missingId;
      }

      // The ten scNotifications switches follow, checked in the same order as the fields and
      // constructor parameters.
      id = ru.brivavia.R.id.scNotificationsAddedToGroup;
      SwitchCompat scNotificationsAddedToGroup = ViewBindings.findChildViewById(rootView, id);
      if (scNotificationsAddedToGroup == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.scNotificationsCommentLike;
      SwitchCompat scNotificationsCommentLike = ViewBindings.findChildViewById(rootView, id);
      if (scNotificationsCommentLike == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.scNotificationsCommentMention;
      SwitchCompat scNotificationsCommentMention = ViewBindings.findChildViewById(rootView, id);
      if (scNotificationsCommentMention == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.scNotificationsCommentUseful;
      SwitchCompat scNotificationsCommentUseful = ViewBindings.findChildViewById(rootView, id);
      if (scNotificationsCommentUseful == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.scNotificationsCommentedPostReply;
      SwitchCompat scNotificationsCommentedPostReply = ViewBindings.findChildViewById(rootView, id);
      if (scNotificationsCommentedPostReply == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.scNotificationsInvitedToGroup;
      SwitchCompat scNotificationsInvitedToGroup = ViewBindings.findChildViewById(rootView, id);
      if (scNotificationsInvitedToGroup == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.scNotificationsNewFollower;
      SwitchCompat scNotificationsNewFollower = ViewBindings.findChildViewById(rootView, id);
      if (scNotificationsNewFollower == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.scNotificationsPostLike;
      SwitchCompat scNotificationsPostLike = ViewBindings.findChildViewById(rootView, id);
      if (scNotificationsPostLike == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.scNotificationsPostMention;
      SwitchCompat scNotificationsPostMention = ViewBindings.findChildViewById(rootView, id);
      if (scNotificationsPostMention == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.scNotificationsPostReply;
      SwitchCompat scNotificationsPostReply = ViewBindings.findChildViewById(rootView, id);
      if (scNotificationsPostReply == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups returned non-null views, which is what backs the
      // NonNull annotations on the fields.
      return new ActivitySettingsBinding((CoordinatorLayout) rootView, scEnableLED, scEnablePush,
          scEnableSound, scEnableVibration, scNotificationsAddedToGroup, scNotificationsCommentLike,
          scNotificationsCommentMention, scNotificationsCommentUseful,
          scNotificationsCommentedPostReply, scNotificationsInvitedToGroup,
          scNotificationsNewFollower, scNotificationsPostLike, scNotificationsPostMention,
          scNotificationsPostReply);
    }
    // Resolves the failing numeric id to its full resource name so the exception message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
