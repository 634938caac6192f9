/*
 * Binds the item_moderate_group_request layout to final fields: a ConstraintLayout root with
 * accept and decline buttons, a SimpleDraweeView avatar, and user name and position texts. The
 * inflate overloads inflate the layout and hand its root to bind, which looks up the children in a
 * fixed order and stops at the first one that is absent. postLayout is never looked up by id; it
 * is the root itself, so postLayout and getRoot return the same object. Callers read the public
 * fields to fill in or wire up one request row.
 */
package ru.brivavia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import ru.brivavia.app.R;

public final class ItemModerateGroupRequestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnAcceptRequest;

  @NonNull
  public final Button btnDeclineRequest;

  @NonNull
  public final SimpleDraweeView ivAvatar;

  /**
   * Same object as rootView, so changes made through either name affect the one root view.
   */
  @NonNull
  public final ConstraintLayout postLayout;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvUserPosition;

  private ItemModerateGroupRequestBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnAcceptRequest, @NonNull Button btnDeclineRequest,
      @NonNull SimpleDraweeView ivAvatar, @NonNull ConstraintLayout postLayout,
      @NonNull TextView tvUserName, @NonNull TextView tvUserPosition) {
    this.rootView = rootView;
    this.btnAcceptRequest = btnAcceptRequest;
    this.btnDeclineRequest = btnDeclineRequest;
    this.ivAvatar = ivAvatar;
    this.postLayout = postLayout;
    this.tvUserName = tvUserName;
    this.tvUserPosition = tvUserPosition;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemModerateGroupRequestBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the caller must add the returned root to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemModerateGroupRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets it build layout params for the root while the add is deferred;
    // attachToParent true with a null parent throws from addView.
    View root = inflater.inflate(R.layout.item_moderate_group_request, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemModerateGroupRequestBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before every search, so after a break it names the first view not found;
    // for example, if both buttons exist but ivAvatar does not, the exception names ivAvatar.
    missingId: {
      id = ru.brivavia.R.id.btnAcceptRequest;
      Button btnAcceptRequest = ViewBindings.findChildViewById(rootView, id);
      if (btnAcceptRequest == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.btnDeclineRequest;
      Button btnDeclineRequest = ViewBindings.findChildViewById(rootView, id);
      if (btnDeclineRequest == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.ivAvatar;
      SimpleDraweeView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      // This step is a plain cast with no id check; a root that is not a ConstraintLayout throws
      // ClassCastException here, before the name and position lookups run, instead of the
      // missing-view NullPointerException.
      ConstraintLayout postLayout = (ConstraintLayout) rootView;

      id = ru.brivavia.R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.tvUserPosition;
      TextView tvUserPosition = ViewBindings.findChildViewById(rootView, id);
      if (tvUserPosition == null) {
        break missingId;
      }

      return new ItemModerateGroupRequestBinding((ConstraintLayout) rootView, btnAcceptRequest,
          btnDeclineRequest, ivAvatar, postLayout, tvUserName, tvUserPosition);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
