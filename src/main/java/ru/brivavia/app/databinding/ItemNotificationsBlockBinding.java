/*
 * Binds the item_notifications_block layout to final fields: a FrameLayout root with a
 * dismissed-state image and a title text. The inflate overloads inflate the layout and pass its
 * root to bind, which finds the two children by id. The vgChat field is the root itself, so vgChat
 * and getRoot return the same view.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.brivavia.app.R;

public final class ItemNotificationsBlockBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivDismissed;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final FrameLayout vgChat;

  private ItemNotificationsBlockBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivDismissed, @NonNull TextView tvTitle, @NonNull FrameLayout vgChat) {
    this.rootView = rootView;
    this.ivDismissed = ivDismissed;
    this.tvTitle = tvTitle;
    this.vgChat = vgChat;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNotificationsBlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNotificationsBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflating, so parent must be non-null whenever it is
    // true.
    View root = inflater.inflate(R.layout.item_notifications_block, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotificationsBlockBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup, so a break names the first missing child; for example,
    // ivDismissed absent gives a message naming ivDismissed.
    missingId: {
      id = ru.brivavia.R.id.ivDismissed;
      ImageView ivDismissed = ViewBindings.findChildViewById(rootView, id);
      if (ivDismissed == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // This is a plain cast of the root, not an id lookup, so it cannot trigger the missing-view
      // path; a non-FrameLayout root throws ClassCastException here.
      FrameLayout vgChat = (FrameLayout) rootView;

      return new ItemNotificationsBlockBinding((FrameLayout) rootView, ivDismissed, tvTitle,
          vgChat);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
