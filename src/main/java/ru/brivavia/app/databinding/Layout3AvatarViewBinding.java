/*
 * Binds a row of three avatar images inflated from layout_3_avatar_view under a LinearLayout root.
 * bind resolves ivAvatar1, ivAvatar2 and ivAvatar3 in order and throws a NullPointerException
 * naming the first missing one. Besides its own inflate entry points, it is built by
 * ItemTotalReactionsBinding.bind and LayoutChatReactionBinding.bind on an avatarView child they
 * find. Those bindings fail if any of the three avatars is absent there.
 */
package ru.brivavia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import ru.brivavia.app.R;

public final class Layout3AvatarViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SimpleDraweeView ivAvatar1;

  @NonNull
  public final SimpleDraweeView ivAvatar2;

  @NonNull
  public final SimpleDraweeView ivAvatar3;

  private Layout3AvatarViewBinding(@NonNull LinearLayout rootView,
      @NonNull SimpleDraweeView ivAvatar1, @NonNull SimpleDraweeView ivAvatar2,
      @NonNull SimpleDraweeView ivAvatar3) {
    this.rootView = rootView;
    this.ivAvatar1 = ivAvatar1;
    this.ivAvatar2 = ivAvatar2;
    this.ivAvatar3 = ivAvatar3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Layout3AvatarViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Layout3AvatarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root parent-based layout params;
    // addView then attaches it only when asked.
    View root = inflater.inflate(R.layout.layout_3_avatar_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Layout3AvatarViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.ivAvatar1;
      SimpleDraweeView ivAvatar1 = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar1 == null) {
        break missingId;
      }

      id = R.id.ivAvatar2;
      SimpleDraweeView ivAvatar2 = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar2 == null) {
        break missingId;
      }

      id = R.id.ivAvatar3;
      SimpleDraweeView ivAvatar3 = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar3 == null) {
        break missingId;
      }

      // When bound from an enclosing layout, rootView is the avatarView child, which must be a
      // LinearLayout for this cast to pass.
      return new Layout3AvatarViewBinding((LinearLayout) rootView, ivAvatar1, ivAvatar2, ivAvatar3);
    }
    // Only one of the three avatar ids can be reported: the first that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
