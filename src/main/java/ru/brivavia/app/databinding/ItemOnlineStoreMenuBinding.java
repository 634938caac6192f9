/*
 * Binds the item_online_store_menu layout, whose root is a single TextView. The inflate overloads
 * inflate the layout and pass its root to bind, which casts it. vgOnlineStore and getRoot return
 * that same TextView.
 */
package ru.brivavia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.brivavia.app.R;

public final class ItemOnlineStoreMenuBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView vgOnlineStore;

  private ItemOnlineStoreMenuBinding(@NonNull TextView rootView,
      @NonNull TextView vgOnlineStore) {
    this.rootView = rootView;
    this.vgOnlineStore = vgOnlineStore;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOnlineStoreMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOnlineStoreMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; a true attachToParent with a null parent fails in
    // addView.
    View root = inflater.inflate(R.layout.item_online_store_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOnlineStoreMenuBinding bind(@NonNull View rootView) {
    // There is no child lookup that would dereference rootView, and a cast of null succeeds, so
    // this check is what rejects a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast checks the type; a root that is not a TextView throws ClassCastException here.
    TextView vgOnlineStore = (TextView) rootView;

    return new ItemOnlineStoreMenuBinding((TextView) rootView, vgOnlineStore);
  }
}
