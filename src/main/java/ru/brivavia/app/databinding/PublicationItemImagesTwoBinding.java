/*
 * Holds direct references to the four image views of one inflated two-image publication layout.
 * Both inflate methods build the view tree and hand its root to bind. bind can also be given an
 * existing root; it looks up every child by id and only then calls the private constructor. The
 * references never change after that, and getRoot returns the same LinearLayout that bind
 * received.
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

import ru.brivavia.app.R;

public final class PublicationItemImagesTwoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivImageOne;

  @NonNull
  public final ImageView ivImageTwo;

  @NonNull
  public final ImageView ivOverlay1;

  @NonNull
  public final ImageView ivOverlay2;

  private PublicationItemImagesTwoBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivImageOne, @NonNull ImageView ivImageTwo, @NonNull ImageView ivOverlay1,
      @NonNull ImageView ivOverlay2) {
    this.rootView = rootView;
    this.ivImageOne = ivImageOne;
    this.ivImageTwo = ivImageTwo;
    this.ivOverlay1 = ivOverlay1;
    this.ivOverlay2 = ivOverlay2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublicationItemImagesTwoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublicationItemImagesTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater take layout params from it
    // without adding the view; the add happens only on request, so a true attachToParent with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.publication_item_images_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublicationItemImagesTwoBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ivImageOne;
      ImageView ivImageOne = ViewBindings.findChildViewById(rootView, id);
      if (ivImageOne == null) {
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

      // Reached only when all four lookups succeed; the cast throws ClassCastException if the
      // layout's root is not a LinearLayout.
      return new PublicationItemImagesTwoBinding((LinearLayout) rootView, ivImageOne, ivImageTwo,
          ivOverlay1, ivOverlay2);
    }
    // id still holds the first id whose lookup returned null: if ivImageOne is found but
    // ivImageTwo is not, the message names ivImageTwo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
