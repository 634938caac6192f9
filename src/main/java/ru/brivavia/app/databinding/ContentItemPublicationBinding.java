/*
 * Wraps the publication item layout, whose root is a LinearLayout, and holds typed references to
 * its buttons, image views, recycler lists and text views, so callers use fields instead of id
 * lookups. A caller either calls inflate, which inflates content_item_publication and hands the
 * new view to bind, or calls bind on a view that is already inflated. bind resolves each child by
 * id in a fixed order and builds the instance only when all of them are found. Otherwise it throws
 * a NullPointerException naming the first missing resource. Every field is final, so a binding
 * keeps pointing at the view tree it was built from.
 */
package ru.brivavia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.brivavia.app.R;
import ru.brivavia.utils.ExpandableTextView;

/**
 * Instances exist only through bind, so holding one means every field below was found and is
 * non-null.
 */
public final class ContentItemPublicationBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind passes the same root object here and to postLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAcceptPublication;

  @NonNull
  public final Button btnDeclinePublication;

  @NonNull
  public final Button btnEventGoing;

  @NonNull
  public final Button btnEventMaybeGoing;

  @NonNull
  public final Button btnEventNotGoing;

  @NonNull
  public final Button btnGoToRepost;

  @NonNull
  public final ConstraintLayout clAnnouncementImage;

  @NonNull
  public final RecyclerView filesAttachments;

  @NonNull
  public final ImageView ivAnnouncementImage;

  @NonNull
  public final ImageView ivEventAddToCalendar;

  @NonNull
  public final ImageView ivShare;

  /**
   * Typed as ConstraintLayout, so a view of another class carrying this id makes bind fail with a
   * ClassCastException when the result is assigned.
   */
  @NonNull
  public final ConstraintLayout llControls;

  @NonNull
  public final LinearLayoutCompat llEventButtons;

  @NonNull
  public final LinearLayout moderateContent;

  /**
   * Not a child view: bind sets it to the root itself, so it is always the same object as
   * rootView.
   */
  @NonNull
  public final LinearLayout postLayout;

  @NonNull
  public final RecyclerView rvImages;

  @NonNull
  public final RecyclerView rvWikies;

  @NonNull
  public final FrameLayout stripViewRepost;

  @NonNull
  public final TextView tvCcUsers;

  @NonNull
  public final TextView tvCommentsCount;

  @NonNull
  public final TextView tvCount;

  /**
   * A project view type from ru.brivavia.utils rather than a plain TextView, so the layout must
   * declare this id on that class.
   */
  @NonNull
  public final ExpandableTextView tvDescription;

  @NonNull
  public final TextView tvLikesCount;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so only bind can call it; bind has already checked every argument for null, and the
   * constructor just stores them.
   */
  private ContentItemPublicationBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnAcceptPublication, @NonNull Button btnDeclinePublication,
      @NonNull Button btnEventGoing, @NonNull Button btnEventMaybeGoing,
      @NonNull Button btnEventNotGoing, @NonNull Button btnGoToRepost,
      @NonNull ConstraintLayout clAnnouncementImage, @NonNull RecyclerView filesAttachments,
      @NonNull ImageView ivAnnouncementImage, @NonNull ImageView ivEventAddToCalendar,
      @NonNull ImageView ivShare, @NonNull ConstraintLayout llControls,
      @NonNull LinearLayoutCompat llEventButtons, @NonNull LinearLayout moderateContent,
      @NonNull LinearLayout postLayout, @NonNull RecyclerView rvImages,
      @NonNull RecyclerView rvWikies, @NonNull FrameLayout stripViewRepost,
      @NonNull TextView tvCcUsers, @NonNull TextView tvCommentsCount, @NonNull TextView tvCount,
      @NonNull ExpandableTextView tvDescription, @NonNull TextView tvLikesCount,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnAcceptPublication = btnAcceptPublication;
    this.btnDeclinePublication = btnDeclinePublication;
    this.btnEventGoing = btnEventGoing;
    this.btnEventMaybeGoing = btnEventMaybeGoing;
    this.btnEventNotGoing = btnEventNotGoing;
    this.btnGoToRepost = btnGoToRepost;
    this.clAnnouncementImage = clAnnouncementImage;
    this.filesAttachments = filesAttachments;
    this.ivAnnouncementImage = ivAnnouncementImage;
    this.ivEventAddToCalendar = ivEventAddToCalendar;
    this.ivShare = ivShare;
    this.llControls = llControls;
    this.llEventButtons = llEventButtons;
    this.moderateContent = moderateContent;
    this.postLayout = postLayout;
    this.rvImages = rvImages;
    this.rvWikies = rvWikies;
    this.stripViewRepost = stripViewRepost;
    this.tvCcUsers = tvCcUsers;
    this.tvCommentsCount = tvCommentsCount;
    this.tvCount = tvCount;
    this.tvDescription = tvDescription;
    this.tvLikesCount = tvLikesCount;
    this.tvTitle = tvTitle;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout, so callers get the root layout without a
   * cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentItemPublicationBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is created without a container to resolve its
    // layout parameters against and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentItemPublicationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when a parent is given. The parent only
    // supplies layout parameters here, and attaching is left to the explicit addView below.
    View root = inflater.inflate(R.layout.content_item_publication, parent, false);
    // When attachToParent is true, parent must be non-null for addView to be called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout whose descendants carry every id looked up below. The lookups
   * search under rootView rather than matching rootView itself, which is why postLayout is taken
   * from the root directly.
   */
  @NonNull
  public static ContentItemPublicationBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id for the error below.
    int id;
    // Each step assigns id before its lookup, so after a break, id still holds the resource that
    // failed. The lookup order decides which one is reported: if both btnGoToRepost and tvTitle
    // are absent, only btnGoToRepost is named.
    missingId: {
      id = R.id.btnAcceptPublication;
      Button btnAcceptPublication = ViewBindings.findChildViewById(rootView, id);
      if (btnAcceptPublication == null) {
        break missingId;
      }

      id = R.id.btnDeclinePublication;
      Button btnDeclinePublication = ViewBindings.findChildViewById(rootView, id);
      if (btnDeclinePublication == null) {
        break missingId;
      }

      id = R.id.btnEventGoing;
      Button btnEventGoing = ViewBindings.findChildViewById(rootView, id);
      if (btnEventGoing == null) {
        break missingId;
      }

      id = R.id.btnEventMaybeGoing;
      Button btnEventMaybeGoing = ViewBindings.findChildViewById(rootView, id);
      if (btnEventMaybeGoing == null) {
        break missingId;
      }

      id = R.id.btnEventNotGoing;
      Button btnEventNotGoing = ViewBindings.findChildViewById(rootView, id);
      if (btnEventNotGoing == null) {
        break missingId;
      }

      id = R.id.btnGoToRepost;
      Button btnGoToRepost = ViewBindings.findChildViewById(rootView, id);
      if (btnGoToRepost == null) {
        break missingId;
      }

      id = R.id.clAnnouncementImage;
      ConstraintLayout clAnnouncementImage = ViewBindings.findChildViewById(rootView, id);
      if (clAnnouncementImage == null) {
        break missingId;
      }

      // This id and several below come from ru.brivavia.R instead of ru.brivavia.app.R. These
      // lookups therefore depend on the ids as declared in that class.
      id = ru.brivavia.R.id.filesAttachments;
      RecyclerView filesAttachments = ViewBindings.findChildViewById(rootView, id);
      if (filesAttachments == null) {
        break missingId;
      }

      id = R.id.ivAnnouncementImage;
      ImageView ivAnnouncementImage = ViewBindings.findChildViewById(rootView, id);
      if (ivAnnouncementImage == null) {
        break missingId;
      }

      id = R.id.ivEventAddToCalendar;
      ImageView ivEventAddToCalendar = ViewBindings.findChildViewById(rootView, id);
      if (ivEventAddToCalendar == null) {
        break missingId;
      }

      id = R.id.ivShare;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.llControls;
      ConstraintLayout llControls = ViewBindings.findChildViewById(rootView, id);
      if (llControls == null) {
        break missingId;
      }

      id = R.id.llEventButtons;
      LinearLayoutCompat llEventButtons = ViewBindings.findChildViewById(rootView, id);
      if (llEventButtons == null) {
        break missingId;
      }

      id = R.id.moderateContent;
      LinearLayout moderateContent = ViewBindings.findChildViewById(rootView, id);
      if (moderateContent == null) {
        break missingId;
      }

      // There is no lookup here because this field is the root, which cannot be missing. id keeps
      // the previous value, and a root that is not a LinearLayout fails with a ClassCastException.
      LinearLayout postLayout = (LinearLayout) rootView;

      id = ru.brivavia.R.id.rvImages;
      RecyclerView rvImages = ViewBindings.findChildViewById(rootView, id);
      if (rvImages == null) {
        break missingId;
      }

      id = R.id.rvWikies;
      RecyclerView rvWikies = ViewBindings.findChildViewById(rootView, id);
      if (rvWikies == null) {
        break missingId;
      }

      id = R.id.stripViewRepost;
      FrameLayout stripViewRepost = ViewBindings.findChildViewById(rootView, id);
      if (stripViewRepost == null) {
        break missingId;
      }

      id = R.id.tvCcUsers;
      TextView tvCcUsers = ViewBindings.findChildViewById(rootView, id);
      if (tvCcUsers == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.tvCommentsCount;
      TextView tvCommentsCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentsCount == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.tvDescription;
      ExpandableTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.tvLikesCount;
      TextView tvLikesCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLikesCount == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all twenty-three lookups succeeded. The cast matches the earlier one,
      // so rootView and postLayout hold the same object.
      return new ContentItemPublicationBinding((LinearLayout) rootView, btnAcceptPublication,
          btnDeclinePublication, btnEventGoing, btnEventMaybeGoing, btnEventNotGoing,
          btnGoToRepost, clAnnouncementImage, filesAttachments, ivAnnouncementImage,
          ivEventAddToCalendar, ivShare, llControls, llEventButtons, moderateContent, postLayout,
          rvImages, rvWikies, stripViewRepost, tvCcUsers, tvCommentsCount, tvCount, tvDescription,
          tvLikesCount, tvTitle);
    }
    // Converts the numeric id into its package:type/name resource name, so the message identifies
    // the view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers of bind and both inflate methods see a missing view only
    // at runtime, when the layout is first bound.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
