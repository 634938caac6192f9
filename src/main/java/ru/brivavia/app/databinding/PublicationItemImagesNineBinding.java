/*
 * Connects the publication_item_images_nine layout, rooted in a LinearLayout, to typed references
 * for eighteen ImageView children: nine named ivImage plus a number word and nine named ivOverlay
 * plus a digit. Both inflate overloads produce the view tree and pass it to bind. bind looks up
 * every child by id in alphabetical order of the field names. At the first absent child it throws
 * a NullPointerException carrying that id's resource name; otherwise it returns a binding whose
 * public final fields and getRoot give direct access to the views.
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

/**
 * Only bind creates instances, since the constructor is private; all eighteen view fields are
 * final and set once.
 */
public final class PublicationItemImagesNineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declaration order is alphabetical by name, so ivImageNine sits between ivImageFour and
   * ivImageOne, and bind checks the views in this same order.
   */
  @NonNull
  public final ImageView ivImageEight;

  @NonNull
  public final ImageView ivImageFive;

  @NonNull
  public final ImageView ivImageFour;

  @NonNull
  public final ImageView ivImageNine;

  @NonNull
  public final ImageView ivImageOne;

  @NonNull
  public final ImageView ivImageSeven;

  @NonNull
  public final ImageView ivImageSix;

  @NonNull
  public final ImageView ivImageThree;

  @NonNull
  public final ImageView ivImageTwo;

  /**
   * The overlay fields come after all nine image fields in both declaration and lookup order.
   */
  @NonNull
  public final ImageView ivOverlay1;

  @NonNull
  public final ImageView ivOverlay2;

  @NonNull
  public final ImageView ivOverlay3;

  @NonNull
  public final ImageView ivOverlay4;

  @NonNull
  public final ImageView ivOverlay5;

  @NonNull
  public final ImageView ivOverlay6;

  @NonNull
  public final ImageView ivOverlay7;

  @NonNull
  public final ImageView ivOverlay8;

  @NonNull
  public final ImageView ivOverlay9;

  private PublicationItemImagesNineBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivImageEight, @NonNull ImageView ivImageFive, @NonNull ImageView ivImageFour, @NonNull ImageView ivImageNine, @NonNull ImageView ivImageOne, @NonNull ImageView ivImageSeven, @NonNull ImageView ivImageSix, @NonNull ImageView ivImageThree, @NonNull ImageView ivImageTwo, @NonNull ImageView ivOverlay1, @NonNull ImageView ivOverlay2, @NonNull ImageView ivOverlay3, @NonNull ImageView ivOverlay4, @NonNull ImageView ivOverlay5, @NonNull ImageView ivOverlay6, @NonNull ImageView ivOverlay7, @NonNull ImageView ivOverlay8, @NonNull ImageView ivOverlay9) {
    this.rootView = rootView;
    this.ivImageEight = ivImageEight;
    this.ivImageFive = ivImageFive;
    this.ivImageFour = ivImageFour;
    this.ivImageNine = ivImageNine;
    this.ivImageOne = ivImageOne;
    this.ivImageSeven = ivImageSeven;
    this.ivImageSix = ivImageSix;
    this.ivImageThree = ivImageThree;
    this.ivImageTwo = ivImageTwo;
    this.ivOverlay1 = ivOverlay1;
    this.ivOverlay2 = ivOverlay2;
    this.ivOverlay3 = ivOverlay3;
    this.ivOverlay4 = ivOverlay4;
    this.ivOverlay5 = ivOverlay5;
    this.ivOverlay6 = ivOverlay6;
    this.ivOverlay7 = ivOverlay7;
    this.ivOverlay8 = ivOverlay8;
    this.ivOverlay9 = ivOverlay9;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublicationItemImagesNineBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublicationItemImagesNineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is done unattached in every case; when attachToParent is true, the addView below
    // attaches it instead, and a null parent then fails there.
    View root = inflater.inflate(R.layout.publication_item_images_nine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The returned binding holds every required view, or bind has thrown.
    return bind(root);
  }

  @NonNull
  public static PublicationItemImagesNineBinding bind(@NonNull View rootView) {
    // id holds the view currently being looked for, so after a break it names the one that was
    // missing.
    int id;
    // Any break inside this block skips the return and goes to the error path after it.
    missingId: {
      id = R.id.ivImageEight;
      // findChildViewById looks below rootView, not at rootView itself; null here means the tree
      // lacks this id.
      ImageView ivImageEight = ViewBindings.findChildViewById(rootView, id);
      if (ivImageEight == null) {
        break missingId;
      }
      id = R.id.ivImageFive;
      ImageView ivImageFive = ViewBindings.findChildViewById(rootView, id);
      if (ivImageFive == null) {
        break missingId;
      }
      id = R.id.ivImageFour;
      ImageView ivImageFour = ViewBindings.findChildViewById(rootView, id);
      if (ivImageFour == null) {
        break missingId;
      }
      id = R.id.ivImageNine;
      // Example: if ivImageNine is absent, the ivImageEight, ivImageFive and ivImageFour checks
      // pass first, then the break leaves id as R.id.ivImageNine.
      ImageView ivImageNine = ViewBindings.findChildViewById(rootView, id);
      if (ivImageNine == null) {
        break missingId;
      }
      id = R.id.ivImageOne;
      ImageView ivImageOne = ViewBindings.findChildViewById(rootView, id);
      if (ivImageOne == null) {
        break missingId;
      }
      id = R.id.ivImageSeven;
      ImageView ivImageSeven = ViewBindings.findChildViewById(rootView, id);
      if (ivImageSeven == null) {
        break missingId;
      }
      id = R.id.ivImageSix;
      ImageView ivImageSix = ViewBindings.findChildViewById(rootView, id);
      if (ivImageSix == null) {
        break missingId;
      }
      id = R.id.ivImageThree;
      ImageView ivImageThree = ViewBindings.findChildViewById(rootView, id);
      if (ivImageThree == null) {
        break missingId;
      }
      id = R.id.ivImageTwo;
      ImageView ivImageTwo = ViewBindings.findChildViewById(rootView, id);
      if (ivImageTwo == null) {
        break missingId;
      }
      id = R.id.ivOverlay1;
      ImageView ivOverlay1 = ViewBindings.findChildViewById(rootView, id);
      if (ivOverlay1 == null) {
        break missingId;
      }
      id = R.id.ivOverlay2;
      ImageView ivOverlay2 = ViewBindings.findChildViewById(rootView, id);
      if (ivOverlay2 == null) {
        break missingId;
      }
      id = R.id.ivOverlay3;
      ImageView ivOverlay3 = ViewBindings.findChildViewById(rootView, id);
      if (ivOverlay3 == null) {
        break missingId;
      }
      id = R.id.ivOverlay4;
      ImageView ivOverlay4 = ViewBindings.findChildViewById(rootView, id);
      if (ivOverlay4 == null) {
        break missingId;
      }
      id = R.id.ivOverlay5;
      ImageView ivOverlay5 = ViewBindings.findChildViewById(rootView, id);
      if (ivOverlay5 == null) {
        break missingId;
      }
      id = R.id.ivOverlay6;
      ImageView ivOverlay6 = ViewBindings.findChildViewById(rootView, id);
      if (ivOverlay6 == null) {
        break missingId;
      }
      id = R.id.ivOverlay7;
      ImageView ivOverlay7 = ViewBindings.findChildViewById(rootView, id);
      if (ivOverlay7 == null) {
        break missingId;
      }
      id = R.id.ivOverlay8;
      ImageView ivOverlay8 = ViewBindings.findChildViewById(rootView, id);
      if (ivOverlay8 == null) {
        break missingId;
      }
      id = R.id.ivOverlay9;
      // Last check: if every other view exists but this one does not, the error names ivOverlay9.
      ImageView ivOverlay9 = ViewBindings.findChildViewById(rootView, id);
      if (ivOverlay9 == null) {
        break missingId;
      }
      // Reached only after all eighteen lookups succeed; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new PublicationItemImagesNineBinding((LinearLayout) rootView, ivImageEight, ivImageFive, ivImageFour, ivImageNine, ivImageOne, ivImageSeven, ivImageSix, ivImageThree, ivImageTwo, ivOverlay1, ivOverlay2, ivOverlay3, ivOverlay4, ivOverlay5, ivOverlay6, ivOverlay7, ivOverlay8, ivOverlay9);
    }
    // The resource name takes the form package:type/entry, so the message names the missing view
    // rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
