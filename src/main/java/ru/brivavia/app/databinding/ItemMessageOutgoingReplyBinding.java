/*
 * Binds the reply preview layout, R.layout.item_message_outgoing_reply, to typed view references.
 * inflate inflates it and calls bind, which finds seven required children by id under a
 * ConstraintLayout root and returns one holder, or throws NullPointerException naming the first
 * missing id. ItemMessageOutgoingBinding.bind also calls this bind on its replyContent child, so
 * the same rules hold for that embedded copy.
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

public final class ItemMessageOutgoingReplyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvReplyImagePreview;

  @NonNull
  public final SimpleDraweeView replyAuthorPhoto;

  /**
   * Same object as rootView; the root is reachable both through getRoot and under this name.
   */
  @NonNull
  public final ConstraintLayout replyContentRoot;

  /**
   * Typed as plain View, so any view class with this id satisfies the lookup.
   */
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

  private ItemMessageOutgoingReplyBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cvReplyImagePreview, @NonNull SimpleDraweeView replyAuthorPhoto,
      @NonNull ConstraintLayout replyContentRoot, @NonNull View replyDivider,
      @NonNull ImageView replyImagePreview, @NonNull TextView tvReplyAuthorName,
      @NonNull TextView tvReplyContent, @NonNull TextView tvReplySendTime) {
    this.rootView = rootView;
    this.cvReplyImagePreview = cvReplyImagePreview;
    this.replyAuthorPhoto = replyAuthorPhoto;
    this.replyContentRoot = replyContentRoot;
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
  public static ItemMessageOutgoingReplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageOutgoingReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params; attaching is done below so bind gets the inflated
    // root. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_message_outgoing_reply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageOutgoingReplyBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before looking it up, so a break leaves id naming the view that was
    // not found.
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

      // The root is cast, not looked up, so a root of another type throws ClassCastException
      // rather than the missing-view error. When this bind is reached through
      // ItemMessageOutgoingBinding, the replyContent view must therefore be a ConstraintLayout.
      ConstraintLayout replyContentRoot = (ConstraintLayout) rootView;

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

      // Only reached when all seven lookups returned non-null; the root is passed twice, as
      // rootView and as replyContentRoot.
      return new ItemMessageOutgoingReplyBinding((ConstraintLayout) rootView, cvReplyImagePreview,
          replyAuthorPhoto, replyContentRoot, replyDivider, replyImagePreview, tvReplyAuthorName,
          tvReplyContent, tvReplySendTime);
    }
    // For example, with only tvReplySendTime absent, every earlier lookup succeeds, id equals
    // R.id.tvReplySendTime, and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
