/*
 * Binds the item_publication_attachment_file layout. inflate builds the view tree and passes its
 * root to bind. bind looks up each required child by id in a fixed order and returns a holder of
 * direct references, or throws a NullPointerException naming the first child not found. The
 * LinearLayout root is exposed both through getRoot and as llGround.
 */
package ru.brivavia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.brivavia.app.R;

public final class ItemPublicationAttachmentFileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivFile;

  /**
   * Refers to the same LinearLayout as rootView, not to a separate child.
   */
  @NonNull
  public final LinearLayout llGround;

  @NonNull
  public final TextView tvAttachmentName;

  @NonNull
  public final TextView tvFormatAndSize;

  private ItemPublicationAttachmentFileBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivDelete, @NonNull ImageView ivFile, @NonNull LinearLayout llGround,
      @NonNull TextView tvAttachmentName, @NonNull TextView tvFormatAndSize) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.ivFile = ivFile;
    this.llGround = llGround;
    this.tvAttachmentName = tvAttachmentName;
    this.tvFormatAndSize = tvFormatAndSize;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPublicationAttachmentFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPublicationAttachmentFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater derive layout params from it, while false keeps inflate
    // from attaching, so the returned view is the layout root rather than parent.
    View root = inflater.inflate(R.layout.item_publication_attachment_file, parent, false);
    // When attachToParent is true, parent must be non-null, since a null parent reaches addView
    // and throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPublicationAttachmentFileBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so breaking out of this labeled block leaves id holding
    // the first child that was not found.
    missingId: {
      // This id is read from the ru.brivavia R class, while the other lookups here use the app's R
      // class.
      id = ru.brivavia.R.id.ivDelete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.ivFile;
      ImageView ivFile = ViewBindings.findChildViewById(rootView, id);
      if (ivFile == null) {
        break missingId;
      }

      // llGround needs no lookup because it is the root itself, and the cast throws
      // ClassCastException if the root is not a LinearLayout.
      LinearLayout llGround = (LinearLayout) rootView;

      id = R.id.tvAttachmentName;
      TextView tvAttachmentName = ViewBindings.findChildViewById(rootView, id);
      if (tvAttachmentName == null) {
        break missingId;
      }

      id = R.id.tvFormatAndSize;
      TextView tvFormatAndSize = ViewBindings.findChildViewById(rootView, id);
      if (tvFormatAndSize == null) {
        break missingId;
      }

      return new ItemPublicationAttachmentFileBinding((LinearLayout) rootView, ivDelete, ivFile,
          llGround, tvAttachmentName, tvFormatAndSize);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
