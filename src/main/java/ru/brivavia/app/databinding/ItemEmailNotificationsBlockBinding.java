/*
 * Binds item_email_notifications_block, a FrameLayout root that doubles as vgChat, to typed fields
 * for a dismiss icon and a title text. inflate inflates the layout and passes the root to bind.
 * bind finds the icon and then the title, takes vgChat by casting the root, and throws naming the
 * first child it could not find.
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

public final class ItemEmailNotificationsBlockBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivDismissed;

  @NonNull
  public final TextView tvTitle;

  /**
   * vgChat is the root FrameLayout under its own ID, the same object getRoot returns.
   */
  @NonNull
  public final FrameLayout vgChat;

  private ItemEmailNotificationsBlockBinding(@NonNull FrameLayout rootView,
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
  public static ItemEmailNotificationsBlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEmailNotificationsBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_email_notifications_block, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEmailNotificationsBlockBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // ivDismissed is checked before tvTitle, so when both are absent the error names
      // ivDismissed.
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

      // The root is cast rather than looked up because its ID belongs to the root, which
      // findChildViewById does not search. Because this step comes after both lookups, it runs
      // only once both children exist.
      FrameLayout vgChat = (FrameLayout) rootView;

      // rootView and vgChat are the same view passed twice.
      return new ItemEmailNotificationsBlockBinding((FrameLayout) rootView, ivDismissed, tvTitle,
          vgChat);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
