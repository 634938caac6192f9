/*
 * Binds the photo banner layout, a ConstraintLayout root holding an image and an upload text view.
 * inflate creates content_photo_banner, attaches it to the parent only when asked, and hands it to
 * bind. bind can also be called directly on an existing view. bind finds the image and the text by
 * id, reuses the root as imageBannerLayout, and throws a NullPointerException naming the first id
 * it cannot find.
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

import ru.brivavia.app.R;

public final class ContentPhotoBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageBanner;

  /**
   * Always the same object as rootView, because bind assigns the root to both.
   */
  @NonNull
  public final ConstraintLayout imageBannerLayout;

  @NonNull
  public final TextView imageBannerUpload;

  private ContentPhotoBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageBanner, @NonNull ConstraintLayout imageBannerLayout,
      @NonNull TextView imageBannerUpload) {
    this.rootView = rootView;
    this.imageBanner = imageBanner;
    this.imageBannerLayout = imageBannerLayout;
    this.imageBannerUpload = imageBannerUpload;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentPhotoBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without a parent, leaving the caller to place getRoot into a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentPhotoBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the parent only supplies layout parameters. Attaching
    // happens through addView, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.content_photo_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout, or the casts below throw a ClassCastException. The
   * lookups search beneath it, not the root itself.
   */
  @NonNull
  public static ContentPhotoBannerBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      id = ru.brivavia.R.id.imageBanner;
      ImageView imageBanner = ViewBindings.findChildViewById(rootView, id);
      if (imageBanner == null) {
        break missingId;
      }

      // There is no lookup for this field: it is the root, so it cannot be missing, and id still
      // refers to imageBanner.
      ConstraintLayout imageBannerLayout = (ConstraintLayout) rootView;

      id = ru.brivavia.R.id.imageBannerUpload;
      TextView imageBannerUpload = ViewBindings.findChildViewById(rootView, id);
      if (imageBannerUpload == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded; the first two constructor arguments cast
      // rootView the same way.
      return new ContentPhotoBannerBinding((ConstraintLayout) rootView, imageBanner,
          imageBannerLayout, imageBannerUpload);
    }
    // Converts the numeric id into its resource name, so the exception message names the view that
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
