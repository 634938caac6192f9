/*
 * Binds the reaction viewer row layout to typed views. inflate inflates
 * R.layout.item_message_reactions_viewers and passes the root to bind, which finds four required
 * children by id and builds one holder around the ConstraintLayout root, or throws
 * NullPointerException naming the first id it could not find.
 */
package ru.brivavia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import ru.brivavia.app.R;

public final class ItemMessageReactionsViewersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SimpleDraweeView civAvatar;

  @NonNull
  public final TextView tvEmoji;

  @NonNull
  public final TextView tvPosition;

  @NonNull
  public final TextView tvUserName;

  private ItemMessageReactionsViewersBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleDraweeView civAvatar, @NonNull TextView tvEmoji, @NonNull TextView tvPosition,
      @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.civAvatar = civAvatar;
    this.tvEmoji = tvEmoji;
    this.tvPosition = tvPosition;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageReactionsViewersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageReactionsViewersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params; the view is attached by hand below, and a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_message_reactions_viewers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageReactionsViewersBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go in field order and stop at the first null; id then still holds that view's id for
    // the report after the block.
    missingId: {
      // civAvatar, tvPosition and tvUserName use ids from ru.brivavia.R, while tvEmoji uses
      // ru.brivavia.app.R. Each must exist in the layout.
      id = ru.brivavia.R.id.civAvatar;
      SimpleDraweeView civAvatar = ViewBindings.findChildViewById(rootView, id);
      if (civAvatar == null) {
        break missingId;
      }

      id = R.id.tvEmoji;
      TextView tvEmoji = ViewBindings.findChildViewById(rootView, id);
      if (tvEmoji == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.tvPosition;
      TextView tvPosition = ViewBindings.findChildViewById(rootView, id);
      if (tvPosition == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // The root is not looked up, only cast, so a root of another type throws ClassCastException
      // instead of the missing-view error.
      return new ItemMessageReactionsViewersBinding((ConstraintLayout) rootView, civAvatar, tvEmoji,
          tvPosition, tvUserName);
    }
    // If tvPosition is absent, civAvatar and tvEmoji were found, id equals
    // ru.brivavia.R.id.tvPosition, and getResourceName resolves it to its package:type/entry name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
