/*
 * Binds the item_group_user layout: a FrameLayout root with a remove ImageView, a SimpleDraweeView
 * avatar and a name TextView, all required. inflate builds the view tree and passes it to bind.
 * bind resolves the three children in declaration order and either returns a filled binding or
 * throws, naming the first absent id.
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

import com.facebook.drawee.view.SimpleDraweeView;

import ru.brivavia.app.R;

public final class ItemGroupUserBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, typed as FrameLayout so callers need no cast.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivRemoveUser;

  @NonNull
  public final SimpleDraweeView sdvAvatar;

  @NonNull
  public final TextView tvUserName;

  private ItemGroupUserBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivRemoveUser,
      @NonNull SimpleDraweeView sdvAvatar, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.ivRemoveUser = ivRemoveUser;
    this.sdvAvatar = sdvAvatar;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGroupUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // addView runs before bind, so if a child is missing, the exception is thrown after the root
    // has already been added to parent.
    View root = inflater.inflate(R.layout.item_group_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupUserBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The lookup order sets which id is reported: ivRemoveUser, then sdvAvatar, then tvUserName.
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

      id = ru.brivavia.R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      return new ItemGroupUserBinding((FrameLayout) rootView, ivRemoveUser, sdvAvatar, tvUserName);
    }
    // Reached only through a break, with id still holding the id of the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
