/*
 * Binds the publication badge layout, a ConstraintLayout root with a badge image and an expandable
 * description. inflate creates content_publication_badge, attaches it to the parent only when
 * asked, and passes it to bind. bind can also be used on a view inflated elsewhere. bind finds the
 * two children by id and reuses the root as vgBadge. It throws a NullPointerException naming the
 * first missing id.
 */
package ru.brivavia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.brivavia.app.R;
import ru.brivavia.utils.ExpandableTextView;

public final class ContentPublicationBadgeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBadge;

  /**
   * A project type from ru.brivavia.utils, so the layout must declare this id on an
   * ExpandableTextView for bind to succeed.
   */
  @NonNull
  public final ExpandableTextView tvBadgeDescription;

  /**
   * Not a child: bind sets it to the root, so it is always the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout vgBadge;

  private ContentPublicationBadgeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBadge, @NonNull ExpandableTextView tvBadgeDescription,
      @NonNull ConstraintLayout vgBadge) {
    this.rootView = rootView;
    this.ivBadge = ivBadge;
    this.tvBadgeDescription = tvBadgeDescription;
    this.vgBadge = vgBadge;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentPublicationBadgeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, leaving the caller to place getRoot into a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentPublicationBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the parent only lends layout parameters. addView runs only when
    // attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.content_publication_badge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout containing both ids beneath it; the lookups never match
   * the root itself.
   */
  @NonNull
  public static ContentPublicationBadgeBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      // If both children are missing, only ivBadge is reported, because it is looked up first.
      id = ru.brivavia.R.id.ivBadge;
      ImageView ivBadge = ViewBindings.findChildViewById(rootView, id);
      if (ivBadge == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.tvBadgeDescription;
      ExpandableTextView tvBadgeDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvBadgeDescription == null) {
        break missingId;
      }

      // Taken after both lookups and needing none of its own; a root of another class fails here
      // with a ClassCastException.
      ConstraintLayout vgBadge = (ConstraintLayout) rootView;

      return new ContentPublicationBadgeBinding((ConstraintLayout) rootView, ivBadge,
          tvBadgeDescription, vgBadge);
    }
    // The resource name in the message identifies which of the two children the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
