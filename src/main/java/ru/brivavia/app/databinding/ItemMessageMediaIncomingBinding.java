/*
 * Wraps the swipeable layout for an incoming media message and exposes its views, plus two nested
 * bindings, as typed final fields. The inflate overloads load the layout and pass the root to
 * bind. bind looks up every required view in a fixed order and builds the nested bindings for the
 * message-info and reply sub-layouts from the views it finds. Only after that does it construct
 * the object. A missing view stops the chain and becomes an exception that names that id. Each
 * field is assigned once in the private constructor, so a binding stays tied to the view tree it
 * was built from.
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
import com.google.android.material.textview.MaterialTextView;

import ru.brivavia.app.R;
import ru.rambler.libs.swipe_layout.SwipeLayout;

public final class ItemMessageMediaIncomingBinding implements ViewBinding {
  /**
   * Same instance as swipeLayout, because bind casts the same root for both.
   */
  @NonNull
  private final SwipeLayout rootView;

  /**
   * A nested binding rather than a view. bind wraps the attachmentMessageInfo child with
   * LayoutMessageInfoBinding.bind, so that sub-layout's children are reached through this field.
   */
  @NonNull
  public final LayoutMessageInfoBinding attachmentMessageInfo;

  @NonNull
  public final TextView authorName;

  @NonNull
  public final SimpleDraweeView authorPhoto;

  @NonNull
  public final ImageView layoutIsSelectedFalse;

  @NonNull
  public final ImageView layoutIsSelectedTrue;

  @NonNull
  public final FrameLayout layoutSelector;

  @NonNull
  public final RecyclerView photoVideoAttachments;

  /**
   * Built by ItemMessageIncomingReplyBinding.bind on the replyContent child, and that bind casts
   * the child to ConstraintLayout. The layout's replyContent view must therefore be a
   * ConstraintLayout that holds all the reply-preview children.
   */
  @NonNull
  public final ItemMessageIncomingReplyBinding replyContent;

  @NonNull
  public final RecyclerView rvButtons;

  @NonNull
  public final RecyclerView rvForwardMessages;

  @NonNull
  public final RecyclerView rvReactions;

  @NonNull
  public final SwipeLayout swipeLayout;

  @NonNull
  public final LinearLayout textMessageInfo;

  @NonNull
  public final TextView tvEdited;

  @NonNull
  public final MaterialTextView tvMessage;

  @NonNull
  public final TextView tvSendTime;

  @NonNull
  public final LinearLayout vgBubble;

  @NonNull
  public final LinearLayout vgFilesContainer;

  @NonNull
  public final ConstraintLayout vgMessage;

  /**
   * Private, so instances come only from bind after every lookup has succeeded. Several
   * neighbouring parameters share a type, so the order bind passes values in must match this list,
   * or views land in the wrong fields without any compile error.
   */
  private ItemMessageMediaIncomingBinding(@NonNull SwipeLayout rootView,
      @NonNull LayoutMessageInfoBinding attachmentMessageInfo, @NonNull TextView authorName,
      @NonNull SimpleDraweeView authorPhoto, @NonNull ImageView layoutIsSelectedFalse,
      @NonNull ImageView layoutIsSelectedTrue, @NonNull FrameLayout layoutSelector,
      @NonNull RecyclerView photoVideoAttachments,
      @NonNull ItemMessageIncomingReplyBinding replyContent, @NonNull RecyclerView rvButtons,
      @NonNull RecyclerView rvForwardMessages, @NonNull RecyclerView rvReactions,
      @NonNull SwipeLayout swipeLayout, @NonNull LinearLayout textMessageInfo,
      @NonNull TextView tvEdited, @NonNull MaterialTextView tvMessage, @NonNull TextView tvSendTime,
      @NonNull LinearLayout vgBubble, @NonNull LinearLayout vgFilesContainer,
      @NonNull ConstraintLayout vgMessage) {
    this.rootView = rootView;
    this.attachmentMessageInfo = attachmentMessageInfo;
    this.authorName = authorName;
    this.authorPhoto = authorPhoto;
    this.layoutIsSelectedFalse = layoutIsSelectedFalse;
    this.layoutIsSelectedTrue = layoutIsSelectedTrue;
    this.layoutSelector = layoutSelector;
    this.photoVideoAttachments = photoVideoAttachments;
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
  public static ItemMessageMediaIncomingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageMediaIncomingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the root itself comes back, then adds it to parent only on
    // request. With attachToParent true, a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_message_media_incoming, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageMediaIncomingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is overwritten before every lookup, so after a break it names the view that was absent.
    // Views are checked in this order, and the earliest absence is the one reported.
    missingId: {
      id = R.id.attachmentMessageInfo;
      View attachmentMessageInfo = ViewBindings.findChildViewById(rootView, id);
      if (attachmentMessageInfo == null) {
        break missingId;
      }
      // The nested bind runs as soon as its view is found. Any exception it throws leaves this
      // method as is and skips the missing-id message below.
      LayoutMessageInfoBinding binding_attachmentMessageInfo = LayoutMessageInfoBinding.bind(attachmentMessageInfo);

      // This id, and the ids for authorPhoto, tvMessage and tvSendTime, come from ru.brivavia.R
      // rather than the imported R. The layout's views must carry those exact ids.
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

      id = R.id.photoVideoAttachments;
      RecyclerView photoVideoAttachments = ViewBindings.findChildViewById(rootView, id);
      if (photoVideoAttachments == null) {
        break missingId;
      }

      id = R.id.replyContent;
      View replyContent = ViewBindings.findChildViewById(rootView, id);
      if (replyContent == null) {
        break missingId;
      }
      // Delegates to the reply binding, whose own bind throws a NullPointerException naming a
      // missing reply child. A gap inside the reply sub-layout therefore surfaces with that
      // child's id and not one from this layout.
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

      // The root doubles as the swipeLayout field. If the root is not a SwipeLayout, this cast
      // throws ClassCastException before the remaining lookups run.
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
      MaterialTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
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
      ConstraintLayout vgMessage = ViewBindings.findChildViewById(rootView, id);
      if (vgMessage == null) {
        break missingId;
      }

      // Reached only when every lookup above found its view. rootView is cast again for the
      // private root field, so getRoot and swipeLayout return the same object.
      return new ItemMessageMediaIncomingBinding((SwipeLayout) rootView,
          binding_attachmentMessageInfo, authorName, authorPhoto, layoutIsSelectedFalse,
          layoutIsSelectedTrue, layoutSelector, photoVideoAttachments, binding_replyContent,
          rvButtons, rvForwardMessages, rvReactions, swipeLayout, textMessageInfo, tvEdited,
          tvMessage, tvSendTime, vgBubble, vgFilesContainer, vgMessage);
    }
    // Here id holds the first failing lookup, and its full resource name is appended to the
    // message. For example, if rvReactions alone is absent, the message names R.id.rvReactions.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
