/*
 * Binds the item_forward_outgoing layout to typed fields. inflate builds the view tree and hands
 * its root to bind, which looks up each required child by id and returns one object holding them
 * all. The lookups run in a fixed order inside a labelled block. The first absent view breaks out
 * of the block, and the id stored last names that view in a NullPointerException. The contact area
 * is wrapped in a nested ItemMessageContactOutgoingBinding, and forwardContent is the root layout
 * itself, so callers reach both through this one object.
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

import com.facebook.drawee.view.SimpleDraweeView;

import ru.brivavia.app.R;

public final class ItemForwardOutgoingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding built from the view found under R.id.contactLayout; its own fields give access
   * to that sub-tree.
   */
  @NonNull
  public final ItemMessageContactOutgoingBinding contactLayout;

  @NonNull
  public final RecyclerView forwardAttachments;

  @NonNull
  public final SimpleDraweeView forwardAvatar;

  /**
   * Same object as rootView: bind casts the root instead of finding a child, so changes made
   * through either field affect one view.
   */
  @NonNull
  public final ConstraintLayout forwardContent;

  @NonNull
  public final View forwardDivider;

  @NonNull
  public final TextView forwardMessage;

  @NonNull
  public final TextView forwardSendTime;

  @NonNull
  public final ImageView forwardSticker;

  @NonNull
  public final TextView forwardedAuthor;

  /**
   * Private, so instances come only from bind, which supplies every argument after it has found
   * all of them.
   */
  private ItemForwardOutgoingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ItemMessageContactOutgoingBinding contactLayout,
      @NonNull RecyclerView forwardAttachments, @NonNull SimpleDraweeView forwardAvatar,
      @NonNull ConstraintLayout forwardContent, @NonNull View forwardDivider,
      @NonNull TextView forwardMessage, @NonNull TextView forwardSendTime,
      @NonNull ImageView forwardSticker, @NonNull TextView forwardedAuthor) {
    this.rootView = rootView;
    this.contactLayout = contactLayout;
    this.forwardAttachments = forwardAttachments;
    this.forwardAvatar = forwardAvatar;
    this.forwardContent = forwardContent;
    this.forwardDivider = forwardDivider;
    this.forwardMessage = forwardMessage;
    this.forwardSendTime = forwardSendTime;
    this.forwardSticker = forwardSticker;
    this.forwardedAuthor = forwardedAuthor;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemForwardOutgoingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemForwardOutgoingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed with false so it only supplies layout params and the inflater returns the
    // layout's own root. Attaching happens on the next line, and that line needs a non-null parent
    // when attachToParent is true, otherwise addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_forward_outgoing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemForwardOutgoingBinding bind(@NonNull View rootView) {
    // Holds the id being checked, so after a break it names the missing view. For example, if
    // forwardAvatar is absent, id still equals R.id.forwardAvatar and the later lookups never run.
    int id;
    missingId: {
      id = R.id.contactLayout;
      // findChildViewById searches the root's children and their descendants, not the root itself,
      // and returns null when nothing matches. A match of the wrong type is not treated as
      // missing; it fails the inferred cast with ClassCastException.
      View contactLayout = ViewBindings.findChildViewById(rootView, id);
      if (contactLayout == null) {
        break missingId;
      }
      ItemMessageContactOutgoingBinding binding_contactLayout = ItemMessageContactOutgoingBinding.bind(contactLayout);

      id = R.id.forwardAttachments;
      RecyclerView forwardAttachments = ViewBindings.findChildViewById(rootView, id);
      if (forwardAttachments == null) {
        break missingId;
      }

      id = R.id.forwardAvatar;
      SimpleDraweeView forwardAvatar = ViewBindings.findChildViewById(rootView, id);
      if (forwardAvatar == null) {
        break missingId;
      }

      // The root is used as the content view instead of being looked up, because the child search
      // never returns the root. A root that is not a ConstraintLayout throws ClassCastException
      // here.
      ConstraintLayout forwardContent = (ConstraintLayout) rootView;

      id = R.id.forwardDivider;
      View forwardDivider = ViewBindings.findChildViewById(rootView, id);
      if (forwardDivider == null) {
        break missingId;
      }

      id = R.id.forwardMessage;
      TextView forwardMessage = ViewBindings.findChildViewById(rootView, id);
      if (forwardMessage == null) {
        break missingId;
      }

      id = R.id.forwardSendTime;
      TextView forwardSendTime = ViewBindings.findChildViewById(rootView, id);
      if (forwardSendTime == null) {
        break missingId;
      }

      id = R.id.forwardSticker;
      ImageView forwardSticker = ViewBindings.findChildViewById(rootView, id);
      if (forwardSticker == null) {
        break missingId;
      }

      id = R.id.forwardedAuthor;
      TextView forwardedAuthor = ViewBindings.findChildViewById(rootView, id);
      if (forwardedAuthor == null) {
        break missingId;
      }

      return new ItemForwardOutgoingBinding((ConstraintLayout) rootView, binding_contactLayout,
          forwardAttachments, forwardAvatar, forwardContent, forwardDivider, forwardMessage,
          forwardSendTime, forwardSticker, forwardedAuthor);
    }
    // getResourceName turns the integer id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
