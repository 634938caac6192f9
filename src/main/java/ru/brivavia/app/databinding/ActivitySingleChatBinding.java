/*
 * Gives typed access to the views of the single-chat screen layout so callers can reach each one
 * without their own id lookups. inflate builds the view tree from R.layout.activity_single_chat
 * and hands its root to bind. bind looks up each required child by id and stops at the first one
 * it cannot find, throwing an exception that carries that id's resource name. Only when every
 * lookup succeeds does bind call the private constructor, which fills the final fields once. After
 * that, getRoot returns the same top-level view that was passed to bind.
 */
package ru.brivavia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ru.brivavia.app.R;

/**
 * Each field is final and set only by the private constructor, and only bind calls that
 * constructor, so an instance exists only when every listed view was found under one root.
 */
public final class ActivitySingleChatBinding implements ViewBinding {
  /**
   * Top of the bound tree, returned by getRoot; it is the same object as clRoot, because bind
   * casts the root itself to fill both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomActionMode;

  @NonNull
  public final TextView buttonForward;

  @NonNull
  public final TextView buttonReply;

  @NonNull
  public final CoordinatorLayout chatContainer;

  @NonNull
  public final CardView chatMessage;

  @NonNull
  public final AppBarLayout chatToolbar;

  @NonNull
  public final SimpleDraweeView civToolbarIcon;

  /**
   * Unlike the other public fields, this one is not found by id: bind assigns the root view itself
   * here, so clRoot == getRoot() always holds.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final EditText etMessage;

  @NonNull
  public final FloatingActionButton fabTagUser;

  @NonNull
  public final TextView fabTagUserCount;

  @NonNull
  public final FloatingActionButton fabToBottom;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivOnlineStatus;

  @NonNull
  public final ImageView ivSend;

  @NonNull
  public final ImageView ivStickers;

  @NonNull
  public final ConstraintLayout layoutMessages;

  @NonNull
  public final LinearLayout llMessage;

  @NonNull
  public final LinearLayout llMessageSend;

  @NonNull
  public final RecyclerView photoAttachments;

  @NonNull
  public final ProgressBar pinChatLoading;

  /**
   * Declared as plain View, so the lookup accepts a view of any class that carries this id.
   */
  @NonNull
  public final View replyDevider;

  @NonNull
  public final SimpleDraweeView replyImagePreviewChat;

  @NonNull
  public final ImageView rlAddAttachment;

  @NonNull
  public final RelativeLayout rlMessageContainer;

  @NonNull
  public final RecyclerView rvMessages;

  @NonNull
  public final RecyclerView rvStickerSets;

  @NonNull
  public final RecyclerView rvStickers;

  @NonNull
  public final RecyclerView rvTagUsers;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LinearLayoutCompat toolbarContainer;

  @NonNull
  public final TextView tvChatDisabled;

  @NonNull
  public final TextView tvNewMessagesFabCount;

  @NonNull
  public final TextView tvReplyLocalAuthorName;

  @NonNull
  public final TextView tvReplyLocalContent;

  @NonNull
  public final TextView tvSecondMemberIsBlocked;

  @NonNull
  public final TextView tvToolbarSubtitle;

  @NonNull
  public final TextView tvToolbarTitle;

  @NonNull
  public final ImageView vCloseReplyLocal;

  @NonNull
  public final ConstraintLayout vgReplyLocal;

  @NonNull
  public final FrameLayout vgStickersContainer;

  @NonNull
  public final LinearLayout vgStickersContent;

