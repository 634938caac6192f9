/*
 * Gives typed access to the content_publication_repost layout. The inflate methods build the tree
 * and hand its ConstraintLayout root to bind. bind finds ten children by id in a fixed order,
 * throws on the first missing one, and otherwise returns a binding holding them in final fields.
 * The children are a RecyclerView, two ImageViews, a plain View, five TextViews and one
 * ExpandableTextView. vgRepost is the root itself, so it and getRoot return one object, and the
 * private constructor means instances come only from inflate or bind.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.brivavia.app.R;
import ru.brivavia.utils.ExpandableTextView;

public final class ContentPublicationRepostBinding implements ViewBinding {
  /**
   * Exposed through getRoot; bind fills it with the same view as vgRepost.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView filesAttachmentsRepost;

  @NonNull
  public final ImageView ivRepostAnnouncementImage;

  @NonNull
  public final ImageView ivRepostAvatar;

  /**
   * Typed only as View, so bind accepts any view class under its id.
   */
  @NonNull
  public final View stripView;

  @NonNull
  public final TextView tvRepostBadgeTitle;

  @NonNull
  public final TextView tvRepostDate;

  @NonNull
  public final TextView tvRepostIntoGroup;

  @NonNull
  public final TextView tvRepostName;

  @NonNull
  public final ExpandableTextView tvRepostText;

  @NonNull
  public final TextView tvRepostTitle;

  @NonNull
  public final ConstraintLayout vgRepost;

  private ContentPublicationRepostBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView filesAttachmentsRepost,
      @NonNull ImageView ivRepostAnnouncementImage, @NonNull ImageView ivRepostAvatar,
      @NonNull View stripView, @NonNull TextView tvRepostBadgeTitle,
      @NonNull TextView tvRepostDate, @NonNull TextView tvRepostIntoGroup,
      @NonNull TextView tvRepostName, @NonNull ExpandableTextView tvRepostText,
      @NonNull TextView tvRepostTitle, @NonNull ConstraintLayout vgRepost) {
    this.rootView = rootView;
    this.filesAttachmentsRepost = filesAttachmentsRepost;
    this.ivRepostAnnouncementImage = ivRepostAnnouncementImage;
    this.ivRepostAvatar = ivRepostAvatar;
    this.stripView = stripView;
    this.tvRepostBadgeTitle = tvRepostBadgeTitle;
    this.tvRepostDate = tvRepostDate;
    this.tvRepostIntoGroup = tvRepostIntoGroup;
    this.tvRepostName = tvRepostName;
    this.tvRepostText = tvRepostText;
    this.tvRepostTitle = tvRepostTitle;
    this.vgRepost = vgRepost;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentPublicationRepostBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is created detached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentPublicationRepostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, and attachment is done with addView below, so bind
    // always gets the inflated root. Passing attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.content_publication_repost, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentPublicationRepostBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Every id in this method comes from ru.brivavia.R, and checks run in field order. If the
      // RecyclerView and announcement image are present but the avatar is absent, id is left at
      // ivRepostAvatar's id when the block is left.
      id = ru.brivavia.R.id.filesAttachmentsRepost;
      RecyclerView filesAttachmentsRepost = ViewBindings.findChildViewById(rootView, id);
      if (filesAttachmentsRepost == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.ivRepostAnnouncementImage;
      ImageView ivRepostAnnouncementImage = ViewBindings.findChildViewById(rootView, id);
      if (ivRepostAnnouncementImage == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.ivRepostAvatar;
      ImageView ivRepostAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivRepostAvatar == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.stripView;
      // findChildViewById is generic, so the found view is returned as a plain View without a
      // cast.
      View stripView = ViewBindings.findChildViewById(rootView, id);
      if (stripView == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.tvRepostBadgeTitle;
      TextView tvRepostBadgeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRepostBadgeTitle == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.tvRepostDate;
      TextView tvRepostDate = ViewBindings.findChildViewById(rootView, id);
      if (tvRepostDate == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.tvRepostIntoGroup;
      TextView tvRepostIntoGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvRepostIntoGroup == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.tvRepostName;
      TextView tvRepostName = ViewBindings.findChildViewById(rootView, id);
      if (tvRepostName == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.tvRepostText;
      ExpandableTextView tvRepostText = ViewBindings.findChildViewById(rootView, id);
      if (tvRepostText == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.tvRepostTitle;
      TextView tvRepostTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRepostTitle == null) {
        break missingId;
      }

      // Cast rather than lookup: a root that is not a ConstraintLayout throws ClassCastException
      // after all ten lookups have passed.
      ConstraintLayout vgRepost = (ConstraintLayout) rootView;

      return new ContentPublicationRepostBinding((ConstraintLayout) rootView,
          filesAttachmentsRepost, ivRepostAnnouncementImage, ivRepostAvatar, stripView,
          tvRepostBadgeTitle, tvRepostDate, tvRepostIntoGroup, tvRepostName, tvRepostText,
          tvRepostTitle, vgRepost);
    }
    // Only reached through a break. id still holds the first missing view's id, which is turned
    // into a resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
