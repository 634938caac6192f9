/*
 * Wraps an inflated reply-preview layout and exposes its child views as typed final fields, so
 * callers reach them without repeated lookups. Either inflate overload loads the layout and hands
 * the root to bind, or a caller calls bind on a view it already has. bind resolves each required
 * child by id in a fixed order and builds the object only when all are present. Otherwise it
 * throws, naming the first id it could not find.
 */
package ru.brivavia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import ru.brivavia.app.R;

public final class ItemMessageIncomingReplyBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot. It is the same object as replyContent, because bind
   * passes the cast root for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvReplyImagePreview;

  @NonNull
  public final SimpleDraweeView replyAuthorPhoto;

  /**
   * Not a looked-up child: bind fills it with the root view itself, so this field and getRoot
   * return one instance.
   */
  @NonNull
  public final ConstraintLayout replyContent;

  @NonNull
  public final View replyDivider;

  @NonNull
  public final ImageView replyImagePreview;

  @NonNull
  public final TextView tvReplyAuthorName;

  @NonNull
  public final TextView tvReplyContent;

  @NonNull
  public final TextView tvReplySendTime;

  private ItemMessageIncomingReplyBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cvReplyImagePreview, @NonNull SimpleDraweeView replyAuthorPhoto,
      @NonNull ConstraintLayout replyContent, @NonNull View replyDivider,
      @NonNull ImageView replyImagePreview, @NonNull TextView tvReplyAuthorName,
      @NonNull TextView tvReplyContent, @NonNull TextView tvReplySendTime) {
    this.rootView = rootView;
    this.cvReplyImagePreview = cvReplyImagePreview;
    this.replyAuthorPhoto = replyAuthorPhoto;
    this.replyContent = replyContent;
    this.replyDivider = replyDivider;
    this.replyImagePreview = replyImagePreview;
    this.tvReplyAuthorName = tvReplyAuthorName;
    this.tvReplyContent = tvReplyContent;
    this.tvReplySendTime = tvReplySendTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageIncomingReplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageIncomingReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the layout root comes back instead of the parent, then
    // attaches it only on request. parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_message_incoming_reply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageIncomingReplyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is set before every search, so after a break it still holds the failing lookup. The first
    // missing view in this order is the one reported.
    missingId: {
      id = R.id.cvReplyImagePreview;
      CardView cvReplyImagePreview = ViewBindings.findChildViewById(rootView, id);
      if (cvReplyImagePreview == null) {
        break missingId;
      }

      id = R.id.replyAuthorPhoto;
      SimpleDraweeView replyAuthorPhoto = ViewBindings.findChildViewById(rootView, id);
      if (replyAuthorPhoto == null) {
        break missingId;
      }

      // The root is cast, not searched for. A root that is not a ConstraintLayout fails here with
      // a ClassCastException rather than with the missing-view error.
      ConstraintLayout replyContent = (ConstraintLayout) rootView;

      id = R.id.replyDivider;
      View replyDivider = ViewBindings.findChildViewById(rootView, id);
      if (replyDivider == null) {
        break missingId;
      }

      id = R.id.replyImagePreview;
      ImageView replyImagePreview = ViewBindings.findChildViewById(rootView, id);
      if (replyImagePreview == null) {
        break missingId;
      }

      id = R.id.tvReplyAuthorName;
      TextView tvReplyAuthorName = ViewBindings.findChildViewById(rootView, id);
      if (tvReplyAuthorName == null) {
        break missingId;
      }

      id = R.id.tvReplyContent;
      TextView tvReplyContent = ViewBindings.findChildViewById(rootView, id);
      if (tvReplyContent == null) {
        break missingId;
      }

      id = R.id.tvReplySendTime;
      TextView tvReplySendTime = ViewBindings.findChildViewById(rootView, id);
      if (tvReplySendTime == null) {
        break missingId;
      }

      return new ItemMessageIncomingReplyBinding((ConstraintLayout) rootView, cvReplyImagePreview,
          replyAuthorPhoto, replyContent, replyDivider, replyImagePreview, tvReplyAuthorName,
          tvReplyContent, tvReplySendTime);
    }
    // Reached only when a lookup failed. getResourceName gives the full package:type/entry name,
    // which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
