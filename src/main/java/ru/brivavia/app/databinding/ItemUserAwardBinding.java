/*
 * Binds an award tile from item_user_award: a FrameLayout root holding an award image, an amount
 * image and an amount label. Both inflate overloads hand the tree to bind. bind checks ivAward,
 * ivAwardAmount and tvAmount in that order and throws a NullPointerException naming the first one
 * not found.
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

public final class ItemUserAwardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivAward;

  @NonNull
  public final ImageView ivAwardAmount;

  @NonNull
  public final TextView tvAmount;

  /**
   * Private, so instances come only from bind, with all three children already resolved.
   */
  private ItemUserAwardBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivAward,
      @NonNull ImageView ivAwardAmount, @NonNull TextView tvAmount) {
    this.rootView = rootView;
    this.ivAward = ivAward;
    this.ivAwardAmount = ivAwardAmount;
    this.tvAmount = tvAmount;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserAwardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout params and is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserAwardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_user_award, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserAwardBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.ivAward;
      ImageView ivAward = ViewBindings.findChildViewById(rootView, id);
      if (ivAward == null) {
        break missingId;
      }

      id = R.id.ivAwardAmount;
      ImageView ivAwardAmount = ViewBindings.findChildViewById(rootView, id);
      if (ivAwardAmount == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root; other root types raise ClassCastException.
      return new ItemUserAwardBinding((FrameLayout) rootView, ivAward, ivAwardAmount, tvAmount);
    }
    // For example, if ivAward is found but ivAwardAmount is not, id holds the ivAwardAmount id and
    // tvAmount is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
