/*
 * Binds the item_icon_with_text layout, whose root is itself the message TextView, so no child
 * lookup is needed and rootView and tvMessage refer to the same object.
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

public final class ItemIconWithTextBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvMessage;

  private ItemIconWithTextBinding(@NonNull TextView rootView, @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIconWithTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIconWithTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_icon_with_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIconWithTextBinding bind(@NonNull View rootView) {
    // With no child lookups there is no missing-id path; a null root is the only case reported by
    // NullPointerException, with message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The same object as the root; the cast throws ClassCastException if the layout's top element
    // is not a TextView.
    TextView tvMessage = (TextView) rootView;

    return new ItemIconWithTextBinding((TextView) rootView, tvMessage);
  }
}
