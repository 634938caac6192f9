/*
 * Gives typed, final references to the five required children of the attachment image item layout
 * and to its ConstraintLayout root. Either inflate overload builds the view tree and hands its
 * root to bind, and bind can also be called alone on a tree that already exists. bind finds each
 * child in a fixed order and builds the instance only if every one is present. Nothing is looked
 * up again later, so the fields reflect the tree as it was when bind ran.
 */
package ru.brivavia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.brivavia.app.R;

public final class ItemMessageAttachImageBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind fills it by casting the view it receives, so a root that is not a
   * ConstraintLayout fails with ClassCastException instead of the missing-view error.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView darkBackgroundView;

  @NonNull
  public final ImageView ivImageOne;

  @NonNull
  public final ImageView ivOverlay;

  @NonNull
  public final TextView tvFileSize;

  @NonNull
  public final ProgressBar videoLoadingProgress;

  private ItemMessageAttachImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView darkBackgroundView, @NonNull ImageView ivImageOne,
      @NonNull ImageView ivOverlay, @NonNull TextView tvFileSize,
      @NonNull ProgressBar videoLoadingProgress) {
    this.rootView = rootView;
    this.darkBackgroundView = darkBackgroundView;
    this.ivImageOne = ivImageOne;
    this.ivOverlay = ivOverlay;
    this.tvFileSize = tvFileSize;
    this.videoLoadingProgress = videoLoadingProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageAttachImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a container and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageAttachImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false here so inflate returns the new root itself rather than
    // the parent, while the parent still supplies layout params.
    View root = inflater.inflate(R.layout.item_message_attach_image, parent, false);
    // A true flag needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageAttachImageBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing child view.
    int id;
    // id is set before each search, so a break leaves it holding the first absent view; with
    // ivImageOne and tvFileSize both absent, ivImageOne is reported.
    missingId: {
      id = R.id.darkBackgroundView;
      CardView darkBackgroundView = ViewBindings.findChildViewById(rootView, id);
      if (darkBackgroundView == null) {
        break missingId;
      }

      id = R.id.ivImageOne;
      ImageView ivImageOne = ViewBindings.findChildViewById(rootView, id);
      if (ivImageOne == null) {
        break missingId;
      }

      id = R.id.ivOverlay;
      ImageView ivOverlay = ViewBindings.findChildViewById(rootView, id);
      if (ivOverlay == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.tvFileSize;
      TextView tvFileSize = ViewBindings.findChildViewById(rootView, id);
      if (tvFileSize == null) {
        break missingId;
      }

      id = R.id.videoLoadingProgress;
      ProgressBar videoLoadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (videoLoadingProgress == null) {
        break missingId;
      }

      return new ItemMessageAttachImageBinding((ConstraintLayout) rootView, darkBackgroundView,
          ivImageOne, ivOverlay, tvFileSize, videoLoadingProgress);
    }
    // getResourceName turns the numeric id into its package:type/entry form for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
