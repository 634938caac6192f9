/*
 * Binds the item_group_new layout to typed fields: a RelativeLayout root with an avatar, a title,
 * a text, a menu button and two status icons. inflate builds the tree and hands the root to bind.
 * bind finds the six children and returns them in one holder, or throws a NullPointerException
 * naming the view it could not find. Callers use getRoot for the whole item and the public fields
 * for its parts.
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

import com.facebook.drawee.view.SimpleDraweeView;

import ru.brivavia.app.R;

public final class ItemGroupNewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A SimpleDraweeView, the Fresco image view, unlike the plain ImageViews below. A view with this
   * id but another type fails the assignment in bind with ClassCastException.
   */
  @NonNull
  public final SimpleDraweeView ivAvatar;

  @NonNull
  public final ImageView ivClosedGroup;

  @NonNull
  public final ImageView ivMenuButton;

  @NonNull
  public final ImageView ivOfficialGroup;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final TextView tvTitle;

  private ItemGroupNewBinding(@NonNull RelativeLayout rootView,
      @NonNull SimpleDraweeView ivAvatar, @NonNull ImageView ivClosedGroup,
      @NonNull ImageView ivMenuButton, @NonNull ImageView ivOfficialGroup,
      @NonNull TextView tvText, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivClosedGroup = ivClosedGroup;
    this.ivMenuButton = ivMenuButton;
    this.ivOfficialGroup = ivOfficialGroup;
    this.tvText = tvText;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGroupNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so the layout's root is returned. A true
    // attachToParent then adds it to parent, which must be non-null.
    View root = inflater.inflate(R.layout.item_group_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupNewBinding bind(@NonNull View rootView) {
    // Set before every lookup and read only after a break; the success path returns from inside
    // the block and never reads it.
    int id;
    missingId: {
      // All six ids come from ru.brivavia.R.id. Lookups compare integer ids only, so these values
      // must match the ids in item_group_new. The first mismatch stops the block and is the one
      // reported.
      id = ru.brivavia.R.id.ivAvatar;
      SimpleDraweeView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.ivClosedGroup;
      ImageView ivClosedGroup = ViewBindings.findChildViewById(rootView, id);
      if (ivClosedGroup == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.ivMenuButton;
      ImageView ivMenuButton = ViewBindings.findChildViewById(rootView, id);
      if (ivMenuButton == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.ivOfficialGroup;
      ImageView ivOfficialGroup = ViewBindings.findChildViewById(rootView, id);
      if (ivOfficialGroup == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.tvText;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; the cast needs a RelativeLayout root.
      return new ItemGroupNewBinding((RelativeLayout) rootView, ivAvatar, ivClosedGroup,
          ivMenuButton, ivOfficialGroup, tvText, tvTitle);
    }
    // getResourceName yields a name of the form package:id/entry. An id unknown to the resources
    // makes it throw Resources.NotFoundException instead of the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
