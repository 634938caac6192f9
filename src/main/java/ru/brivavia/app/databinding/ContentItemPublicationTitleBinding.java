/*
 * Binds the publication header layout, a LinearLayout holding an avatar, menu and pinned icons,
 * and name, date, group and badge texts. inflate creates content_item_publication_title and passes
 * it to bind, and bind can also be called directly on an existing view. bind looks up each child
 * in a fixed order and throws a NullPointerException naming the first id it cannot find. Otherwise
 * it returns an instance whose final fields all point into that one view tree.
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

import com.facebook.drawee.view.SimpleDraweeView;

import ru.brivavia.app.R;

public final class ContentItemPublicationTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A SimpleDraweeView from Fresco, so the layout must declare this id on that class for bind to
   * succeed.
   */
  @NonNull
  public final SimpleDraweeView ivAvatar;

  @NonNull
  public final ImageView ivMenu;

  @NonNull
  public final ImageView ivPinned;

  @NonNull
  public final LinearLayout llPublicationTitleContainer;

  @NonNull
  public final TextView tvBadgeTitle;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvIntoGroup;

  @NonNull
  public final TextView tvName;

  /**
   * Private; bind is the only caller, and it passes only values it has already checked for null.
   */
  private ContentItemPublicationTitleBinding(@NonNull LinearLayout rootView,
      @NonNull SimpleDraweeView ivAvatar, @NonNull ImageView ivMenu, @NonNull ImageView ivPinned,
      @NonNull LinearLayout llPublicationTitleContainer, @NonNull TextView tvBadgeTitle,
      @NonNull TextView tvDate, @NonNull TextView tvIntoGroup, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivMenu = ivMenu;
    this.ivPinned = ivPinned;
    this.llPublicationTitleContainer = llPublicationTitleContainer;
    this.tvBadgeTitle = tvBadgeTitle;
    this.tvDate = tvDate;
    this.tvIntoGroup = tvIntoGroup;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentItemPublicationTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, leaving the caller to place getRoot into a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentItemPublicationTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the parent only provides layout parameters. Attaching happens
    // through addView, and only when attachToParent is true, in which case parent must be
    // non-null.
    View root = inflater.inflate(R.layout.content_item_publication_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout; the child lookups search beneath it, never matching the root
   * itself.
   */
  @NonNull
  public static ContentItemPublicationTitleBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id for the error below.
    int id;
    // The order matters for the error: if both ivMenu and tvName are missing, only ivMenu is
    // reported.
    missingId: {
      id = ru.brivavia.R.id.ivAvatar;
      SimpleDraweeView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivMenu;
      ImageView ivMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivMenu == null) {
        break missingId;
      }

      id = R.id.ivPinned;
      ImageView ivPinned = ViewBindings.findChildViewById(rootView, id);
      if (ivPinned == null) {
        break missingId;
      }

      // This field is the root, not a looked-up child, so it cannot be missing and is identical to
      // rootView.
      LinearLayout llPublicationTitleContainer = (LinearLayout) rootView;

      id = R.id.tvBadgeTitle;
      TextView tvBadgeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBadgeTitle == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvIntoGroup;
      TextView tvIntoGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvIntoGroup == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Reached only when all seven child lookups succeeded.
      return new ContentItemPublicationTitleBinding((LinearLayout) rootView, ivAvatar, ivMenu,
          ivPinned, llPublicationTitleContainer, tvBadgeTitle, tvDate, tvIntoGroup, tvName);
    }
    // The resource name, rather than the raw integer, makes the message show which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
