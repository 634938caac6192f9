/*
 * Binds the item_publication_comment layout and holds direct references to its children: two
 * RecyclerViews, an avatar SimpleDraweeView, a reply ImageView and four TextViews. Both inflate
 * overloads create the view tree and pass its root to bind. bind looks up eight children in a
 * fixed order and stops at the first one missing. The RelativeLayout root is reachable through
 * getRoot and through vgRoot, which refer to the same object.
 */
package ru.brivavia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import ru.brivavia.app.R;

public final class ItemPublicationCommentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView filesAttachmentsComment;

  @NonNull
  public final SimpleDraweeView ivAvatar;

  @NonNull
  public final ImageView ivReply;

  @NonNull
  public final RecyclerView rvImagesComment;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvLikesCount;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvText;

  /**
   * Same instance as rootView, because bind assigns it from the root rather than from a child
   * lookup.
   */
  @NonNull
  public final RelativeLayout vgRoot;

  private ItemPublicationCommentBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView filesAttachmentsComment, @NonNull SimpleDraweeView ivAvatar,
      @NonNull ImageView ivReply, @NonNull RecyclerView rvImagesComment, @NonNull TextView tvDate,
      @NonNull TextView tvLikesCount, @NonNull TextView tvName, @NonNull TextView tvText,
      @NonNull RelativeLayout vgRoot) {
    this.rootView = rootView;
    this.filesAttachmentsComment = filesAttachmentsComment;
    this.ivAvatar = ivAvatar;
    this.ivReply = ivReply;
    this.rvImagesComment = rvImagesComment;
    this.tvDate = tvDate;
    this.tvLikesCount = tvLikesCount;
    this.tvName = tvName;
    this.tvText = tvText;
    this.vgRoot = vgRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPublicationCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root gets no layout params derived from a parent, and false
    // keeps addView from running with that null parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPublicationCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, and any attachment happens through addView below, so bind always
    // receives the layout root.
    View root = inflater.inflate(R.layout.item_publication_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPublicationCommentBinding bind(@NonNull View rootView) {
    int id;
    // Any break skips the constructor call and falls through to the error path, with id left at
    // the view that failed.
    missingId: {
      id = R.id.filesAttachmentsComment;
      RecyclerView filesAttachmentsComment = ViewBindings.findChildViewById(rootView, id);
      if (filesAttachmentsComment == null) {
        break missingId;
      }

      // ivAvatar, tvDate, tvLikesCount, tvName and tvText take their ids from the ru.brivavia R
      // class, while the other lookups use the app's R class.
      id = ru.brivavia.R.id.ivAvatar;
      SimpleDraweeView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivReply;
      ImageView ivReply = ViewBindings.findChildViewById(rootView, id);
      if (ivReply == null) {
        break missingId;
      }

      id = R.id.rvImagesComment;
      RecyclerView rvImagesComment = ViewBindings.findChildViewById(rootView, id);
      if (rvImagesComment == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.tvLikesCount;
      TextView tvLikesCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLikesCount == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.tvText;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // vgRoot is the root cast a second time, so a root that is not a RelativeLayout throws
      // ClassCastException here, after all eight lookups have succeeded.
      RelativeLayout vgRoot = (RelativeLayout) rootView;

      return new ItemPublicationCommentBinding((RelativeLayout) rootView,
          filesAttachmentsComment, ivAvatar, ivReply, rvImagesComment, tvDate, tvLikesCount, tvName,
          tvText, vgRoot);
    }
    // Example: if rvImagesComment is absent, id still holds R.id.rvImagesComment, and the message
    // ends with its resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
