/*
 * Binds the reply layout content_message_reply, which holds a frame and an image, into a parent
 * the caller supplies. Unlike the detached inflate methods beside it, inflate here puts the
 * layout's views straight into that parent and then binds the parent itself. As a result, getRoot
 * returns the caller's container, not a view created by this class. bind finds the frame and the
 * image by id and throws a NullPointerException naming the first one it cannot find.
 */
package ru.brivavia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.brivavia.app.R;

public final class ContentMessageReplyBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout flReply;

  @NonNull
  public final ImageView ivReply;

  private ContentMessageReplyBinding(@NonNull View rootView, @NonNull FrameLayout flReply,
      @NonNull ImageView ivReply) {
    this.rootView = rootView;
    this.flReply = flReply;
    this.ivReply = ivReply;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no overload without a parent: this layout is only ever inflated into an existing
   * container.
   */
  @NonNull
  public static ContentMessageReplyBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check fails early with a message naming the argument, before inflate or bind
    // can touch it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, LayoutInflater attaches the inflated content to
    // parent.
    inflater.inflate(R.layout.content_message_reply, parent);
    // Binds parent, not the inflated result, so both lookups search everything inside the caller's
    // container.
    return bind(parent);
  }

  @NonNull
  public static ContentMessageReplyBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.flReply;
      FrameLayout flReply = ViewBindings.findChildViewById(rootView, id);
      if (flReply == null) {
        break missingId;
      }

      id = R.id.ivReply;
      ImageView ivReply = ViewBindings.findChildViewById(rootView, id);
      if (ivReply == null) {
        break missingId;
      }

      return new ContentMessageReplyBinding(rootView, flReply, ivReply);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
