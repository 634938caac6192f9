/*
 * Binds a reactions summary row from item_total_reactions: a ConstraintLayout root with a nested
 * three-avatar view and a total-count label. bind finds the avatar container as a plain View and
 * hands it to Layout3AvatarViewBinding.bind. The nested binding is therefore built before the
 * count label is checked.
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

import ru.brivavia.app.R;

public final class ItemTotalReactionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding over the avatar container, not a view; its own fields reach the three avatar
   * images.
   */
  @NonNull
  public final Layout3AvatarViewBinding avatarView;

  @NonNull
  public final TextView tvTotalCount;

  private ItemTotalReactionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Layout3AvatarViewBinding avatarView, @NonNull TextView tvTotalCount) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.tvTotalCount = tvTotalCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTotalReactionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTotalReactionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_total_reactions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTotalReactionsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.avatarView;
      View avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }
      // The nested bind throws its own NullPointerException if any of its three avatars is
      // missing. Such an error names a nested id and happens before tvTotalCount is checked.
      Layout3AvatarViewBinding binding_avatarView = Layout3AvatarViewBinding.bind(avatarView);

      id = R.id.tvTotalCount;
      TextView tvTotalCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalCount == null) {
        break missingId;
      }

      return new ItemTotalReactionsBinding((ConstraintLayout) rootView, binding_avatarView,
          tvTotalCount);
    }
    // Here id is either avatarView or tvTotalCount, whichever lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
