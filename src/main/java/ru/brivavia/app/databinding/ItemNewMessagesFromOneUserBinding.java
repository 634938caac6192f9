/*
 * Binds the item_new_messages_from_one_user layout to final fields: a FrameLayout root with an
 * avatar image and a text for the new-message count. The inflate overloads inflate the layout and
 * pass its root to bind, which finds both children by id and builds the holder. Callers fill the
 * avatar and count through the public fields and place the view using getRoot.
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

public final class ItemNewMessagesFromOneUserBinding implements ViewBinding {
  /**
   * bind casts the root to FrameLayout only after both lookups succeed, so a wrong root type
   * surfaces as ClassCastException rather than the missing-view error.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView tvNewMessagesAmount;

  private ItemNewMessagesFromOneUserBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivAvatar, @NonNull TextView tvNewMessagesAmount) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.tvNewMessagesAmount = tvNewMessagesAmount;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewMessagesFromOneUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewMessagesFromOneUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The add is done here instead of by the inflater; attachToParent true with a null parent
    // throws from addView.
    View root = inflater.inflate(R.layout.item_new_messages_from_one_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewMessagesFromOneUserBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order decides which id is reported: if ivAvatar is absent, the message names
    // ivAvatar even when tvNewMessagesAmount is also absent.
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

      return new ItemNewMessagesFromOneUserBinding((FrameLayout) rootView, ivAvatar,
          tvNewMessagesAmount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
