/*
 * Binds item_document_widget, a ConstraintLayout holding a file icon, a document name and a
 * creation-time text, to typed fields. Callers inflate through inflate, which always ends in bind,
 * or bind a root they already have. bind checks the three children in their declared order and
 * stops at the first missing one, throwing with its resource name.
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

public final class ItemDocumentWidgetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The public final fields are read directly by callers and never change after construction.
   */
  @NonNull
  public final ImageView ivFile;

  @NonNull
  public final TextView tvDocName;

  @NonNull
  public final TextView tvFileCreatedAt;

  private ItemDocumentWidgetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivFile, @NonNull TextView tvDocName,
      @NonNull TextView tvFileCreatedAt) {
    this.rootView = rootView;
    this.ivFile = ivFile;
    this.tvDocName = tvDocName;
    this.tvFileCreatedAt = tvFileCreatedAt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDocumentWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDocumentWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and attaching, if requested, happens in the
    // next step.
    View root = inflater.inflate(R.layout.item_document_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDocumentWidgetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup overwrites id before searching, so the value left after a break is the ID of
      // the missing view. For example, if ivFile and tvDocName are found but tvFileCreatedAt is
      // not, id is left at tvFileCreatedAt.
      id = R.id.ivFile;
      ImageView ivFile = ViewBindings.findChildViewById(rootView, id);
      if (ivFile == null) {
        break missingId;
      }

      id = R.id.tvDocName;
      TextView tvDocName = ViewBindings.findChildViewById(rootView, id);
      if (tvDocName == null) {
        break missingId;
      }

      id = R.id.tvFileCreatedAt;
      TextView tvFileCreatedAt = ViewBindings.findChildViewById(rootView, id);
      if (tvFileCreatedAt == null) {
        break missingId;
      }

      // Reached only when all three lookups returned non-null views; the root must also be a
      // ConstraintLayout for the cast to succeed.
      return new ItemDocumentWidgetBinding((ConstraintLayout) rootView, ivFile, tvDocName,
          tvFileCreatedAt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
