/*
 * Binds item_reward_for_send, a CardView root whose eight child views cover a badge, a currency
 * icon and label, a count and a title. bind looks up every child by id in field order and stops at
 * the first miss, turning that id into a resource name for the NullPointerException message. Both
 * inflate overloads create the view tree and end in bind, so a returned binding has all eight
 * children set.
 */
package ru.brivavia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.brivavia.app.R;

public final class ItemRewardForSendBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final FrameLayout flBadge;

  @NonNull
  public final ImageView ivBadge;

  @NonNull
  public final ImageView ivCurrency;

  @NonNull
  public final LinearLayout llCurrency;

  @NonNull
  public final RelativeLayout rlCount;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvCurrency;

  @NonNull
  public final TextView tvTitle;

  private ItemRewardForSendBinding(@NonNull CardView rootView, @NonNull FrameLayout flBadge,
      @NonNull ImageView ivBadge, @NonNull ImageView ivCurrency, @NonNull LinearLayout llCurrency,
      @NonNull RelativeLayout rlCount, @NonNull TextView tvCount, @NonNull TextView tvCurrency,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.flBadge = flBadge;
    this.ivBadge = ivBadge;
    this.ivCurrency = ivCurrency;
    this.llCurrency = llCurrency;
    this.rlCount = rlCount;
    this.tvCount = tvCount;
    this.tvCurrency = tvCurrency;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRewardForSendBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience for inflating with no parent; the result is detached and has no parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRewardForSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout params for it; attaching, if asked
    // for, happens through addView below.
    View root = inflater.inflate(R.layout.item_reward_for_send, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRewardForSendBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the missing view.
    int id;
    missingId: {
      id = R.id.flBadge;
      FrameLayout flBadge = ViewBindings.findChildViewById(rootView, id);
      if (flBadge == null) {
        break missingId;
      }

      // ivBadge, tvCount and tvTitle take their ids from ru.brivavia.R; the other five take theirs
      // from the imported app R class.
      id = ru.brivavia.R.id.ivBadge;
      ImageView ivBadge = ViewBindings.findChildViewById(rootView, id);
      if (ivBadge == null) {
        break missingId;
      }

      id = R.id.ivCurrency;
      ImageView ivCurrency = ViewBindings.findChildViewById(rootView, id);
      if (ivCurrency == null) {
        break missingId;
      }

      id = R.id.llCurrency;
      LinearLayout llCurrency = ViewBindings.findChildViewById(rootView, id);
      if (llCurrency == null) {
        break missingId;
      }

      id = R.id.rlCount;
      RelativeLayout rlCount = ViewBindings.findChildViewById(rootView, id);
      if (rlCount == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvCurrency;
      TextView tvCurrency = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrency == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All eight children are non-null here; the cast needs the layout's root to be a CardView,
      // or it throws ClassCastException.
      return new ItemRewardForSendBinding((CardView) rootView, flBadge, ivBadge, ivCurrency,
          llCurrency, rlCount, tvCount, tvCurrency, tvTitle);
    }
    // For example, if flBadge through tvCount were found but tvCurrency was not, id holds
    // R.id.tvCurrency and that resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
