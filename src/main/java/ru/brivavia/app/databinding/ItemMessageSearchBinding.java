/*
 * Binds the message search result row to typed views. inflate inflates
 * R.layout.item_message_search and passes the root to bind, which finds five required children by
 * id and wraps them, with the ConstraintLayout root, in one holder. If a child is missing, bind
 * throws NullPointerException naming the first missing id.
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

import com.facebook.drawee.view.SimpleDraweeView;

import ru.brivavia.app.R;

public final class ItemMessageSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView authorName;

  @NonNull
  public final SimpleDraweeView authorPhoto;

  /**
   * Only the false selection image is bound for this row; there is no layoutIsSelectedTrue field
   * here.
   */
  @NonNull
  public final ImageView layoutIsSelectedFalse;

  /**
   * Same object as rootView, set from the cast root in bind.
   */
  @NonNull
  public final ConstraintLayout messageSearch;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvSendTime;

  private ItemMessageSearchBinding(@NonNull ConstraintLayout rootView, @NonNull TextView authorName,
      @NonNull SimpleDraweeView authorPhoto, @NonNull ImageView layoutIsSelectedFalse,
      @NonNull ConstraintLayout messageSearch, @NonNull TextView tvMessage,
      @NonNull TextView tvSendTime) {
    this.rootView = rootView;
    this.authorName = authorName;
    this.authorPhoto = authorPhoto;
    this.layoutIsSelectedFalse = layoutIsSelectedFalse;
    this.messageSearch = messageSearch;
    this.tvMessage = tvMessage;
    this.tvSendTime = tvSendTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params without attaching; the row is added by hand below, so a true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.item_message_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageSearchBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its id first; a null result breaks out with id still naming that view,
    // so the first missing one in this order is reported.
    missingId: {
      // authorName, authorPhoto, tvMessage and tvSendTime use ids from ru.brivavia.R. Only
      // layoutIsSelectedFalse uses ru.brivavia.app.R.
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

      // The root needs no lookup and sets no id; the cast throws ClassCastException if the layout
      // root is not a ConstraintLayout.
      ConstraintLayout messageSearch = (ConstraintLayout) rootView;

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

      return new ItemMessageSearchBinding((ConstraintLayout) rootView, authorName, authorPhoto,
          layoutIsSelectedFalse, messageSearch, tvMessage, tvSendTime);
    }
    // For example, if only tvSendTime is absent, the first four lookups pass, id equals
    // ru.brivavia.R.id.tvSendTime, and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
