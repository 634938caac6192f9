/*
 * Binds the incoming file item layout: a ConstraintLayout root holding a file size text, a file
 * name text and two image views. Inflate creates the tree and hands the root to bind, which looks
 * up the four children in order and builds the instance only if all exist. The root is reachable
 * both through getRoot and through the forwardFilesContainer field.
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

public final class ItemMessageFileIncomingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView fileSize;

  @NonNull
  public final TextView filename;

  /**
   * Same object as rootView, filled from the cast root rather than found among the children.
   */
  @NonNull
  public final ConstraintLayout forwardFilesContainer;

  @NonNull
  public final ImageView userIcon;

  @NonNull
  public final ImageView videoIcon;

  private ItemMessageFileIncomingBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView fileSize, @NonNull TextView filename,
      @NonNull ConstraintLayout forwardFilesContainer, @NonNull ImageView userIcon,
      @NonNull ImageView videoIcon) {
    this.rootView = rootView;
    this.fileSize = fileSize;
    this.filename = filename;
    this.forwardFilesContainer = forwardFilesContainer;
    this.userIcon = userIcon;
    this.videoIcon = videoIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageFileIncomingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageFileIncomingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so its return value is the new root, not parent.
    View root = inflater.inflate(R.layout.item_message_file_incoming, parent, false);
    // Needs a non-null parent when true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageFileIncomingBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing child view.
    int id;
    // Searches run fileSize, filename, userIcon, videoIcon; if filename and videoIcon are both
    // absent, filename is the one reported.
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

      // findChildViewById only scans descendants, so the root is taken by cast; a root of another
      // type throws ClassCastException.
      ConstraintLayout forwardFilesContainer = (ConstraintLayout) rootView;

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

      return new ItemMessageFileIncomingBinding((ConstraintLayout) rootView, fileSize, filename,
          forwardFilesContainer, userIcon, videoIcon);
    }
    // Turns the id left from the failed search into a readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
