/*
 * Binds item_select_people, a ConstraintLayout root with a SimpleDraweeView photo, a CheckBox, an
 * online-status image and three TextViews for position, subdivision and username. bind walks these
 * ids in field order and breaks out at the first child it does not find, so the message names that
 * id. relativeLayout3 is not a separate child but the root itself, reached by a cast instead of a
 * lookup.
 */
package ru.brivavia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import ru.brivavia.app.R;

public final class ItemSelectPeopleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SimpleDraweeView authorPhoto;

  @NonNull
  public final CheckBox cbCheckIcon;

  @NonNull
  public final ImageView ivOnlineStatus;

  /**
   * Refers to the root view; bind assigns it by casting rootView, not through an id lookup.
   */
  @NonNull
  public final ConstraintLayout relativeLayout3;

  @NonNull
  public final TextView tvPosition;

  @NonNull
  public final TextView tvSubdivision;

  @NonNull
  public final TextView username;

  private ItemSelectPeopleBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleDraweeView authorPhoto, @NonNull CheckBox cbCheckIcon,
      @NonNull ImageView ivOnlineStatus, @NonNull ConstraintLayout relativeLayout3,
      @NonNull TextView tvPosition, @NonNull TextView tvSubdivision, @NonNull TextView username) {
    this.rootView = rootView;
    this.authorPhoto = authorPhoto;
    this.cbCheckIcon = cbCheckIcon;
    this.ivOnlineStatus = ivOnlineStatus;
    this.relativeLayout3 = relativeLayout3;
    this.tvPosition = tvPosition;
    this.tvSubdivision = tvSubdivision;
    this.username = username;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectPeopleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectPeopleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; the view is added to it below, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_select_people, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectPeopleBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the missing view.
    int id;
    missingId: {
      // All ids but cbCheckIcon's come from ru.brivavia.R; cbCheckIcon uses the imported app R
      // class.
      id = ru.brivavia.R.id.authorPhoto;
      SimpleDraweeView authorPhoto = ViewBindings.findChildViewById(rootView, id);
      if (authorPhoto == null) {
        break missingId;
      }

      id = R.id.cbCheckIcon;
      CheckBox cbCheckIcon = ViewBindings.findChildViewById(rootView, id);
      if (cbCheckIcon == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.ivOnlineStatus;
      ImageView ivOnlineStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivOnlineStatus == null) {
        break missingId;
      }

      // No id is assigned for this step, so it cannot cause the missing-view error; a root that is
      // not a ConstraintLayout throws ClassCastException here, after the first three children have
      // been found.
      ConstraintLayout relativeLayout3 = (ConstraintLayout) rootView;

      id = ru.brivavia.R.id.tvPosition;
      TextView tvPosition = ViewBindings.findChildViewById(rootView, id);
      if (tvPosition == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.tvSubdivision;
      TextView tvSubdivision = ViewBindings.findChildViewById(rootView, id);
      if (tvSubdivision == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.username;
      TextView username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      // rootView is cast again for the root field, so getRoot() and relativeLayout3 return the
      // same instance.
      return new ItemSelectPeopleBinding((ConstraintLayout) rootView, authorPhoto, cbCheckIcon,
          ivOnlineStatus, relativeLayout3, tvPosition, tvSubdivision, username);
    }
    // For example, if everything up to tvPosition was found but tvSubdivision was not, id holds
    // tvSubdivision's id and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
