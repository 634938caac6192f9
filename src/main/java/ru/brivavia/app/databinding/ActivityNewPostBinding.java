/*
 * Holds the new-post layout: a CoordinatorLayout root with an app bar, a post button, a fragment
 * container and five image views. It also holds three RecyclerViews: attachments, images and a
 * menu. inflate inflates the layout and hands the root to bind. bind resolves all eleven children
 * by ID in field order and builds the holder only when every one is found. Otherwise it throws a
 * NullPointerException naming the first child that could not be found.
 */
package ru.brivavia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import ru.brivavia.app.R;

public final class ActivityNewPostBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final Button btnPost;

  /**
   * filesAttachments, rvImages and rvMenu are three separate RecyclerViews, each found by its own
   * ID.
   */
  @NonNull
  public final RecyclerView filesAttachments;

  /**
   * Unlike the media screen's field of the same name, this is a FrameLayout found as a child by
   * ID, not the root itself.
   */
  @NonNull
  public final FrameLayout fragmentContainer;

  /**
   * The five image views run from ivAddFile to ivAddVideo. They are checked alphabetically in the
   * middle of the lookup sequence.
   */
  @NonNull
  public final ImageView ivAddFile;

  @NonNull
  public final ImageView ivAddHashtag;

  @NonNull
  public final ImageView ivAddPhoto;

  @NonNull
  public final ImageView ivAddUserLink;

  @NonNull
  public final ImageView ivAddVideo;

  @NonNull
  public final RecyclerView rvImages;

  @NonNull
  public final RecyclerView rvMenu;

  /**
   * The parameters follow the same order as the lookups in bind: the root, then appBar through
   * rvMenu.
   */
  private ActivityNewPostBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull Button btnPost,
      @NonNull RecyclerView filesAttachments, @NonNull FrameLayout fragmentContainer,
      @NonNull ImageView ivAddFile, @NonNull ImageView ivAddHashtag, @NonNull ImageView ivAddPhoto,
      @NonNull ImageView ivAddUserLink, @NonNull ImageView ivAddVideo,
      @NonNull RecyclerView rvImages, @NonNull RecyclerView rvMenu) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.btnPost = btnPost;
    this.filesAttachments = filesAttachments;
    this.fragmentContainer = fragmentContainer;
    this.ivAddFile = ivAddFile;
    this.ivAddHashtag = ivAddHashtag;
    this.ivAddPhoto = ivAddPhoto;
    this.ivAddUserLink = ivAddUserLink;
    this.ivAddVideo = ivAddVideo;
    this.rvImages = rvImages;
    this.rvMenu = rvMenu;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewPostBinding inflate(@NonNull LayoutInflater inflater) {
    // This form delegates with a null parent and false, so the result is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, a null parent makes the addView below throw, because the
    // inflater itself never attaches.
    View root = inflater.inflate(R.layout.activity_new_post, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewPostBinding bind(@NonNull View rootView) {
    // Required child views are looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      // The eleven lookups run in the order appBar, btnPost, filesAttachments, fragmentContainer,
      // the five image views, rvImages and rvMenu. If ivAddPhoto and rvMenu were both absent, the
      // exception would name ivAddPhoto, because the break happens at the first null.
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.btnPost;
      Button btnPost = ViewBindings.findChildViewById(rootView, id);
      if (btnPost == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.filesAttachments;
      RecyclerView filesAttachments = ViewBindings.findChildViewById(rootView, id);
      if (filesAttachments == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.fragmentContainer;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.ivAddFile;
      ImageView ivAddFile = ViewBindings.findChildViewById(rootView, id);
      if (ivAddFile == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.ivAddHashtag;
      ImageView ivAddHashtag = ViewBindings.findChildViewById(rootView, id);
      if (ivAddHashtag == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.ivAddPhoto;
      ImageView ivAddPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivAddPhoto == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.ivAddUserLink;
      ImageView ivAddUserLink = ViewBindings.findChildViewById(rootView, id);
      if (ivAddUserLink == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.ivAddVideo;
      ImageView ivAddVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivAddVideo == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.rvImages;
      RecyclerView rvImages = ViewBindings.findChildViewById(rootView, id);
      if (rvImages == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.rvMenu;
      RecyclerView rvMenu = ViewBindings.findChildViewById(rootView, id);
      if (rvMenu == null) {
        break missingId;
      }

      // This is reached only when all eleven lookups are non-null. The root cast is still
      // unchecked and throws ClassCastException for a non-CoordinatorLayout root.
      return new ActivityNewPostBinding((CoordinatorLayout) rootView, appBar, btnPost,
          filesAttachments, fragmentContainer, ivAddFile, ivAddHashtag, ivAddPhoto, ivAddUserLink,
          ivAddVideo, rvImages, rvMenu);
    }
    // Because of the labeled break, id is left at the failing lookup's ID, which is resolved to a
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
