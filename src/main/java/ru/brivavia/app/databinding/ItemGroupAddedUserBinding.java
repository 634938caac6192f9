/*
 * Binds the item_group_added_user layout to typed fields: a RelativeLayout root holding a frame,
 * an avatar, a name and a remove icon. inflate creates the tree and calls bind. bind finds each
 * child in order and returns the holder, or throws a NullPointerException naming the first id it
 * could not find. flBase is looked up with the app package's R.id and the other three views with
 * ru.brivavia.R.id.
 */
package ru.brivavia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import ru.brivavia.app.R;

public final class ItemGroupAddedUserBinding implements ViewBinding {
  /**
   * Returned by getRoot; every public field is a view found below it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flBase;

  @NonNull
  public final ImageView ivRemoveUser;

  @NonNull
  public final SimpleDraweeView sdvAvatar;

  @NonNull
  public final TextView tvName;

  private ItemGroupAddedUserBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout flBase,
      @NonNull ImageView ivRemoveUser, @NonNull SimpleDraweeView sdvAvatar,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.flBase = flBase;
    this.ivRemoveUser = ivRemoveUser;
    this.sdvAvatar = sdvAvatar;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGroupAddedUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupAddedUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout params here. When attachToParent is true, parent must be non-null,
    // since addView is then called on it.
    View root = inflater.inflate(R.layout.item_group_added_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupAddedUserBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.flBase;
      // Searches the root's descendants only; a view with this id but a type other than
      // FrameLayout fails the cast with ClassCastException instead of being reported missing.
      FrameLayout flBase = ViewBindings.findChildViewById(rootView, id);
      if (flBase == null) {
        break missingId;
      }

      // Lookups match the integer id only. These ru.brivavia.R.id values must equal the ids in the
      // inflated layout, or the view is reported missing.
      id = ru.brivavia.R.id.ivRemoveUser;
      ImageView ivRemoveUser = ViewBindings.findChildViewById(rootView, id);
      if (ivRemoveUser == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.sdvAvatar;
      SimpleDraweeView sdvAvatar = ViewBindings.findChildViewById(rootView, id);
      if (sdvAvatar == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemGroupAddedUserBinding((RelativeLayout) rootView, flBase, ivRemoveUser,
          sdvAvatar, tvName);
    }
    // id still holds the value of the failed lookup, so when only the name view is absent the
    // message names tvName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
