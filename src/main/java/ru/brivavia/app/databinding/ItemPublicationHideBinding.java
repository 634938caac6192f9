/*
 * Binds the item_publication_hide layout: a ConstraintLayout root holding two Buttons, a TextView
 * and an ImageView. inflate creates the tree and passes its root to bind. bind finds the four
 * children by id in order and returns a holder of their references, or throws a
 * NullPointerException naming the first one missing. hidePostLayout is not a child but the root,
 * which getRoot also returns.
 */
package ru.brivavia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.brivavia.app.R;

public final class ItemPublicationHideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button hidePostByUser;

  /**
   * Refers to the same ConstraintLayout as rootView.
   */
  @NonNull
  public final ConstraintLayout hidePostLayout;

  @NonNull
  public final TextView postHidden;

  @NonNull
  public final ImageView postHiddenOk;

  @NonNull
  public final Button postHideCancel;

  private ItemPublicationHideBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button hidePostByUser, @NonNull ConstraintLayout hidePostLayout,
      @NonNull TextView postHidden, @NonNull ImageView postHiddenOk,
      @NonNull Button postHideCancel) {
    this.rootView = rootView;
    this.hidePostByUser = hidePostByUser;
    this.hidePostLayout = hidePostLayout;
    this.postHidden = postHidden;
    this.postHiddenOk = postHiddenOk;
    this.postHideCancel = postHideCancel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPublicationHideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPublicationHideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout params, and attachment, if requested, is done by
    // the addView call below.
    View root = inflater.inflate(R.layout.item_publication_hide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPublicationHideBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.hidePostByUser;
      Button hidePostByUser = ViewBindings.findChildViewById(rootView, id);
      if (hidePostByUser == null) {
        break missingId;
      }

      // Set between lookups with no null check, since the root is already in hand, and the cast
      // throws ClassCastException for a root of another type.
      ConstraintLayout hidePostLayout = (ConstraintLayout) rootView;

      id = R.id.postHidden;
      TextView postHidden = ViewBindings.findChildViewById(rootView, id);
      if (postHidden == null) {
        break missingId;
      }

      id = R.id.postHiddenOk;
      ImageView postHiddenOk = ViewBindings.findChildViewById(rootView, id);
      if (postHiddenOk == null) {
        break missingId;
      }

      id = R.id.postHideCancel;
      Button postHideCancel = ViewBindings.findChildViewById(rootView, id);
      if (postHideCancel == null) {
        break missingId;
      }

      return new ItemPublicationHideBinding((ConstraintLayout) rootView, hidePostByUser,
          hidePostLayout, postHidden, postHiddenOk, postHideCancel);
    }
    // Runs only after a break, with id holding the child that was not found, for example
    // R.id.postHiddenOk when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
