/*
 * Wraps the layout_message_text layout, whose root is itself the single TextView. Because of that,
 * bind needs no child lookups and has no missing-id path; it only casts the root.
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

public final class LayoutMessageTextBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvMessage;

  private LayoutMessageTextBinding(@NonNull TextView rootView, @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMessageTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMessageTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment happens through addView afterward rather than through the inflater; with
    // attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.layout_message_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMessageTextBinding bind(@NonNull View rootView) {
    // Explicit null check, because the cast below does not throw on a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // rootView and tvMessage hold the same TextView, so getRoot() and tvMessage are
    // interchangeable. A root that is not a TextView throws ClassCastException here.
    TextView tvMessage = (TextView) rootView;
    return new LayoutMessageTextBinding(tvMessage, tvMessage);
  }
}
