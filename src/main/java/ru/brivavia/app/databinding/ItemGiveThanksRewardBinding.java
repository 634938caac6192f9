/*
 * Binds the item_give_thanks_reward layout, whose root is a LinearLayout, to five typed fields.
 * inflate builds the tree and passes its root to bind. bind looks up ivAward, ivAwardAmount,
 * ivAwardChecked, tvAmount and tvBadgeTitle in that order, stops at the first one absent and
 * reports its resource name in a NullPointerException.
 */
package ru.brivavia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.brivavia.app.R;

public final class ItemGiveThanksRewardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAward;

  @NonNull
  public final ImageView ivAwardAmount;

  @NonNull
  public final ImageView ivAwardChecked;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvBadgeTitle;

  private ItemGiveThanksRewardBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAward,
      @NonNull ImageView ivAwardAmount, @NonNull ImageView ivAwardChecked,
      @NonNull TextView tvAmount, @NonNull TextView tvBadgeTitle) {
    this.rootView = rootView;
    this.ivAward = ivAward;
    this.ivAwardAmount = ivAwardAmount;
    this.ivAwardChecked = ivAwardChecked;
    this.tvAmount = tvAmount;
    this.tvBadgeTitle = tvBadgeTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGiveThanksRewardBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater gives the root no layout params from a parent; use the
    // three-argument form to supply one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGiveThanksRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching by hand instead of through the inflater means bind always receives the layout's
    // own root and never the parent.
    View root = inflater.inflate(R.layout.item_give_thanks_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGiveThanksRewardBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup so the throw below reports the step that failed. With
    // ivAwardChecked absent, the message names ivAwardChecked and tvAmount is never sought.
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

      id = R.id.ivAwardChecked;
      ImageView ivAwardChecked = ViewBindings.findChildViewById(rootView, id);
      if (ivAwardChecked == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvBadgeTitle;
      TextView tvBadgeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBadgeTitle == null) {
        break missingId;
      }

      // The cast needs the root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new ItemGiveThanksRewardBinding((LinearLayout) rootView, ivAward, ivAwardAmount,
          ivAwardChecked, tvAmount, tvBadgeTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
