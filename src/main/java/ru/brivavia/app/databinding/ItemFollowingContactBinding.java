/*
 * Binds item_following_contact, whose root is a SwipeLayout, to typed fields for a contact row: an
 * avatar, online-status and write icons, name, description and delete texts, and several
 * containers. Both inflate overloads inflate the layout and delegate to bind. bind looks up ten
 * children by ID in a fixed order and takes the swipe root itself by cast. Any absent child stops
 * binding with a NullPointerException that names it, so a returned instance has every field set.
 * getRoot and swipeLayout return the same SwipeLayout.
 */
package ru.brivavia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import ru.brivavia.app.R;
import ru.rambler.libs.swipe_layout.SwipeLayout;

public final class ItemFollowingContactBinding implements ViewBinding {
  @NonNull
  private final SwipeLayout rootView;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final SimpleDraweeView ivAvatar;

  @NonNull
  public final ImageView ivOnlineStatus;

  @NonNull
  public final ImageView ivWrite;

  @NonNull
  public final LinearLayout linearLayoutNameDescription;

  /**
   * Same object as rootView; the root carries this ID itself rather than a child.
   */
  @NonNull
  public final SwipeLayout swipeLayout;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvUserDescription;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvUserNameSingle;

  @NonNull
  public final RelativeLayout userContainer;

  /**
   * Private; its twelve arguments follow bind's lookup order, and rootView and swipeLayout are the
   * same view.
   */
  private ItemFollowingContactBinding(@NonNull SwipeLayout rootView, @NonNull FrameLayout frame,
      @NonNull SimpleDraweeView ivAvatar, @NonNull ImageView ivOnlineStatus,
      @NonNull ImageView ivWrite, @NonNull LinearLayout linearLayoutNameDescription,
      @NonNull SwipeLayout swipeLayout, @NonNull TextView tvDelete,
      @NonNull TextView tvUserDescription, @NonNull TextView tvUserName,
      @NonNull TextView tvUserNameSingle, @NonNull RelativeLayout userContainer) {
    this.rootView = rootView;
    this.frame = frame;
    this.ivAvatar = ivAvatar;
    this.ivOnlineStatus = ivOnlineStatus;
    this.ivWrite = ivWrite;
    this.linearLayoutNameDescription = linearLayoutNameDescription;
    this.swipeLayout = swipeLayout;
    this.tvDelete = tvDelete;
    this.tvUserDescription = tvUserDescription;
    this.tvUserName = tvUserName;
    this.tvUserNameSingle = tvUserNameSingle;
    this.userContainer = userContainer;
  }

  @Override
  @NonNull
  public SwipeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFollowingContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFollowingContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and attaching, if requested, happens in the
    // next step.
    View root = inflater.inflate(R.layout.item_following_contact, parent, false);
    if (attachToParent) {
      // This needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFollowingContactBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups start at frame and end at userContainer, stopping at the first one that fails. For
      // example, if tvUserName and userContainer are both absent, the checks stop at tvUserName
      // and the message names it.
      id = R.id.frame;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.ivAvatar;
      SimpleDraweeView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.ivOnlineStatus;
      ImageView ivOnlineStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivOnlineStatus == null) {
        break missingId;
      }

      id = R.id.ivWrite;
      ImageView ivWrite = ViewBindings.findChildViewById(rootView, id);
      if (ivWrite == null) {
        break missingId;
      }

      id = R.id.linearLayoutNameDescription;
      LinearLayout linearLayoutNameDescription = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutNameDescription == null) {
        break missingId;
      }

      // Taken by cast because findChildViewById searches only below the root and would miss the
      // root's own ID. The cast has no null check, so it leaves id unchanged at
      // linearLayoutNameDescription's ID.
      SwipeLayout swipeLayout = (SwipeLayout) rootView;

      id = ru.brivavia.R.id.tvDelete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tvUserDescription;
      TextView tvUserDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvUserDescription == null) {
        break missingId;
      }

      // tvUserName and tvUserNameSingle are both required, so the layout must contain each of
      // them.
      id = ru.brivavia.R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tvUserNameSingle;
      TextView tvUserNameSingle = ViewBindings.findChildViewById(rootView, id);
      if (tvUserNameSingle == null) {
        break missingId;
      }

      id = R.id.userContainer;
      RelativeLayout userContainer = ViewBindings.findChildViewById(rootView, id);
      if (userContainer == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed; the root must be a SwipeLayout for this cast
      // and the earlier one to succeed.
      return new ItemFollowingContactBinding((SwipeLayout) rootView, frame, ivAvatar, ivOnlineStatus,
          ivWrite, linearLayoutNameDescription, swipeLayout, tvDelete, tvUserDescription, tvUserName,
          tvUserNameSingle, userContainer);
    }
    // The resource name of the last ID assigned, which belongs to the view that was not found,
    // goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
