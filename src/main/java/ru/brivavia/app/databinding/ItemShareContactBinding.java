/*
 * Binds item_share_contact, a ConstraintLayout root with a single-select ImageView, a
 * SimpleDraweeView avatar and a name TextView. inflate builds the tree and hands it to bind. bind
 * resolves the three children in that order and either returns a holder with all of them or throws
 * a NullPointerException that names the first missing id.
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

public final class ItemShareContactBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView checkboxSingleSelect;

  @NonNull
  public final SimpleDraweeView ivAvatar;

  @NonNull
  public final TextView tvName;

  private ItemShareContactBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView checkboxSingleSelect, @NonNull SimpleDraweeView ivAvatar,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.checkboxSingleSelect = checkboxSingleSelect;
    this.ivAvatar = ivAvatar;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShareContactBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShareContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params only; the explicit addView below handles attaching.
    View root = inflater.inflate(R.layout.item_share_contact, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShareContactBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the missing view.
    int id;
    missingId: {
      // All three ids here come from ru.brivavia.R rather than the imported app R class.
      id = ru.brivavia.R.id.checkboxSingleSelect;
      ImageView checkboxSingleSelect = ViewBindings.findChildViewById(rootView, id);
      if (checkboxSingleSelect == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.ivAvatar;
      SimpleDraweeView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Every child is non-null here; the layout's root must be a ConstraintLayout for this cast
      // to succeed.
      return new ItemShareContactBinding((ConstraintLayout) rootView, checkboxSingleSelect,
          ivAvatar, tvName);
    }
    // If checkboxSingleSelect and ivAvatar were found but tvName was not, id holds tvName's id and
    // the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
