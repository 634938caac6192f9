/*
 * Binds the publication_item_images_adaptive_image layout: a ConstraintLayout root with an
 * AppCompatImageView and an ImageView. inflate builds the tree, attaches it to parent only on
 * request and delegates to bind. bind resolves image and then ivOverlay, both with ids from this
 * package's R. It builds the binding only when both views exist.
 */
package ru.brivavia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.brivavia.app.R;

public final class PublicationItemImagesAdaptiveImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final ImageView ivOverlay;

  private PublicationItemImagesAdaptiveImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView image, @NonNull ImageView ivOverlay) {
    this.rootView = rootView;
    this.image = image;
    this.ivOverlay = ivOverlay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublicationItemImagesAdaptiveImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublicationItemImagesAdaptiveImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; a true attachToParent then needs a non-null parent for the
    // addView call.
    View root = inflater.inflate(R.layout.publication_item_images_adaptive_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublicationItemImagesAdaptiveImageBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first null with id holding that view's id. If image is missing,
    // ivOverlay is never searched and the error names image.
    missingId: {
      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.ivOverlay;
      ImageView ivOverlay = ViewBindings.findChildViewById(rootView, id);
      if (ivOverlay == null) {
        break missingId;
      }

      // The root is cast without a check; a root that is not a ConstraintLayout throws
      // ClassCastException instead of the missing-id error.
      return new PublicationItemImagesAdaptiveImageBinding((ConstraintLayout) rootView, image, ivOverlay);
    }
    // getResourceName converts the failing id into a name for the message, and throws
    // Resources.NotFoundException itself if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
