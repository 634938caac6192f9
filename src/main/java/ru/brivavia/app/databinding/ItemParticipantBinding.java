/*
 * Binds the item_participant layout to final fields: a ConstraintLayout root with a checkbox, a
 * SimpleDraweeView avatar and a name text. The inflate overloads inflate the layout and pass its
 * root to bind, which finds the three children by id in order and builds the holder. Callers read
 * and toggle the checkbox through the public field and place the row using getRoot.
 */
package ru.brivavia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import ru.brivavia.app.R;

public final class ItemParticipantBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found under the root in bind and never null in a constructed binding; bind throws before
   * constructing one if the checkbox is absent.
   */
  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final SimpleDraweeView ivAvatar;

  @NonNull
  public final TextView tvName;

  private ItemParticipantBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox checkbox,
      @NonNull SimpleDraweeView ivAvatar, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.ivAvatar = ivAvatar;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemParticipantBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemParticipantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The add is deferred to the next step, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_participant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemParticipantBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each search, so a break reports the first child not found; for
    // example, checkbox present and ivAvatar absent gives a message naming ivAvatar.
    missingId: {
      id = ru.brivavia.R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.ivAvatar;
      SimpleDraweeView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds, so a non-ConstraintLayout root gives
      // ClassCastException here rather than the missing-view NullPointerException.
      return new ItemParticipantBinding((ConstraintLayout) rootView, checkbox, ivAvatar, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
