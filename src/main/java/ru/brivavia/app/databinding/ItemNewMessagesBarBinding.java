/*
 * Binds the item_new_messages_bar layout to final fields: a RelativeLayout root with a single
 * TextView. The inflate overloads inflate the layout and pass its root to bind, which finds the
 * text view by id. The relativeLayout field is the root itself, so relativeLayout and getRoot
 * return the same view.
 */
package ru.brivavia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.brivavia.app.R;

public final class ItemNewMessagesBarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final TextView textView;

  private ItemNewMessagesBarBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout relativeLayout, @NonNull TextView textView) {
    this.rootView = rootView;
    this.relativeLayout = relativeLayout;
    this.textView = textView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewMessagesBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewMessagesBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; when attachToParent is true, the root is added below and
    // parent must not be null.
    View root = inflater.inflate(R.layout.item_new_messages_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewMessagesBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before id is assigned, but no break can happen until the textView lookup
      // sets id, so id is always set on the failure path; a root that is not a RelativeLayout
      // throws ClassCastException here.
      RelativeLayout relativeLayout = (RelativeLayout) rootView;

      id = ru.brivavia.R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new ItemNewMessagesBarBinding((RelativeLayout) rootView, relativeLayout, textView);
    }
    // textView is the only lookup, so this message can only ever name textView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
