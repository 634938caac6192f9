/*
 * Binds the sticker message row to typed views. inflate inflates R.layout.item_message_sticker and
 * passes the root to bind, which finds ten required children by id and builds one holder around
 * the ConstraintLayout root. Both the incoming and the outgoing sets of views are required: a
 * sticker image, its FrameLayout container and a send time view for each. The layout must
 * therefore contain all of them. If any child is missing, bind throws NullPointerException naming
 * the first missing id.
 */
package ru.brivavia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import ru.brivavia.app.R;

public final class ItemMessageStickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SimpleDraweeView authorPhoto;

  @NonNull
  public final ImageView layoutIsSelectedFalse;

  @NonNull
  public final ImageView layoutIsSelectedTrue;

  @NonNull
  public final FrameLayout layoutSelector;

  @NonNull
  public final TextView sendTimeIncoming;

  @NonNull
  public final TextView sendTimeOutgoing;

  @NonNull
  public final SimpleDraweeView stickerIncoming;

  @NonNull
  public final FrameLayout stickerIncomingLayout;

  /**
   * Same object as rootView, taken from the cast in bind rather than found by id.
   */
  @NonNull
  public final ConstraintLayout stickerLayout;

  @NonNull
  public final SimpleDraweeView stickerOutgoing;

  @NonNull
  public final FrameLayout stickerOutgoingLayout;

  private ItemMessageStickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleDraweeView authorPhoto, @NonNull ImageView layoutIsSelectedFalse,
      @NonNull ImageView layoutIsSelectedTrue, @NonNull FrameLayout layoutSelector,
      @NonNull TextView sendTimeIncoming, @NonNull TextView sendTimeOutgoing,
      @NonNull SimpleDraweeView stickerIncoming, @NonNull FrameLayout stickerIncomingLayout,
      @NonNull ConstraintLayout stickerLayout, @NonNull SimpleDraweeView stickerOutgoing,
      @NonNull FrameLayout stickerOutgoingLayout) {
    this.rootView = rootView;
    this.authorPhoto = authorPhoto;
    this.layoutIsSelectedFalse = layoutIsSelectedFalse;
    this.layoutIsSelectedTrue = layoutIsSelectedTrue;
    this.layoutSelector = layoutSelector;
    this.sendTimeIncoming = sendTimeIncoming;
    this.sendTimeOutgoing = sendTimeOutgoing;
    this.stickerIncoming = stickerIncoming;
    this.stickerIncomingLayout = stickerIncomingLayout;
    this.stickerLayout = stickerLayout;
    this.stickerOutgoing = stickerOutgoing;
    this.stickerOutgoingLayout = stickerOutgoingLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageStickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageStickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params only; attachment happens below so bind always sees the
    // inflated root, and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_message_sticker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageStickerBinding bind(@NonNull View rootView) {
    int id;
    // Ids are assigned before each lookup in field order; on the first null, break exits with id
    // still naming that view.
    missingId: {
      // authorPhoto uses an id from ru.brivavia.R. Every other id here comes from
      // ru.brivavia.app.R.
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

      id = R.id.sendTimeIncoming;
      TextView sendTimeIncoming = ViewBindings.findChildViewById(rootView, id);
      if (sendTimeIncoming == null) {
        break missingId;
      }

      id = R.id.sendTimeOutgoing;
      TextView sendTimeOutgoing = ViewBindings.findChildViewById(rootView, id);
      if (sendTimeOutgoing == null) {
        break missingId;
      }

      id = R.id.stickerIncoming;
      SimpleDraweeView stickerIncoming = ViewBindings.findChildViewById(rootView, id);
      if (stickerIncoming == null) {
        break missingId;
      }

      id = R.id.stickerIncomingLayout;
      FrameLayout stickerIncomingLayout = ViewBindings.findChildViewById(rootView, id);
      if (stickerIncomingLayout == null) {
        break missingId;
      }

      // No lookup and no id change for the root; the cast throws ClassCastException when the root
      // is not a ConstraintLayout, bypassing the missing-view message.
      ConstraintLayout stickerLayout = (ConstraintLayout) rootView;

      id = R.id.stickerOutgoing;
      SimpleDraweeView stickerOutgoing = ViewBindings.findChildViewById(rootView, id);
      if (stickerOutgoing == null) {
        break missingId;
      }

      id = R.id.stickerOutgoingLayout;
      FrameLayout stickerOutgoingLayout = ViewBindings.findChildViewById(rootView, id);
      if (stickerOutgoingLayout == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; rootView is passed both as the root and as
      // stickerLayout.
      return new ItemMessageStickerBinding((ConstraintLayout) rootView, authorPhoto,
          layoutIsSelectedFalse, layoutIsSelectedTrue, layoutSelector, sendTimeIncoming,
          sendTimeOutgoing, stickerIncoming, stickerIncomingLayout, stickerLayout, stickerOutgoing,
          stickerOutgoingLayout);
    }
    // For example, if stickerIncomingLayout is absent, the seven lookups before it succeed, id
    // equals R.id.stickerIncomingLayout, and getResourceName gives its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means no binding is ever returned with a null field; callers get the exception
    // instead.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
