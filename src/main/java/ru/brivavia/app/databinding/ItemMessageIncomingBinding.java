/*
 * Binds the incoming chat message row: a SwipeLayout root holding author views, a bubble with
 * message text, send time and an edited label, selection images, three RecyclerViews, a files
 * container and two included sub-layouts. Inflate creates the row and passes its root to bind,
 * which resolves every required view in a fixed order. The contact and reply sections are handed
 * to the nested bindings' own bind methods, so any exception those calls throw leaves this method
 * directly instead of reaching its missing-id handling.
 */
package ru.brivavia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import ru.brivavia.app.R;
import ru.rambler.libs.swipe_layout.SwipeLayout;

public final class ItemMessageIncomingBinding implements ViewBinding {
  /**
   * Returned by getRoot and also stored as swipeLayout; bind casts the given view to SwipeLayout,
   * so any other root type throws ClassCastException.
   */
  @NonNull
  private final SwipeLayout rootView;

  @NonNull
  public final TextView authorName;

  @NonNull
  public final SimpleDraweeView authorPhoto;

  /**
   * Nested binding over the included contact card; its author, avatar and position views are
   * reached through this object.
   */
  @NonNull
  public final ItemMessageContactIncomingBinding contactContent;

  @NonNull
  public final ImageView layoutIsSelectedFalse;

  @NonNull
  public final ImageView layoutIsSelectedTrue;

  @NonNull
  public final FrameLayout layoutSelector;

  /**
   * Nested binding built from the view found under the replyContent id in this row.
   */
  @NonNull
  public final ItemMessageIncomingReplyBinding replyContent;

  @NonNull
  public final RecyclerView rvButtons;

  @NonNull
  public final RecyclerView rvForwardMessages;

  @NonNull
  public final RecyclerView rvReactions;

  /**
   * Same object as rootView, taken from the cast root instead of a child lookup.
   */
  @NonNull
  public final SwipeLayout swipeLayout;

  @NonNull
  public final LinearLayout textMessageInfo;

  @NonNull
  public final TextView tvEdited;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvSendTime;

  @NonNull
  public final LinearLayout vgBubble;

  @NonNull
  public final LinearLayout vgFilesContainer;

  @NonNull
  public final ConstraintLayout vgMessage;

  private ItemMessageIncomingBinding(@NonNull SwipeLayout rootView, @NonNull TextView authorName,
      @NonNull SimpleDraweeView authorPhoto, @NonNull ItemMessageContactIncomingBinding contactContent,
      @NonNull ImageView layoutIsSelectedFalse, @NonNull ImageView layoutIsSelectedTrue,
      @NonNull FrameLayout layoutSelector, @NonNull ItemMessageIncomingReplyBinding replyContent,
      @NonNull RecyclerView rvButtons, @NonNull RecyclerView rvForwardMessages,
      @NonNull RecyclerView rvReactions, @NonNull SwipeLayout swipeLayout,
      @NonNull LinearLayout textMessageInfo, @NonNull TextView tvEdited, @NonNull TextView tvMessage,
      @NonNull TextView tvSendTime, @NonNull LinearLayout vgBubble,
      @NonNull LinearLayout vgFilesContainer, @NonNull ConstraintLayout vgMessage) {
    this.rootView = rootView;
    this.authorName = authorName;
    this.authorPhoto = authorPhoto;
    this.contactContent = contactContent;
    this.layoutIsSelectedFalse = layoutIsSelectedFalse;
    this.layoutIsSelectedTrue = layoutIsSelectedTrue;
    this.layoutSelector = layoutSelector;
    this.replyContent = replyContent;
    this.rvButtons = rvButtons;
    this.rvForwardMessages = rvForwardMessages;
    this.rvReactions = rvReactions;
    this.swipeLayout = swipeLayout;
    this.textMessageInfo = textMessageInfo;
    this.tvEdited = tvEdited;
    this.tvMessage = tvMessage;
    this.tvSendTime = tvSendTime;
    this.vgBubble = vgBubble;
    this.vgFilesContainer = vgFilesContainer;
    this.vgMessage = vgMessage;
  }

