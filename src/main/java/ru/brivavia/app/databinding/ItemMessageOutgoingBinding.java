/*
 * Binds the outgoing message row layout to typed view references. inflate inflates
 * R.layout.item_message_outgoing and hands the root to bind, which finds each required child by id
 * and builds one holder with final fields, or throws if a child is missing. The root must be a
 * SwipeLayout. Two included sub-layouts are wrapped by their own binding classes, so a failure
 * inside either of those bind calls also comes out of this one.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.brivavia.app.R;
import ru.rambler.libs.swipe_layout.SwipeLayout;

public final class ItemMessageOutgoingBinding implements ViewBinding {
  /**
   * Same object as swipeLayout: bind passes the root in twice, once for getRoot and once as the
   * swipeLayout field.
   */
  @NonNull
  private final SwipeLayout rootView;

  @NonNull
  public final ItemMessageContactOutgoingBinding contactContent;

  @NonNull
  public final ImageView layoutIsSelectedFalse;

  @NonNull
  public final ImageView layoutIsSelectedTrue;

  /**
   * Built by ItemMessageOutgoingReplyBinding.bind, so the replyContent child must be a
   * ConstraintLayout that holds all seven of that binding's views.
   */
  @NonNull
  public final ItemMessageOutgoingReplyBinding replyContent;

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
  public final TextView tvMessage;

  @NonNull
  public final TextView tvSendTime;

  @NonNull
  public final LinearLayout vgBubble;

  @NonNull
  public final LinearLayout vgFilesContainer;

  @NonNull
  public final ConstraintLayout vgMessage;

  private ItemMessageOutgoingBinding(@NonNull SwipeLayout rootView,
      @NonNull ItemMessageContactOutgoingBinding contactContent,
      @NonNull ImageView layoutIsSelectedFalse, @NonNull ImageView layoutIsSelectedTrue,
      @NonNull ItemMessageOutgoingReplyBinding replyContent, @NonNull RecyclerView rvButtons,
      @NonNull RecyclerView rvForwardMessages, @NonNull RecyclerView rvReactions,
      @NonNull SwipeLayout swipeLayout, @NonNull LinearLayout textMessageInfo,
      @NonNull TextView tvEdited, @NonNull TextView tvMessage, @NonNull TextView tvSendTime,
      @NonNull LinearLayout vgBubble, @NonNull LinearLayout vgFilesContainer,
      @NonNull ConstraintLayout vgMessage) {
    this.rootView = rootView;
    this.contactContent = contactContent;
    this.layoutIsSelectedFalse = layoutIsSelectedFalse;
    this.layoutIsSelectedTrue = layoutIsSelectedTrue;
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

  /**
   * With no parent, the root's layout attributes get no layout params from a container; inside a
   * RecyclerView or other parent, use the three-argument form.
   */
  @NonNull
  public static ItemMessageOutgoingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageOutgoingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attach false lets the inflater build layout params for the
    // parent's type without adding the view; attaching is done by hand below so bind always
    // receives the inflated root itself. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_message_outgoing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageOutgoingBinding bind(@NonNull View rootView) {
    // Each step stores the id before its lookup, so when a lookup returns null, break leaves the
    // block with id still naming that view. Lookups run in a fixed order and stop at the first
    // gap, so only one id is reported even when several are absent.
    int id;
    missingId: {
      id = R.id.contactContent;
      View contactContent = ViewBindings.findChildViewById(rootView, id);
      if (contactContent == null) {
        break missingId;
      }
      // The nested bind runs right after its container is found, so anything it throws comes out
      // before the later ids here are checked.
      ItemMessageContactOutgoingBinding binding_contactContent = ItemMessageContactOutgoingBinding.bind(contactContent);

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

      id = R.id.replyContent;
      View replyContent = ViewBindings.findChildViewById(rootView, id);
      if (replyContent == null) {
        break missingId;
      }
      // ItemMessageOutgoingReplyBinding.bind casts this view to ConstraintLayout and throws
      // NullPointerException naming the first of its seven children it cannot find, before
      // tvEdited or any later id here is checked.
      ItemMessageOutgoingReplyBinding binding_replyContent = ItemMessageOutgoingReplyBinding.bind(replyContent);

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

      // The root itself is the swipe layout, so it needs no lookup and sets no id; if the inflated
      // root is not a SwipeLayout, this cast throws ClassCastException instead of the missing-view
      // error.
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

      // tvMessage and tvSendTime use ids from ru.brivavia.R, not ru.brivavia.app.R. The layout
      // must declare views with those ids.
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
      ConstraintLayout vgMessage = ViewBindings.findChildViewById(rootView, id);
      if (vgMessage == null) {
        break missingId;
      }

      return new ItemMessageOutgoingBinding((SwipeLayout) rootView, binding_contactContent,
          layoutIsSelectedFalse, layoutIsSelectedTrue, binding_replyContent, rvButtons,
          rvForwardMessages, rvReactions, swipeLayout, textMessageInfo, tvEdited, tvMessage,
          tvSendTime, vgBubble, vgFilesContainer, vgMessage);
    }
    // Turns the failing id into its package:type/entry resource name. For example, if vgBubble is
    // absent, every earlier lookup succeeded, id still equals R.id.vgBubble, and the message ends
    // with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
