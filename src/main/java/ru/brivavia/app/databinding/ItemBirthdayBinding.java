/*
 * Binds item_birthday, a ConstraintLayout root (also exposed as itemBirthday) holding a present
 * icon, position text, a drawee avatar and a name. inflate builds the views, and bind resolves the
 * four children by id in that order, with every id coming from ru.brivavia.R. Lookups stop at the
 * first view not found, and its resource name goes into a NullPointerException. Otherwise one
 * holder with all the children is returned.
 */
package ru.brivavia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import ru.brivavia.app.R;

public final class ItemBirthdayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Alias of rootView, cast once in bind.
   */
  @NonNull
  public final ConstraintLayout itemBirthday;

  @NonNull
  public final ImageView ivPresent;

  @NonNull
  public final TextView tvPosition;

  @NonNull
  public final SimpleDraweeView userAvatar;

  @NonNull
  public final TextView userName;

  private ItemBirthdayBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout itemBirthday, @NonNull ImageView ivPresent,
      @NonNull TextView tvPosition, @NonNull SimpleDraweeView userAvatar,
      @NonNull TextView userName) {
    this.rootView = rootView;
    this.itemBirthday = itemBirthday;
    this.ivPresent = ivPresent;
    this.tvPosition = tvPosition;
    this.userAvatar = userAvatar;
    this.userName = userName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBirthdayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBirthdayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent when it is given, but the view is not attached here.
    View root = inflater.inflate(R.layout.item_birthday, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBirthdayBinding bind(@NonNull View rootView) {
    // The cast comes before the lookups, so a root that is not a ConstraintLayout fails first.
    ConstraintLayout itemBirthday = (ConstraintLayout) rootView;

    int id;
    missingId: {
      id = ru.brivavia.R.id.ivPresent;
      ImageView ivPresent = ViewBindings.findChildViewById(rootView, id);
      if (ivPresent == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.tvPosition;
      TextView tvPosition = ViewBindings.findChildViewById(rootView, id);
      if (tvPosition == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.userAvatar;
      SimpleDraweeView userAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userAvatar == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.userName;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      return new ItemBirthdayBinding((ConstraintLayout) rootView, itemBirthday, ivPresent,
          tvPosition, userAvatar, userName);
    }
    // Example: if ivPresent and tvPosition are found but userAvatar is not, userName is never
    // searched. The message then ends in id/userAvatar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
