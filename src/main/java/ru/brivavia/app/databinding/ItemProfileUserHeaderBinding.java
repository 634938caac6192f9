/*
 * Binds item_profile_user_header: a FrameLayout root with a SimpleDraweeView avatar and name and
 * status TextViews. The inflate overloads create the tree and hand it to bind, which looks up the
 * three children in order and returns the binding only if all are found, otherwise throwing a
 * NullPointerException with the first missing id's name.
 */
package ru.brivavia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import ru.brivavia.app.R;

public final class ItemProfileUserHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SimpleDraweeView sdvAvatar;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvStatus;

  private ItemProfileUserHeaderBinding(@NonNull FrameLayout rootView,
      @NonNull SimpleDraweeView sdvAvatar, @NonNull TextView tvName, @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.sdvAvatar = sdvAvatar;
    this.tvName = tvName;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProfileUserHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: no parent, so nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProfileUserHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is never forwarded to inflate; attaching happens through addView, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_profile_user_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProfileUserHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run sdvAvatar, tvName, tvStatus; a null result breaks out with id still set, so if
    // only tvStatus is missing the message names it after the first two succeed.
    missingId: {
      // All three ids here come from ru.brivavia.R, and the layout's views must carry those ids.
      id = ru.brivavia.R.id.sdvAvatar;
      SimpleDraweeView sdvAvatar = ViewBindings.findChildViewById(rootView, id);
      if (sdvAvatar == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // The cast fails unless the root is a FrameLayout.
      return new ItemProfileUserHeaderBinding((FrameLayout) rootView, sdvAvatar, tvName, tvStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
