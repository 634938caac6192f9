/*
 * Gives typed access to the views of the content_publication_event layout. The inflate methods
 * build the view tree and hand its root to bind. bind looks up each required child by id, fails on
 * the first one missing, and otherwise stores the root and the ten children in final fields. The
 * root is cast to ConstraintLayout, and vgEvent is that same root object, so getRoot and vgEvent
 * return one view. The constructor is private, so instances come only from inflate or bind.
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
import ru.brivavia.utils.ExpandableTextView;

public final class ContentPublicationEventBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView broadcastInfo;

  @NonNull
  public final TextView broadcastParticipants;

  @NonNull
  public final ImageView ivVideoBroadcast;

  @NonNull
  public final ConstraintLayout ivVideoBroadcastLayout;

  @NonNull
  public final ImageView playPauseBtn;

  @NonNull
  public final ExpandableTextView tvEventDescription;

  @NonNull
  public final TextView tvEventEndDate;

  @NonNull
  public final TextView tvEventLocation;

  @NonNull
  public final TextView tvEventStartDate;

  @NonNull
  public final TextView tvEventTime;

  @NonNull
  public final ConstraintLayout vgEvent;

  private ContentPublicationEventBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView broadcastInfo, @NonNull TextView broadcastParticipants,
      @NonNull ImageView ivVideoBroadcast, @NonNull ConstraintLayout ivVideoBroadcastLayout,
      @NonNull ImageView playPauseBtn, @NonNull ExpandableTextView tvEventDescription,
      @NonNull TextView tvEventEndDate, @NonNull TextView tvEventLocation,
      @NonNull TextView tvEventStartDate, @NonNull TextView tvEventTime,
      @NonNull ConstraintLayout vgEvent) {
    this.rootView = rootView;
    this.broadcastInfo = broadcastInfo;
    this.broadcastParticipants = broadcastParticipants;
    this.ivVideoBroadcast = ivVideoBroadcast;
    this.ivVideoBroadcastLayout = ivVideoBroadcastLayout;
    this.playPauseBtn = playPauseBtn;
    this.tvEventDescription = tvEventDescription;
    this.tvEventEndDate = tvEventEndDate;
    this.tvEventLocation = tvEventLocation;
    this.tvEventStartDate = tvEventStartDate;
    this.tvEventTime = tvEventTime;
    this.vgEvent = vgEvent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentPublicationEventBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root takes no layout params from a parent and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentPublicationEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and attachment is done by hand below, so bind
    // always gets the inflated layout itself rather than the parent. parent is still passed so the
    // root's layout params can be generated for it.
    View root = inflater.inflate(R.layout.content_publication_event, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, since addView is called on it here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentPublicationEventBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Checks run in field order. If broadcastInfo is found but broadcastParticipants is absent, id
    // holds R.id.broadcastParticipants at the break, and that name ends up in the message.
    missingId: {
      id = R.id.broadcastInfo;
      TextView broadcastInfo = ViewBindings.findChildViewById(rootView, id);
      if (broadcastInfo == null) {
        break missingId;
      }

      id = R.id.broadcastParticipants;
      TextView broadcastParticipants = ViewBindings.findChildViewById(rootView, id);
      if (broadcastParticipants == null) {
        break missingId;
      }

      id = R.id.ivVideoBroadcast;
      ImageView ivVideoBroadcast = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoBroadcast == null) {
        break missingId;
      }

      id = R.id.ivVideoBroadcastLayout;
      ConstraintLayout ivVideoBroadcastLayout = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoBroadcastLayout == null) {
        break missingId;
      }

      // From here the ids come from ru.brivavia.R rather than ru.brivavia.app.R, and tvEventTime
      // below goes back to ru.brivavia.app.R. A missing view is reported under whatever resource
      // name its id resolves to.
      id = ru.brivavia.R.id.playPauseBtn;
      ImageView playPauseBtn = ViewBindings.findChildViewById(rootView, id);
      if (playPauseBtn == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.tvEventDescription;
      ExpandableTextView tvEventDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvEventDescription == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.tvEventEndDate;
      TextView tvEventEndDate = ViewBindings.findChildViewById(rootView, id);
      if (tvEventEndDate == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.tvEventLocation;
      TextView tvEventLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvEventLocation == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.tvEventStartDate;
      TextView tvEventStartDate = ViewBindings.findChildViewById(rootView, id);
      if (tvEventStartDate == null) {
        break missingId;
      }

      id = R.id.tvEventTime;
      TextView tvEventTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEventTime == null) {
        break missingId;
      }

      // No lookup here: the root itself is the vgEvent view. The cast throws ClassCastException if
      // the inflated root is not a ConstraintLayout.
      ConstraintLayout vgEvent = (ConstraintLayout) rootView;

      return new ContentPublicationEventBinding((ConstraintLayout) rootView, broadcastInfo,
          broadcastParticipants, ivVideoBroadcast, ivVideoBroadcastLayout, playPauseBtn,
          tvEventDescription, tvEventEndDate, tvEventLocation, tvEventStartDate, tvEventTime,
          vgEvent);
    }
    // Reached only after a break; turns the id saved at the break into its full resource name for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
