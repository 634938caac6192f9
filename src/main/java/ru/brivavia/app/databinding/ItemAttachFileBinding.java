/*
 * Binds the item_attach_file layout: a CardView root with an icon, a preview image, a remove
 * button, file name and size text, a drawee photo and a video marker. inflate turns the layout
 * into views and passes the root to bind. bind fetches each child by id in a fixed order and
 * builds the holder only when all eight are found. The first absent child stops the lookups, and
 * its id name goes into the thrown NullPointerException, so an error names one view at a time.
 */
package ru.brivavia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import ru.brivavia.app.R;

public final class ItemAttachFileBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * container is the root itself under a public name; it and getRoot return the same CardView.
   */
  @NonNull
  public final CardView container;

  @NonNull
  public final ImageView fileIcon;

  @NonNull
  public final ImageView fileImage;

  @NonNull
  public final ConstraintLayout imageCard;

  @NonNull
  public final ImageView ivRemoveFile;

  @NonNull
  public final TextView tvFileName;

  @NonNull
  public final TextView tvFileSize;

  @NonNull
  public final SimpleDraweeView tvPhoto;

  @NonNull
  public final TextView videoIcon;

  private ItemAttachFileBinding(@NonNull CardView rootView, @NonNull CardView container,
      @NonNull ImageView fileIcon, @NonNull ImageView fileImage,
      @NonNull ConstraintLayout imageCard, @NonNull ImageView ivRemoveFile,
      @NonNull TextView tvFileName, @NonNull TextView tvFileSize,
      @NonNull SimpleDraweeView tvPhoto, @NonNull TextView videoIcon) {
    this.rootView = rootView;
    this.container = container;
    this.fileIcon = fileIcon;
    this.fileImage = fileImage;
    this.imageCard = imageCard;
    this.ivRemoveFile = ivRemoveFile;
    this.tvFileName = tvFileName;
    this.tvFileSize = tvFileSize;
    this.tvPhoto = tvPhoto;
    this.videoIcon = videoIcon;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAttachFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAttachFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed on as false, so inflate returns the item root rather than the
    // parent it would return when attaching. Adding the view afterwards keeps bind working on the
    // item's own tree.
    View root = inflater.inflate(R.layout.item_attach_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAttachFileBinding bind(@NonNull View rootView) {
    // The cast comes before any lookup, so a root of another type fails with ClassCastException
    // ahead of any missing-id error.
    CardView container = (CardView) rootView;

    // Holds the id of the lookup in progress. After a break it is the id of the first missing
    // view, which the error message names.
    int id;
    missingId: {
      id = ru.brivavia.R.id.fileIcon;
      ImageView fileIcon = ViewBindings.findChildViewById(rootView, id);
      if (fileIcon == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.fileImage;
      ImageView fileImage = ViewBindings.findChildViewById(rootView, id);
      if (fileImage == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.imageCard;
      ConstraintLayout imageCard = ViewBindings.findChildViewById(rootView, id);
      if (imageCard == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.ivRemoveFile;
      ImageView ivRemoveFile = ViewBindings.findChildViewById(rootView, id);
      if (ivRemoveFile == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.tvFileName;
      TextView tvFileName = ViewBindings.findChildViewById(rootView, id);
      if (tvFileName == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.tvFileSize;
      TextView tvFileSize = ViewBindings.findChildViewById(rootView, id);
      if (tvFileSize == null) {
        break missingId;
      }

      // tvPhoto takes its id from ru.brivavia.app.R while the other children here use
      // ru.brivavia.R. Whichever id is used must match a view in this layout.
      id = R.id.tvPhoto;
      SimpleDraweeView tvPhoto = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoto == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.videoIcon;
      TextView videoIcon = ViewBindings.findChildViewById(rootView, id);
      if (videoIcon == null) {
        break missingId;
      }

      return new ItemAttachFileBinding((CardView) rootView, container, fileIcon, fileImage,
          imageCard, ivRemoveFile, tvFileName, tvFileSize, tvPhoto, videoIcon);
    }
    // Example: if fileIcon and fileImage are found but imageCard is not, id still holds
    // imageCard's id. The message then ends in id/imageCard, and the views after it are never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
