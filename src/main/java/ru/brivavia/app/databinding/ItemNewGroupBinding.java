/*
 * Binds the item_new_group layout to final fields: a RelativeLayout root containing an author
 * photo, a FrameLayout named flBase and a username text. The inflate overloads inflate the layout
 * and pass its root to bind, which finds the three children by id in order and builds the holder.
 * If a child is missing, bind throws instead of returning a partly filled binding.
 */
package ru.brivavia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.brivavia.app.R;

public final class ItemNewGroupBinding implements ViewBinding {
  /**
   * bind casts the root to RelativeLayout, so another root type fails with ClassCastException
   * after the three lookups succeed.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView authorPhoto;

  @NonNull
  public final FrameLayout flBase;

  @NonNull
  public final TextView username;

  private ItemNewGroupBinding(@NonNull RelativeLayout rootView, @NonNull ImageView authorPhoto,
      @NonNull FrameLayout flBase, @NonNull TextView username) {
    this.rootView = rootView;
    this.authorPhoto = authorPhoto;
    this.flBase = flBase;
    this.username = username;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns an unattached binding; the caller is responsible for placing getRoot into a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater; the root is added afterwards, so parent must
    // be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_new_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewGroupBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id being searched, so a break reports the first missing child; for
    // example, authorPhoto found and flBase absent gives an exception naming flBase.
    missingId: {
      id = ru.brivavia.R.id.authorPhoto;
      ImageView authorPhoto = ViewBindings.findChildViewById(rootView, id);
      if (authorPhoto == null) {
        break missingId;
      }

      id = R.id.flBase;
      FrameLayout flBase = ViewBindings.findChildViewById(rootView, id);
      if (flBase == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.username;
      TextView username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      return new ItemNewGroupBinding((RelativeLayout) rootView, authorPhoto, flBase, username);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
