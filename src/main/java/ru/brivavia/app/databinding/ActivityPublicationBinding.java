/*
 * Binds the publication screen's layout to typed fields. These are a message field and send
 * button, attach icons, a send progress bar, lists for photo attachments, comments and the
 * publication, a refresh layout, a scroll view, layout groups and a strip view. inflate builds the
 * tree from activity_publication and gives its root to bind. bind looks up all nineteen child
 * views in a fixed order and builds the holder only when every lookup succeeds, so a broken layout
 * fails at bind time rather than when a field is first used.
 */
package ru.brivavia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.brivavia.app.R;

public final class ActivityPublicationBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final EditText etMessage;

  @NonNull
  public final ImageView ivAttachFiles;

  @NonNull
  public final ImageView ivAttachHashTag;

  @NonNull
  public final ImageView ivAttachImages;

  @NonNull
  public final ImageView ivAttachUserName;

  @NonNull
  public final ImageView ivAttachVideos;

  @NonNull
  public final ImageView ivAttachment;

  @NonNull
  public final ImageView ivReleaseComment;

  @NonNull
  public final ImageView ivSend;

  @NonNull
  public final NestedScrollView nestedSV;

  @NonNull
  public final ProgressBar pbSend;

  @NonNull
  public final RecyclerView photoAttachments;

  @NonNull
  public final RecyclerView rvComments;

  @NonNull
  public final RecyclerView rvPublication;

  @NonNull
  public final LinearLayout sendMessageContainer;

  @NonNull
  public final SwipeRefreshLayout srlRefresh;

  @NonNull
  public final LinearLayout vgAttachments;

  @NonNull
  public final ConstraintLayout vgRoot;

  @NonNull
  public final View viewStrip;

  /**
   * Takes the root plus nineteen views in the same order bind finds them; it is private, so every
   * instance has passed all the lookups.
   */
  private ActivityPublicationBinding(@NonNull CoordinatorLayout rootView,
      @NonNull EditText etMessage, @NonNull ImageView ivAttachFiles,
      @NonNull ImageView ivAttachHashTag, @NonNull ImageView ivAttachImages,
      @NonNull ImageView ivAttachUserName, @NonNull ImageView ivAttachVideos,
      @NonNull ImageView ivAttachment, @NonNull ImageView ivReleaseComment,
      @NonNull ImageView ivSend, @NonNull NestedScrollView nestedSV, @NonNull ProgressBar pbSend,
      @NonNull RecyclerView photoAttachments, @NonNull RecyclerView rvComments,
      @NonNull RecyclerView rvPublication, @NonNull LinearLayout sendMessageContainer,
      @NonNull SwipeRefreshLayout srlRefresh, @NonNull LinearLayout vgAttachments,
      @NonNull ConstraintLayout vgRoot, @NonNull View viewStrip) {
    this.rootView = rootView;
    this.etMessage = etMessage;
    this.ivAttachFiles = ivAttachFiles;
    this.ivAttachHashTag = ivAttachHashTag;
    this.ivAttachImages = ivAttachImages;
    this.ivAttachUserName = ivAttachUserName;
    this.ivAttachVideos = ivAttachVideos;
    this.ivAttachment = ivAttachment;
    this.ivReleaseComment = ivReleaseComment;
    this.ivSend = ivSend;
    this.nestedSV = nestedSV;
    this.pbSend = pbSend;
    this.photoAttachments = photoAttachments;
    this.rvComments = rvComments;
    this.rvPublication = rvPublication;
    this.sendMessageContainer = sendMessageContainer;
    this.srlRefresh = srlRefresh;
    this.vgAttachments = vgAttachments;
    this.vgRoot = vgRoot;
    this.viewStrip = viewStrip;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPublicationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPublicationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the root is attached by hand below when
    // requested.
    View root = inflater.inflate(R.layout.activity_publication, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPublicationBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each lookup overwrites id before searching, so at a break id holds the id of the view that
    // was not found. If the first thirteen views are found and rvPublication is missing, id holds
    // the rvPublication id, and the six views after it are never searched.
    missingId: {
      id = ru.brivavia.R.id.etMessage;
      EditText etMessage = ViewBindings.findChildViewById(rootView, id);
      if (etMessage == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.ivAttachFiles;
      ImageView ivAttachFiles = ViewBindings.findChildViewById(rootView, id);
      if (ivAttachFiles == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.ivAttachHashTag;
      ImageView ivAttachHashTag = ViewBindings.findChildViewById(rootView, id);
      if (ivAttachHashTag == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.ivAttachImages;
      ImageView ivAttachImages = ViewBindings.findChildViewById(rootView, id);
      if (ivAttachImages == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.ivAttachUserName;
      ImageView ivAttachUserName = ViewBindings.findChildViewById(rootView, id);
      if (ivAttachUserName == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.ivAttachVideos;
      ImageView ivAttachVideos = ViewBindings.findChildViewById(rootView, id);
      if (ivAttachVideos == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.ivAttachment;
      ImageView ivAttachment = ViewBindings.findChildViewById(rootView, id);
      if (ivAttachment == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.ivReleaseComment;
      ImageView ivReleaseComment = ViewBindings.findChildViewById(rootView, id);
      if (ivReleaseComment == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.ivSend;
      ImageView ivSend = ViewBindings.findChildViewById(rootView, id);
      if (ivSend == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.nestedSV;
      NestedScrollView nestedSV = ViewBindings.findChildViewById(rootView, id);
      if (nestedSV == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.pbSend;
      ProgressBar pbSend = ViewBindings.findChildViewById(rootView, id);
      if (pbSend == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.photoAttachments;
      RecyclerView photoAttachments = ViewBindings.findChildViewById(rootView, id);
      if (photoAttachments == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.rvComments;
      RecyclerView rvComments = ViewBindings.findChildViewById(rootView, id);
      if (rvComments == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.rvPublication;
      RecyclerView rvPublication = ViewBindings.findChildViewById(rootView, id);
      if (rvPublication == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.sendMessageContainer;
      LinearLayout sendMessageContainer = ViewBindings.findChildViewById(rootView, id);
      if (sendMessageContainer == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.srlRefresh;
      SwipeRefreshLayout srlRefresh = ViewBindings.findChildViewById(rootView, id);
      if (srlRefresh == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.vgAttachments;
      LinearLayout vgAttachments = ViewBindings.findChildViewById(rootView, id);
      if (vgAttachments == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.vgRoot;
      // Unlike the screens that reuse the root as vgRoot, this vgRoot is a ConstraintLayout found
      // below the CoordinatorLayout root, so it goes through the same missing-view check.
      ConstraintLayout vgRoot = ViewBindings.findChildViewById(rootView, id);
      if (vgRoot == null) {
        break missingId;
      }

      // Typed as a plain View, so any view class with this id passes the lookup.
      id = R.id.viewStrip;
      View viewStrip = ViewBindings.findChildViewById(rootView, id);
      if (viewStrip == null) {
        break missingId;
      }

      // The arguments must follow the constructor's parameter order; several neighbours share a
      // type, so a swap would still compile.
      return new ActivityPublicationBinding((CoordinatorLayout) rootView, etMessage, ivAttachFiles,
          ivAttachHashTag, ivAttachImages, ivAttachUserName, ivAttachVideos, ivAttachment,
          ivReleaseComment, ivSend, nestedSV, pbSend, photoAttachments, rvComments, rvPublication,
          sendMessageContainer, srlRefresh, vgAttachments, vgRoot, viewStrip);
    }
    // Reached only through a break, and getResourceName turns the numeric id into its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
