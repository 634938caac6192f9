/*
 * Binds the item_messenger_user layout to typed fields: a FrameLayout root holding an avatar
 * image, a new-message count text and a count container. Both inflate overloads turn the layout
 * into a view tree and pass its root to bind. bind looks up each child by id and builds the
 * holder, and it can also be called directly on a root that is already inflated. The fields are
 * final, so a binding always refers to the views it was built from.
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

public final class ItemMessengerUserBinding implements ViewBinding {
  /**
   * Held only for getRoot; bind casts the incoming root to FrameLayout, so a root of any other
   * type fails there with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView tvNewMessagesAmount;

  @NonNull
  public final FrameLayout vgMessagesCount;

  private ItemMessengerUserBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivAvatar,
      @NonNull TextView tvNewMessagesAmount, @NonNull FrameLayout vgMessagesCount) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.tvNewMessagesAmount = tvNewMessagesAmount;
    this.vgMessagesCount = vgMessagesCount;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessengerUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessengerUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so its layout params can be applied, but attaching is left to the next
    // step; when attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.item_messenger_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessengerUserBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id holding the first absent
    // view; for example, with ivAvatar present and tvNewMessagesAmount absent, the exception names
    // tvNewMessagesAmount.
    missingId: {
      id = ru.brivavia.R.id.ivAvatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tvNewMessagesAmount;
      TextView tvNewMessagesAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvNewMessagesAmount == null) {
        break missingId;
      }

      id = R.id.vgMessagesCount;
      FrameLayout vgMessagesCount = ViewBindings.findChildViewById(rootView, id);
      if (vgMessagesCount == null) {
        break missingId;
      }

      return new ItemMessengerUserBinding((FrameLayout) rootView, ivAvatar, tvNewMessagesAmount,
          vgMessagesCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
