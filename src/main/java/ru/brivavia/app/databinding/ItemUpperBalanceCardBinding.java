/*
 * Gives typed access to the parts of a balance card inflated from item_upper_balance_card: a shop
 * button, a balance icon and amount, a title label and an instruction container under a
 * LinearLayout root. Both inflate overloads end in bind, which looks up the five children one by
 * one and builds the binding only when all are present. The first one absent ends the lookups, and
 * its id's resource name goes into a NullPointerException.
 */
package ru.brivavia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.brivavia.app.R;

public final class ItemUpperBalanceCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnShop;

  @NonNull
  public final ImageView ivBalance;

  @NonNull
  public final RelativeLayout rlInstruction;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvBalanceTitle;

  private ItemUpperBalanceCardBinding(@NonNull LinearLayout rootView, @NonNull Button btnShop,
      @NonNull ImageView ivBalance, @NonNull RelativeLayout rlInstruction,
      @NonNull TextView tvBalance, @NonNull TextView tvBalanceTitle) {
    this.rootView = rootView;
    this.btnShop = btnShop;
    this.ivBalance = ivBalance;
    this.rlInstruction = rlInstruction;
    this.tvBalance = tvBalance;
    this.tvBalanceTitle = tvBalanceTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUpperBalanceCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUpperBalanceCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root takes layout params from parent but is attached only by addView when attachToParent
    // is true, so passing true with a parent adds it exactly once.
    View root = inflater.inflate(R.layout.item_upper_balance_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUpperBalanceCardBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // Lookups run in the order btnShop, ivBalance, rlInstruction, tvBalance, tvBalanceTitle;
      // this order fixes which id is reported when several are missing.
      id = R.id.btnShop;
      Button btnShop = ViewBindings.findChildViewById(rootView, id);
      if (btnShop == null) {
        break missingId;
      }

      id = R.id.ivBalance;
      ImageView ivBalance = ViewBindings.findChildViewById(rootView, id);
      if (ivBalance == null) {
        break missingId;
      }

      id = R.id.rlInstruction;
      RelativeLayout rlInstruction = ViewBindings.findChildViewById(rootView, id);
      if (rlInstruction == null) {
        break missingId;
      }

      id = R.id.tvBalance;
      TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tvBalanceTitle;
      TextView tvBalanceTitle = ViewBindings.findChildViewById(rootView, id);
      // For example, with only tvBalanceTitle absent, the four earlier lookups pass, id holds the
      // tvBalanceTitle id, and the break skips the constructor.
      if (tvBalanceTitle == null) {
        break missingId;
      }

      return new ItemUpperBalanceCardBinding((LinearLayout) rootView, btnShop, ivBalance,
          rlInstruction, tvBalance, tvBalanceTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
