/*
 * Binds item_attach_gallery_photo, a FrameLayout root holding a CheckBox and a drawee image.
 * inflate creates the views, and bind resolves the two children by id, failing on the first one
 * not found. The result gives direct field access to the root, the check box and the image.
 */
package ru.brivavia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import ru.brivavia.app.R;

public final class ItemAttachGalleryPhotoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Alias of the root view; both fields point to the same FrameLayout.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final CheckBox ivCheckIcon;

  @NonNull
  public final SimpleDraweeView sdvImage;

  private ItemAttachGalleryPhotoBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout container, @NonNull CheckBox ivCheckIcon,
      @NonNull SimpleDraweeView sdvImage) {
    this.rootView = rootView;
    this.container = container;
    this.ivCheckIcon = ivCheckIcon;
    this.sdvImage = sdvImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAttachGalleryPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAttachGalleryPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.item_attach_gallery_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAttachGalleryPhotoBinding bind(@NonNull View rootView) {
    FrameLayout container = (FrameLayout) rootView;

    int id;
    missingId: {
      // The CheckBox is looked up before the image, so when both are absent the error names
      // ivCheckIcon.
      id = R.id.ivCheckIcon;
      CheckBox ivCheckIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckIcon == null) {
        break missingId;
      }

      id = R.id.sdvImage;
      SimpleDraweeView sdvImage = ViewBindings.findChildViewById(rootView, id);
      if (sdvImage == null) {
        break missingId;
      }

      return new ItemAttachGalleryPhotoBinding((FrameLayout) rootView, container, ivCheckIcon,
          sdvImage);
    }
    // getResourceName turns the numeric id into a package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
