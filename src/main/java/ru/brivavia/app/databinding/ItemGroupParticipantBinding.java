/*
 * Binds the item_group_participant layout: it takes an inflated view tree whose root is a
 * ConstraintLayout, looks up nine required child views by id, and holds them in public final
 * fields so callers need no repeated findViewById calls. Both inflate overloads end in bind, which
 * is the one place where views are resolved and checked. Ids are read from two resource classes,
 * ru.brivavia.app.R and ru.brivavia.R, so each id must exist in the class its lookup names.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import ru.brivavia.app.R;

public final class ItemGroupParticipantBinding implements ViewBinding {
  /**
   * The inflated root, returned by getRoot; bind casts to ConstraintLayout, so the layout's top
   * element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flMain;

  @NonNull
  public final SimpleDraweeView ivAvatar;

  @NonNull
  public final ImageView ivMenu;

  @NonNull
  public final ImageView ivOnlineStatus;

  @NonNull
  public final ImageView ivPhotolayer;

  @NonNull
  public final LinearLayoutCompat nameContent;

  @NonNull
  public final TextView tvAdmin;

  @NonNull
  public final TextView tvGroupPosition;

  @NonNull
  public final TextView tvName;

  private ItemGroupParticipantBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flMain,
      @NonNull SimpleDraweeView ivAvatar, @NonNull ImageView ivMenu,
      @NonNull ImageView ivOnlineStatus, @NonNull ImageView ivPhotolayer,
      @NonNull LinearLayoutCompat nameContent, @NonNull TextView tvAdmin,
      @NonNull TextView tvGroupPosition, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.flMain = flMain;
    this.ivAvatar = ivAvatar;
    this.ivMenu = ivMenu;
    this.ivOnlineStatus = ivOnlineStatus;
    this.ivPhotolayer = ivPhotolayer;
    this.nameContent = nameContent;
    this.tvAdmin = tvAdmin;
    this.tvGroupPosition = tvGroupPosition;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGroupParticipantBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupParticipantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and attaching is done by hand below. The parent
    // is still passed so the root's layout params match that parent type. When attachToParent is
    // true, parent must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_group_participant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupParticipantBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step stores its id before searching, so a break carries the id of the first view not
    // found. For example, if flMain exists but ivAvatar does not, id holds the ivAvatar id when
    // the block is left.
    missingId: {
      id = R.id.flMain;
      FrameLayout flMain = ViewBindings.findChildViewById(rootView, id);
      if (flMain == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.ivAvatar;
      SimpleDraweeView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivMenu;
      ImageView ivMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivMenu == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.ivOnlineStatus;
      ImageView ivOnlineStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivOnlineStatus == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.ivPhotolayer;
      ImageView ivPhotolayer = ViewBindings.findChildViewById(rootView, id);
      if (ivPhotolayer == null) {
        break missingId;
      }

      id = R.id.nameContent;
      LinearLayoutCompat nameContent = ViewBindings.findChildViewById(rootView, id);
      if (nameContent == null) {
        break missingId;
      }

      id = R.id.tvAdmin;
      TextView tvAdmin = ViewBindings.findChildViewById(rootView, id);
      if (tvAdmin == null) {
        break missingId;
      }

      id = R.id.tvGroupPosition;
      TextView tvGroupPosition = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupPosition == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; the cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new ItemGroupParticipantBinding((ConstraintLayout) rootView, flMain, ivAvatar, ivMenu,
          ivOnlineStatus, ivPhotolayer, nameContent, tvAdmin, tvGroupPosition, tvName);
    }
    // Turns the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
