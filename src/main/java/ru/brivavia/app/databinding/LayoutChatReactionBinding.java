/*
 * Binds one chat reaction chip from layout_chat_reaction: a LinearLayout root holding a nested
 * three-avatar view, an emoji label and a count label. bind looks up the avatar container, wraps
 * it with Layout3AvatarViewBinding.bind, then looks up the two labels. The binding is built only
 * if every step succeeds.
 */
package ru.brivavia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.brivavia.app.R;

public final class LayoutChatReactionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding rather than a view; its getRoot is the avatarView child, and its fields are
   * the three avatar images.
   */
  @NonNull
  public final Layout3AvatarViewBinding avatarView;

  @NonNull
  public final TextView emoji;

  @NonNull
  public final TextView tvReactionCount;

  private LayoutChatReactionBinding(@NonNull LinearLayout rootView,
      @NonNull Layout3AvatarViewBinding avatarView, @NonNull TextView emoji,
      @NonNull TextView tvReactionCount) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.emoji = emoji;
    this.tvReactionCount = tvReactionCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChatReactionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChatReactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_chat_reaction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChatReactionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.avatarView;
      View avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }
      // A missing avatar image inside the container makes the nested bind throw here, before emoji
      // or tvReactionCount are looked up, with the nested id in the message.
      Layout3AvatarViewBinding binding_avatarView = Layout3AvatarViewBinding.bind(avatarView);

      id = R.id.emoji;
      TextView emoji = ViewBindings.findChildViewById(rootView, id);
      if (emoji == null) {
        break missingId;
      }

      // For example, with the avatars and emoji present but tvReactionCount absent, id ends as the
      // tvReactionCount id and the constructor is skipped.
      id = R.id.tvReactionCount;
      TextView tvReactionCount = ViewBindings.findChildViewById(rootView, id);
      if (tvReactionCount == null) {
        break missingId;
      }

      return new LayoutChatReactionBinding((LinearLayout) rootView, binding_avatarView, emoji,
          tvReactionCount);
    }
    // Converts the failing id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