  private ActivitySingleChatBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomActionMode, @NonNull TextView buttonForward,
      @NonNull TextView buttonReply, @NonNull CoordinatorLayout chatContainer,
      @NonNull CardView chatMessage, @NonNull AppBarLayout chatToolbar,
      @NonNull SimpleDraweeView civToolbarIcon, @NonNull ConstraintLayout clRoot,
      @NonNull EditText etMessage, @NonNull FloatingActionButton fabTagUser,
      @NonNull TextView fabTagUserCount, @NonNull FloatingActionButton fabToBottom,
      @NonNull ImageView ivClose, @NonNull ImageView ivOnlineStatus, @NonNull ImageView ivSend,
      @NonNull ImageView ivStickers, @NonNull ConstraintLayout layoutMessages,
      @NonNull LinearLayout llMessage, @NonNull LinearLayout llMessageSend,
      @NonNull RecyclerView photoAttachments, @NonNull ProgressBar pinChatLoading,
      @NonNull View replyDevider, @NonNull SimpleDraweeView replyImagePreviewChat,
      @NonNull ImageView rlAddAttachment, @NonNull RelativeLayout rlMessageContainer,
      @NonNull RecyclerView rvMessages, @NonNull RecyclerView rvStickerSets,
      @NonNull RecyclerView rvStickers, @NonNull RecyclerView rvTagUsers, @NonNull Toolbar toolbar,
      @NonNull LinearLayoutCompat toolbarContainer, @NonNull TextView tvChatDisabled,
      @NonNull TextView tvNewMessagesFabCount, @NonNull TextView tvReplyLocalAuthorName,
      @NonNull TextView tvReplyLocalContent, @NonNull TextView tvSecondMemberIsBlocked,
      @NonNull TextView tvToolbarSubtitle, @NonNull TextView tvToolbarTitle,
      @NonNull ImageView vCloseReplyLocal, @NonNull ConstraintLayout vgReplyLocal,
      @NonNull FrameLayout vgStickersContainer, @NonNull LinearLayout vgStickersContent) {
    this.rootView = rootView;
    this.bottomActionMode = bottomActionMode;
    this.buttonForward = buttonForward;
    this.buttonReply = buttonReply;
    this.chatContainer = chatContainer;
    this.chatMessage = chatMessage;
    this.chatToolbar = chatToolbar;
    this.civToolbarIcon = civToolbarIcon;
    this.clRoot = clRoot;
    this.etMessage = etMessage;
    this.fabTagUser = fabTagUser;
    this.fabTagUserCount = fabTagUserCount;
    this.fabToBottom = fabToBottom;
    this.ivClose = ivClose;
    this.ivOnlineStatus = ivOnlineStatus;
    this.ivSend = ivSend;
    this.ivStickers = ivStickers;
    this.layoutMessages = layoutMessages;
    this.llMessage = llMessage;
    this.llMessageSend = llMessageSend;
    this.photoAttachments = photoAttachments;
    this.pinChatLoading = pinChatLoading;
    this.replyDevider = replyDevider;
    this.replyImagePreviewChat = replyImagePreviewChat;
    this.rlAddAttachment = rlAddAttachment;
    this.rlMessageContainer = rlMessageContainer;
    this.rvMessages = rvMessages;
    this.rvStickerSets = rvStickerSets;
    this.rvStickers = rvStickers;
    this.rvTagUsers = rvTagUsers;
    this.toolbar = toolbar;
    this.toolbarContainer = toolbarContainer;
    this.tvChatDisabled = tvChatDisabled;
    this.tvNewMessagesFabCount = tvNewMessagesFabCount;
    this.tvReplyLocalAuthorName = tvReplyLocalAuthorName;
    this.tvReplyLocalContent = tvReplyLocalContent;
    this.tvSecondMemberIsBlocked = tvSecondMemberIsBlocked;
    this.tvToolbarSubtitle = tvToolbarSubtitle;
    this.tvToolbarTitle = tvToolbarTitle;
    this.vCloseReplyLocal = vCloseReplyLocal;
    this.vgReplyLocal = vgReplyLocal;
    this.vgStickersContainer = vgStickersContainer;
    this.vgStickersContent = vgStickersContent;
  }

  /**
   * Returns the stored root rather than searching again, so repeated calls give the same instance
   * the fields were found under.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Builds a detached tree with no parent, so the root's layout_* attributes get no LayoutParams
   * from a parent; the caller sizes the view when it adds it somewhere.
   */
  @NonNull
  public static ActivitySingleChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySingleChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because the inflater then returns the layout's own root,
    // which bind needs; with true it would return the parent instead. Passing the parent still
    // lets the inflater build LayoutParams matching the parent's type.
    View root = inflater.inflate(R.layout.activity_single_chat, parent, false);
    // Attaching is done separately so the same root reaches bind either way; callers passing true
    // must also supply a non-null parent for the addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any failure to find a required view surfaces from bind, after inflation and any attach have
    // already happened.
    return bind(root);
  }

  /**
   * rootView must be the layout's root and must be a ConstraintLayout, because it is cast twice
   * below. Each lookup searches the root's descendants for the id and returns null when no match
   * exists.
   */
  @NonNull
  public static ActivitySingleChatBinding bind(@NonNull View rootView) {
    // Holds the id most recently tried, so after a break it names exactly the view whose lookup
    // failed, which the throw after the block reports.
    int id;
    // Labeled block: every break jumps past the return to the throw below, while the success path
    // returns from inside. Lookups run in a fixed order, so when several views are absent only the
    // earliest checked one is reported. For example, if both etMessage and ivSend are absent, the
    // message names etMessage.
    missingId: {
      // Ids here come from both ru.brivavia.R and ru.brivavia.app.R. Whichever class an id is
      // taken from, its value must match the id the inflated layout assigns to that view, or the
      // lookup returns null.
      id = ru.brivavia.R.id.bottomActionMode;
      ConstraintLayout bottomActionMode = ViewBindings.findChildViewById(rootView, id);
      if (bottomActionMode == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.buttonForward;
      // findChildViewById is generic and infers the type from the assignment, so a view that has
      // the right id but a different class fails with ClassCastException here instead of reaching
      // the null check.
      TextView buttonForward = ViewBindings.findChildViewById(rootView, id);
      if (buttonForward == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.buttonReply;
      TextView buttonReply = ViewBindings.findChildViewById(rootView, id);
      if (buttonReply == null) {
        break missingId;
      }

      id = R.id.chatContainer;
      CoordinatorLayout chatContainer = ViewBindings.findChildViewById(rootView, id);
      if (chatContainer == null) {
        break missingId;
      }

      id = R.id.chatMessage;
      CardView chatMessage = ViewBindings.findChildViewById(rootView, id);
      if (chatMessage == null) {
        break missingId;
      }

      id = R.id.chatToolbar;
      AppBarLayout chatToolbar = ViewBindings.findChildViewById(rootView, id);
      if (chatToolbar == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.civToolbarIcon;
      SimpleDraweeView civToolbarIcon = ViewBindings.findChildViewById(rootView, id);
      if (civToolbarIcon == null) {
        break missingId;
      }

      // No lookup and no null check: the root itself becomes clRoot. If the layout's root is not a
      // ConstraintLayout, this cast throws ClassCastException rather than the missing-view
      // exception.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = ru.brivavia.R.id.etMessage;
      EditText etMessage = ViewBindings.findChildViewById(rootView, id);
      if (etMessage == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.fabTagUser;
      FloatingActionButton fabTagUser = ViewBindings.findChildViewById(rootView, id);
      if (fabTagUser == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.fabTagUserCount;
      TextView fabTagUserCount = ViewBindings.findChildViewById(rootView, id);
      if (fabTagUserCount == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.fabToBottom;
      FloatingActionButton fabToBottom = ViewBindings.findChildViewById(rootView, id);
      if (fabToBottom == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.ivOnlineStatus;
      ImageView ivOnlineStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivOnlineStatus == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.ivSend;
      ImageView ivSend = ViewBindings.findChildViewById(rootView, id);
      if (ivSend == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.ivStickers;
      ImageView ivStickers = ViewBindings.findChildViewById(rootView, id);
      if (ivStickers == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.layoutMessages;
      ConstraintLayout layoutMessages = ViewBindings.findChildViewById(rootView, id);
      if (layoutMessages == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.llMessage;
      LinearLayout llMessage = ViewBindings.findChildViewById(rootView, id);
      if (llMessage == null) {
        break missingId;
      }

      // This id comes from ru.brivavia.app.R while its neighbours use ru.brivavia.R, which is why
      // the package comment above applies. The same holds at every other bare R.id reference in
      // this method.
      id = R.id.llMessageSend;
      LinearLayout llMessageSend = ViewBindings.findChildViewById(rootView, id);
      if (llMessageSend == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.photoAttachments;
      RecyclerView photoAttachments = ViewBindings.findChildViewById(rootView, id);
      if (photoAttachments == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.pinChatLoading;
      ProgressBar pinChatLoading = ViewBindings.findChildViewById(rootView, id);
      if (pinChatLoading == null) {
        break missingId;
      }

      // Only null is rejected here; since the target type is View, no class mismatch can fail this
      // lookup.
      id = R.id.replyDevider;
      View replyDevider = ViewBindings.findChildViewById(rootView, id);
      if (replyDevider == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.replyImagePreviewChat;
      SimpleDraweeView replyImagePreviewChat = ViewBindings.findChildViewById(rootView, id);
      if (replyImagePreviewChat == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.rlAddAttachment;
      ImageView rlAddAttachment = ViewBindings.findChildViewById(rootView, id);
      if (rlAddAttachment == null) {
        break missingId;
      }

      id = R.id.rlMessageContainer;
      RelativeLayout rlMessageContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlMessageContainer == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.rvMessages;
      RecyclerView rvMessages = ViewBindings.findChildViewById(rootView, id);
      if (rvMessages == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.rvStickerSets;
      RecyclerView rvStickerSets = ViewBindings.findChildViewById(rootView, id);
      if (rvStickerSets == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.rvStickers;
      RecyclerView rvStickers = ViewBindings.findChildViewById(rootView, id);
      if (rvStickers == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.rvTagUsers;
      RecyclerView rvTagUsers = ViewBindings.findChildViewById(rootView, id);
      if (rvTagUsers == null) {
        break missingId;
      }

      // Resolves to the androidx.appcompat Toolbar imported above, so a view with this id from
      // another Toolbar class would fail the cast.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarContainer;
      LinearLayoutCompat toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.tvChatDisabled;
      TextView tvChatDisabled = ViewBindings.findChildViewById(rootView, id);
      if (tvChatDisabled == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.tvNewMessagesFabCount;
      TextView tvNewMessagesFabCount = ViewBindings.findChildViewById(rootView, id);
      if (tvNewMessagesFabCount == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.tvReplyLocalAuthorName;
      TextView tvReplyLocalAuthorName = ViewBindings.findChildViewById(rootView, id);
      if (tvReplyLocalAuthorName == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.tvReplyLocalContent;
      TextView tvReplyLocalContent = ViewBindings.findChildViewById(rootView, id);
      if (tvReplyLocalContent == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.tvSecondMemberIsBlocked;
      TextView tvSecondMemberIsBlocked = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondMemberIsBlocked == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.tvToolbarSubtitle;
      TextView tvToolbarSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarSubtitle == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.tvToolbarTitle;
      TextView tvToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarTitle == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.vCloseReplyLocal;
      ImageView vCloseReplyLocal = ViewBindings.findChildViewById(rootView, id);
      if (vCloseReplyLocal == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.vgReplyLocal;
      ConstraintLayout vgReplyLocal = ViewBindings.findChildViewById(rootView, id);
      if (vgReplyLocal == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.vgStickersContainer;
      FrameLayout vgStickersContainer = ViewBindings.findChildViewById(rootView, id);
      if (vgStickersContainer == null) {
        break missingId;
      }

      // Last required lookup; once it passes, every local below is non-null, and the constructor
      // can store them without checks.
      id = ru.brivavia.R.id.vgStickersContent;
      LinearLayout vgStickersContent = ViewBindings.findChildViewById(rootView, id);
      if (vgStickersContent == null) {
        break missingId;
      }

      // The root is cast again for the rootView parameter, so rootView and clRoot receive the same
      // object. Argument order must track the constructor's parameter list one for one.
      return new ActivitySingleChatBinding((ConstraintLayout) rootView, bottomActionMode,
          buttonForward, buttonReply, chatContainer, chatMessage, chatToolbar, civToolbarIcon,
          clRoot, etMessage, fabTagUser, fabTagUserCount, fabToBottom, ivClose, ivOnlineStatus,
          ivSend, ivStickers, layoutMessages, llMessage, llMessageSend, photoAttachments,
          pinChatLoading, replyDevider, replyImagePreviewChat, rlAddAttachment, rlMessageContainer,
          rvMessages, rvStickerSets, rvStickers, rvTagUsers, toolbar, toolbarContainer,
          tvChatDisabled, tvNewMessagesFabCount, tvReplyLocalAuthorName, tvReplyLocalContent,
          tvSecondMemberIsBlocked, tvToolbarSubtitle, tvToolbarTitle, vCloseReplyLocal,
          vgReplyLocal, vgStickersContainer, vgStickersContent);
    }
    // Reached only through a break, when id is the value that failed. getResourceName turns it
    // back into its "package:type/name" form; for a missing etMessage that reads
    // "<package>:id/etMessage". If the id is unknown to the resources, this call throws
    // Resources.NotFoundException before the message is built.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is raised as a NullPointerException carrying the resource name, so callers see
    // which view the inflated layout lacked. No binding object is returned on this path.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
