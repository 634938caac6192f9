/*
 * Binds item_currency_badge, a RelativeLayout root holding an ImageView and a TextView, to typed
 * fields. rlCurrencyBadge and getRoot return the same RelativeLayout, because the root carries
 * that ID itself, so bind casts the root instead of searching for it. inflate builds the tree and
 * delegates to bind, and bind is the only way an instance is created.
 */
package ru.brivavia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.brivavia.app.R;

public final class ItemCurrencyBadgeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCurrencyBadge;

  /**
   * This is the same object as rootView, exposed under the ID the layout gives its root.
   */
  @NonNull
  public final RelativeLayout rlCurrencyBadge;

  @NonNull
  public final TextView tvCurrencyText;

  private ItemCurrencyBadgeBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivCurrencyBadge, @NonNull RelativeLayout rlCurrencyBadge,
      @NonNull TextView tvCurrencyText) {
    this.rootView = rootView;
    this.ivCurrencyBadge = ivCurrencyBadge;
    this.rlCurrencyBadge = rlCurrencyBadge;
    this.tvCurrencyText = tvCurrencyText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCurrencyBadgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCurrencyBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_currency_badge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCurrencyBadgeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The image is looked up before the text, so if both are absent the exception names
      // ivCurrencyBadge.
      id = R.id.ivCurrencyBadge;
      ImageView ivCurrencyBadge = ViewBindings.findChildViewById(rootView, id);
      if (ivCurrencyBadge == null) {
        break missingId;
      }

      // The root is taken by a cast instead of a lookup, because findChildViewById searches only
      // below the root and would not find the root's own ID. The cast has no null check, so id is
      // not updated here.
      RelativeLayout rlCurrencyBadge = (RelativeLayout) rootView;

      id = R.id.tvCurrencyText;
      TextView tvCurrencyText = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrencyText == null) {
        break missingId;
      }

      // rootView and rlCurrencyBadge are passed as the same view.
      return new ItemCurrencyBadgeBinding((RelativeLayout) rootView, ivCurrencyBadge,
          rlCurrencyBadge, tvCurrencyText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
