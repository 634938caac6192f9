/*
 * Binds the incoming contact card layout: a ConstraintLayout root holding an author text, an
 * avatar drawee view and a position text. Inflate creates the tree and passes its root to bind,
 * which checks the three children in order before building the instance. The incoming message
 * binding calls bind on the included view of this layout, so a failure here also surfaces from
 * that outer bind.
 */
package ru.brivavia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import ru.brivavia.app.R;

public final class ItemMessageContactIncomingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView contactAuthor;

  @NonNull
  public final SimpleDraweeView contactAvatar;

  /**
   * Refers to the same object as rootView, so changes made through either field affect one view.
   */
  @NonNull
  public final ConstraintLayout contactContent;

  @NonNull
  public final TextView contactPosition;

  private ItemMessageContactIncomingBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView contactAuthor, @NonNull SimpleDraweeView contactAvatar,
      @NonNull ConstraintLayout contactContent, @NonNull TextView contactPosition) {
    this.rootView = rootView;
    this.contactAuthor = contactAuthor;
    this.contactAvatar = contactAvatar;
    this.contactContent = contactContent;
    this.contactPosition = contactPosition;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageContactIncomingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageContactIncomingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the inflated root rather than the parent, which bind needs;
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.item_message_contact_incoming, parent, false);
    // Requires a non-null parent when true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageContactIncomingBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing child view.
    int id;
    // Leaving this block by break skips the return, so the code after it runs only when a child is
    // absent.
    missingId: {
      id = R.id.contactAuthor;
      TextView contactAuthor = ViewBindings.findChildViewById(rootView, id);
      if (contactAuthor == null) {
        break missingId;
      }

      id = R.id.contactAvatar;
      SimpleDraweeView contactAvatar = ViewBindings.findChildViewById(rootView, id);
      if (contactAvatar == null) {
        break missingId;
      }

      // Taken by cast rather than lookup: findChildViewById searches only descendants, so it would
      // never return the root itself.
      ConstraintLayout contactContent = (ConstraintLayout) rootView;

      id = R.id.contactPosition;
      TextView contactPosition = ViewBindings.findChildViewById(rootView, id);
      if (contactPosition == null) {
        break missingId;
      }

      return new ItemMessageContactIncomingBinding((ConstraintLayout) rootView, contactAuthor,
          contactAvatar, contactContent, contactPosition);
    }
    // The id still holds the value set before the failed search, for example contactPosition when
    // only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
