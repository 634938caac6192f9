/*
 * Binds item_attach_photo, a ConstraintLayout root with a CheckedTextView marker and an ImageView.
 * bind looks up the marker, then casts the root, then looks up the image. Only with all three in
 * hand does it build the holder returned to inflate's caller.
 */
package ru.brivavia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.brivavia.app.R;

public final class ItemAttachPhotoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckedTextView cbCheckIcon;

  /**
   * Same object as the root, reached through a public field rather than getRoot.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView ivImage;

  private ItemAttachPhotoBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckedTextView cbCheckIcon, @NonNull ConstraintLayout container,
      @NonNull ImageView ivImage) {
    this.rootView = rootView;
    this.cbCheckIcon = cbCheckIcon;
    this.container = container;
    this.ivImage = ivImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAttachPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAttachPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Requires a non-null parent whenever attachToParent is true, since addView is called on it.
    View root = inflater.inflate(R.layout.item_attach_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAttachPhotoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cbCheckIcon;
      CheckedTextView cbCheckIcon = ViewBindings.findChildViewById(rootView, id);
      if (cbCheckIcon == null) {
        break missingId;
      }

      // The cast comes after the first lookup. A missing cbCheckIcon is reported as
      // NullPointerException even when the root is not a ConstraintLayout. With cbCheckIcon
      // present, a wrong root type throws ClassCastException before ivImage is checked.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.ivImage;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      return new ItemAttachPhotoBinding((ConstraintLayout) rootView, cbCheckIcon, container,
          ivImage);
    }
    // id holds either the cbCheckIcon or the ivImage id, whichever lookup broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
