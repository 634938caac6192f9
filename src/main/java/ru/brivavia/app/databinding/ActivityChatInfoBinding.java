/*
 * Gives typed access to the views of the chat info layout, with each one found once at bind time
 * instead of by repeated lookups. Both inflate overloads inflate the layout detached, attach it to
 * the parent only on request, and then hand the layout root to bind. bind finds each required view
 * by id under that root, in a fixed order. It throws NullPointerException naming the first id it
 * cannot find. The root must be a CoordinatorLayout, because bind casts it both for rootView and
 * for vgRoot, and both fields hold that same object.
 */
package ru.brivavia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import ru.brivavia.app.R;

public final class ActivityChatInfoBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; bind stores this same object in vgRoot as
   * well.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarMain;

  @NonNull
  public final ConstraintLayout buttonsGroup;

  @NonNull
  public final SimpleDraweeView civAvatar;

  @NonNull
  public final View divider;

  @NonNull
  public final Group groupNoAdminInfo;

  @NonNull
  public final TextView ivDelete;

  @NonNull
  public final TextView ivLeave;

  @NonNull
  public final TextView ivNotifications;

  @NonNull
  public final ImageView ivOnlineStatus;

  @NonNull
  public final TextView rlAddPeople;

  @NonNull
  public final TabLayout tlGroup;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvNoAdminInfo;

  @NonNull
  public final TextView tvNotFound;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final FrameLayout vgNotFound;

  /**
   * Not found by id: bind takes it from the root it was given, so it is the root itself and not a
   * descendant.
   */
  @NonNull
  public final CoordinatorLayout vgRoot;

  @NonNull
  public final ViewPager vpGroup;

  /**
   * Private, so instances come only from bind, which calls it after every lookup has returned
   * non-null.
   */
  private ActivityChatInfoBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarMain, @NonNull ConstraintLayout buttonsGroup,
      @NonNull SimpleDraweeView civAvatar, @NonNull View divider, @NonNull Group groupNoAdminInfo,
      @NonNull TextView ivDelete, @NonNull TextView ivLeave, @NonNull TextView ivNotifications,
      @NonNull ImageView ivOnlineStatus, @NonNull TextView rlAddPeople, @NonNull TabLayout tlGroup,
      @NonNull Toolbar toolbar, @NonNull TextView tvDescription, @NonNull TextView tvNoAdminInfo,
      @NonNull TextView tvNotFound, @NonNull TextView tvStatus, @NonNull TextView tvTitle,
      @NonNull FrameLayout vgNotFound, @NonNull CoordinatorLayout vgRoot,
      @NonNull ViewPager vpGroup) {
    this.rootView = rootView;
    this.appBarMain = appBarMain;
    this.buttonsGroup = buttonsGroup;
    this.civAvatar = civAvatar;
    this.divider = divider;
    this.groupNoAdminInfo = groupNoAdminInfo;
    this.ivDelete = ivDelete;
    this.ivLeave = ivLeave;
    this.ivNotifications = ivNotifications;
    this.ivOnlineStatus = ivOnlineStatus;
    this.rlAddPeople = rlAddPeople;
    this.tlGroup = tlGroup;
    this.toolbar = toolbar;
    this.tvDescription = tvDescription;
    this.tvNoAdminInfo = tvNoAdminInfo;
    this.tvNotFound = tvNotFound;
    this.tvStatus = tvStatus;
    this.tvTitle = tvTitle;
    this.vgNotFound = vgNotFound;
    this.vgRoot = vgRoot;
    this.vpGroup = vpGroup;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true, because LayoutInflater would then
    // return the parent instead of the layout root, which bind needs. Passing parent still builds
    // the root's layout parameters for it, and addView attaches the root afterwards. A true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_chat_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatInfoBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the missing view.
    int id;
    // The block can only return a binding or break, so the code after it runs only when a view is
    // missing.
    missingId: {
      id = R.id.appBarMain;
      AppBarLayout appBarMain = ViewBindings.findChildViewById(rootView, id);
      if (appBarMain == null) {
        break missingId;
      }

      // Ids come from both ru.brivavia.R and ru.brivavia.app.R. Each must equal the id the layout
      // assigns, or the lookup returns null and bind throws.
      id = ru.brivavia.R.id.buttonsGroup;
      ConstraintLayout buttonsGroup = ViewBindings.findChildViewById(rootView, id);
      if (buttonsGroup == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.civAvatar;
      SimpleDraweeView civAvatar = ViewBindings.findChildViewById(rootView, id);
      if (civAvatar == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.groupNoAdminInfo;
      Group groupNoAdminInfo = ViewBindings.findChildViewById(rootView, id);
      if (groupNoAdminInfo == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.ivDelete;
      TextView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.ivLeave;
      TextView ivLeave = ViewBindings.findChildViewById(rootView, id);
      if (ivLeave == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.ivNotifications;
      TextView ivNotifications = ViewBindings.findChildViewById(rootView, id);
      if (ivNotifications == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.ivOnlineStatus;
      ImageView ivOnlineStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivOnlineStatus == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.rlAddPeople;
      TextView rlAddPeople = ViewBindings.findChildViewById(rootView, id);
      if (rlAddPeople == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.tlGroup;
      TabLayout tlGroup = ViewBindings.findChildViewById(rootView, id);
      if (tlGroup == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvNoAdminInfo;
      TextView tvNoAdminInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvNoAdminInfo == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.tvNotFound;
      TextView tvNotFound = ViewBindings.findChildViewById(rootView, id);
      if (tvNotFound == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vgNotFound;
      FrameLayout vgNotFound = ViewBindings.findChildViewById(rootView, id);
      if (vgNotFound == null) {
        break missingId;
      }

      // The root is cast, not looked up, so this step never breaks; a root that is not a
      // CoordinatorLayout throws ClassCastException here instead of the missing-view error.
      CoordinatorLayout vgRoot = (CoordinatorLayout) rootView;

      id = ru.brivavia.R.id.vpGroup;
      ViewPager vpGroup = ViewBindings.findChildViewById(rootView, id);
      if (vpGroup == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root is cast again for the rootView field.
      return new ActivityChatInfoBinding((CoordinatorLayout) rootView, appBarMain, buttonsGroup,
          civAvatar, divider, groupNoAdminInfo, ivDelete, ivLeave, ivNotifications, ivOnlineStatus,
          rlAddPeople, tlGroup, toolbar, tvDescription, tvNoAdminInfo, tvNotFound, tvStatus,
          tvTitle, vgNotFound, vgRoot, vpGroup);
    }
    // getResourceName gives the full package:type/entry name, so the message names the absent
    // layout entry; an id unknown to the resources would make this call throw
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here at bind time keeps a null from ever reaching a public field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
