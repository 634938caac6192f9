/*
 * Binds item_attached_photo, a FrameLayout root (also exposed as flHolder) that stacks an image,
 * an overlay image and a remove icon. inflate creates the tree, and bind finds the three
 * ImageViews by id in that order. It returns the holder only when none of them is missing.
 */
package ru.brivavia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.brivavia.app.R;

public final class ItemAttachedPhotoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same FrameLayout as rootView, cast once in bind.
   */
  @NonNull
  public final FrameLayout flHolder;

  @NonNull
  public final ImageView ivImageOne;

  @NonNull
  public final ImageView ivOverlay1;

  @NonNull
  public final ImageView ivRemove;

  private ItemAttachedPhotoBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flHolder,
      @NonNull ImageView ivImageOne, @NonNull ImageView ivOverlay1, @NonNull ImageView ivRemove) {
    this.rootView = rootView;
    this.flHolder = flHolder;
    this.ivImageOne = ivImageOne;
    this.ivOverlay1 = ivOverlay1;
    this.ivRemove = ivRemove;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAttachedPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAttachedPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so the returned view is the item root and not the parent.
    View root = inflater.inflate(R.layout.item_attached_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAttachedPhotoBinding bind(@NonNull View rootView) {
    FrameLayout flHolder = (FrameLayout) rootView;

    int id;
    // Each lookup sets id first, so a break leaves it pointing at the view that was not found.
    missingId: {
      id = R.id.ivImageOne;
      ImageView ivImageOne = ViewBindings.findChildViewById(rootView, id);
      if (ivImageOne == null) {
        break missingId;
      }

      id = R.id.ivOverlay1;
      ImageView ivOverlay1 = ViewBindings.findChildViewById(rootView, id);
      if (ivOverlay1 == null) {
        break missingId;
      }

      id = R.id.ivRemove;
      ImageView ivRemove = ViewBindings.findChildViewById(rootView, id);
      if (ivRemove == null) {
        break missingId;
      }

      return new ItemAttachedPhotoBinding((FrameLayout) rootView, flHolder, ivImageOne, ivOverlay1,
          ivRemove);
    }
    // Example: with ivImageOne and ivOverlay1 present but no ivRemove, the message names ivRemove.
    // The three checks give three possible messages.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
