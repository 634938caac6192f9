/*
 * Binds the item_message_attach_file_outgoing layout: a ConstraintLayout root, also exposed as
 * linearLayout2, with required TextViews for the file size and name and two ImageViews. bind looks
 * up the children in field order and throws a NullPointerException naming the first missing one.
 * The fileSize and filename ids come from ru.brivavia.app.R; the userIcon and videoIcon ids come
 * from ru.brivavia.R.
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

public final class ItemMessageAttachFileOutgoingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView fileSize;

  @NonNull
  public final TextView filename;

  /**
   * Holds the root itself, typed as ConstraintLayout, not a separate child view.
   */
  @NonNull
  public final ConstraintLayout linearLayout2;

  @NonNull
  public final ImageView userIcon;

  @NonNull
  public final ImageView videoIcon;

  private ItemMessageAttachFileOutgoingBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView fileSize, @NonNull TextView filename,
      @NonNull ConstraintLayout linearLayout2, @NonNull ImageView userIcon,
      @NonNull ImageView videoIcon) {
    this.rootView = rootView;
    this.fileSize = fileSize;
    this.filename = filename;
    this.linearLayout2 = linearLayout2;
    this.userIcon = userIcon;
    this.videoIcon = videoIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageAttachFileOutgoingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageAttachFileOutgoingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; the root joins parent only through the addView below, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_message_attach_file_outgoing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageAttachFileOutgoingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.fileSize;
      TextView fileSize = ViewBindings.findChildViewById(rootView, id);
      if (fileSize == null) {
        break missingId;
      }

      id = R.id.filename;
      TextView filename = ViewBindings.findChildViewById(rootView, id);
      if (filename == null) {
        break missingId;
      }

      // This cast sits between lookups, so a root of another type shows up as ClassCastException
      // only after fileSize and filename are found. If either of them is missing, the missing-id
      // NullPointerException is thrown instead.
      ConstraintLayout linearLayout2 = (ConstraintLayout) rootView;

      id = ru.brivavia.R.id.userIcon;
      ImageView userIcon = ViewBindings.findChildViewById(rootView, id);
      if (userIcon == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.videoIcon;
      ImageView videoIcon = ViewBindings.findChildViewById(rootView, id);
      if (videoIcon == null) {
        break missingId;
      }

      // rootView and linearLayout2 are the same view, passed twice.
      return new ItemMessageAttachFileOutgoingBinding((ConstraintLayout) rootView, fileSize,
          filename, linearLayout2, userIcon, videoIcon);
    }
    // id is the last id assigned before the break, for example videoIcon's when the earlier checks
    // pass and videoIcon is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
