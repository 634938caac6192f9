/*
 * Connects the publication_item_images_one layout, whose root is a LinearLayout, to its two
 * ImageView children, ivImageOne and ivOverlay1. inflate builds the tree and passes it to bind.
 * bind finds both children by id and throws, naming the missing id, if either is absent.
 */
package ru.brivavia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;
import ru.brivavia.app.R;

public final class PublicationItemImagesOneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivImageOne;

  @NonNull
  public final ImageView ivOverlay1;

  private PublicationItemImagesOneBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivImageOne, @NonNull ImageView ivOverlay1) {
    this.rootView = rootView;
    this.ivImageOne = ivImageOne;
    this.ivOverlay1 = ivOverlay1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublicationItemImagesOneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublicationItemImagesOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached during inflation; addView below attaches it, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.publication_item_images_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublicationItemImagesOneBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup order is ivImageOne, then ivOverlay1, and id always names the view currently
      // being looked for.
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
      return new PublicationItemImagesOneBinding((LinearLayout) rootView, ivImageOne, ivOverlay1);
    }
    // Example: if only ivOverlay1 is missing, the first check passes and the message names
    // R.id.ivOverlay1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