  @Override
  @NonNull
  public SwipeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageIncomingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the row is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageIncomingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated SwipeLayout as the return value; the parent is only used for layout
    // params here.
    View root = inflater.inflate(R.layout.item_message_incoming, parent, false);
    // When true, parent must be non-null, otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageIncomingBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing child view.
    int id;
    // id is reassigned before every search, so a break leaves it pointing at the first absent view
    // in this order; a missing authorName is reported even if vgMessage is also missing.
    missingId: {
      id = ru.brivavia.R.id.authorName;
      TextView authorName = ViewBindings.findChildViewById(rootView, id);
      if (authorName == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.authorPhoto;
      SimpleDraweeView authorPhoto = ViewBindings.findChildViewById(rootView, id);
      if (authorPhoto == null) {
        break missingId;
      }

      id = R.id.contactContent;
      // Found as a plain View because it is passed on to the contact binding rather than kept as a
      // widget.
      View contactContent = ViewBindings.findChildViewById(rootView, id);
      if (contactContent == null) {
        break missingId;
      }
      // This nested bind casts the found view to ConstraintLayout and requires contactAuthor,
      // contactAvatar and contactPosition inside it; when one is absent it throws with that
      // child's id, and the rest of this lookup never runs.
      ItemMessageContactIncomingBinding binding_contactContent = ItemMessageContactIncomingBinding.bind(contactContent);

      id = R.id.layoutIsSelectedFalse;
      ImageView layoutIsSelectedFalse = ViewBindings.findChildViewById(rootView, id);
      if (layoutIsSelectedFalse == null) {
        break missingId;
      }

      id = R.id.layoutIsSelectedTrue;
      ImageView layoutIsSelectedTrue = ViewBindings.findChildViewById(rootView, id);
      if (layoutIsSelectedTrue == null) {
        break missingId;
      }

      id = R.id.layoutSelector;
      FrameLayout layoutSelector = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelector == null) {
        break missingId;
      }

      id = R.id.replyContent;
      // Also found as a plain View, since it is handed to the reply binding instead of being
      // stored directly.
      View replyContent = ViewBindings.findChildViewById(rootView, id);
      if (replyContent == null) {
        break missingId;
      }
      // Any exception from this nested call propagates out of this bind, bypassing the missingId
      // label.
      ItemMessageIncomingReplyBinding binding_replyContent = ItemMessageIncomingReplyBinding.bind(replyContent);

      id = R.id.rvButtons;
      RecyclerView rvButtons = ViewBindings.findChildViewById(rootView, id);
      if (rvButtons == null) {
        break missingId;
      }

      id = R.id.rvForwardMessages;
      RecyclerView rvForwardMessages = ViewBindings.findChildViewById(rootView, id);
      if (rvForwardMessages == null) {
        break missingId;
      }

      id = R.id.rvReactions;
      RecyclerView rvReactions = ViewBindings.findChildViewById(rootView, id);
      if (rvReactions == null) {
        break missingId;
      }

      // The root itself is the swipe layout; findChildViewById only searches descendants, so a
      // cast is used.
      SwipeLayout swipeLayout = (SwipeLayout) rootView;

      id = R.id.textMessageInfo;
      LinearLayout textMessageInfo = ViewBindings.findChildViewById(rootView, id);
      if (textMessageInfo == null) {
        break missingId;
      }

      id = R.id.tvEdited;
      TextView tvEdited = ViewBindings.findChildViewById(rootView, id);
      if (tvEdited == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.tvSendTime;
      TextView tvSendTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSendTime == null) {
        break missingId;
      }

      id = R.id.vgBubble;
      LinearLayout vgBubble = ViewBindings.findChildViewById(rootView, id);
      if (vgBubble == null) {
        break missingId;
      }

      id = R.id.vgFilesContainer;
      LinearLayout vgFilesContainer = ViewBindings.findChildViewById(rootView, id);
      if (vgFilesContainer == null) {
        break missingId;
      }

      id = R.id.vgMessage;
      // Last required view; reaching the return below means all required views of the row and the
      // contact card were found.
      ConstraintLayout vgMessage = ViewBindings.findChildViewById(rootView, id);
      if (vgMessage == null) {
        break missingId;
      }

      // Passes the nested binding objects, not the raw included views, so callers reach those
      // children through contactContent and replyContent.
      return new ItemMessageIncomingBinding((SwipeLayout) rootView, authorName, authorPhoto,
          binding_contactContent, layoutIsSelectedFalse, layoutIsSelectedTrue, layoutSelector,
          binding_replyContent, rvButtons, rvForwardMessages, rvReactions, swipeLayout,
          textMessageInfo, tvEdited, tvMessage, tvSendTime, vgBubble, vgFilesContainer, vgMessage);
    }
    // Reached only through a break, when id still holds the absent view's id; getResourceName
    // gives its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
