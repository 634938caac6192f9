/*
 * Gives typed access to the fragment_attachment_dialog layout: four text views (attachCamera,
 * attachContact, attachFile, attachImages), plus vgAttachments, which is the ConstraintLayout root
 * itself. inflate builds the tree from the layout resource, may attach it to a parent, and calls
 * bind. bind finds the four text views by id and builds the binding, or throws a
 * NullPointerException naming the first id missing.
 */
package ru.brivavia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.brivavia.app.R;

public final class FragmentAttachmentDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView attachCamera;

  @NonNull
  public final TextView attachContact;

  @NonNull
  public final TextView attachFile;

  @NonNull
  public final TextView attachImages;

  /**
   * The same object as rootView under a second name, so getRoot() and vgAttachments return one
   * view.
   */
  @NonNull
  public final ConstraintLayout vgAttachments;

  /**
   * Receives the root twice, once as rootView and once as vgAttachments.
   */
  private FragmentAttachmentDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView attachCamera, @NonNull TextView attachContact, @NonNull TextView attachFile,
      @NonNull TextView attachImages, @NonNull ConstraintLayout vgAttachments) {
    this.rootView = rootView;
    this.attachCamera = attachCamera;
    this.attachContact = attachContact;
    this.attachFile = attachFile;
    this.attachImages = attachImages;
    this.vgAttachments = vgAttachments;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAttachmentDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attachment, so the root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAttachmentDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so it returns the layout root; parent only supplies layout
    // parameters here.
    View root = inflater.inflate(R.layout.fragment_attachment_dialog, parent, false);
    // With attachToParent true, parent must not be null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAttachmentDialogBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the missing view's id left in id.
    int id;
    // The lookups run camera, contact, file, images, so if attachFile and attachImages are both
    // missing the error names attachFile.
    missingId: {
      id = ru.brivavia.R.id.attachCamera;
      TextView attachCamera = ViewBindings.findChildViewById(rootView, id);
      if (attachCamera == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.attachContact;
      TextView attachContact = ViewBindings.findChildViewById(rootView, id);
      if (attachContact == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.attachFile;
      TextView attachFile = ViewBindings.findChildViewById(rootView, id);
      if (attachFile == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.attachImages;
      TextView attachImages = ViewBindings.findChildViewById(rootView, id);
      if (attachImages == null) {
        break missingId;
      }

      // vgAttachments is not looked up by id but taken from the root, so this cast only succeeds
      // when the layout root is a ConstraintLayout.
      ConstraintLayout vgAttachments = (ConstraintLayout) rootView;

      return new FragmentAttachmentDialogBinding((ConstraintLayout) rootView, attachCamera,
          attachContact, attachFile, attachImages, vgAttachments);
    }
    // Reached only by a break out of the labelled block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
