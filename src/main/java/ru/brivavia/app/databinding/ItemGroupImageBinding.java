/*
 * Binds the item_group_image layout, a ConstraintLayout root with two icons, to typed fields. bind
 * uses the root itself as linearLayout2, then finds userIcon and videoIcon under it by ids taken
 * from ru.brivavia.R.id. Those values must match the layout's ids; otherwise the view counts as
 * missing and bind throws a NullPointerException naming it.
 */
package ru.brivavia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.brivavia.app.R;

public final class ItemGroupImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView, not to a child.
   */
  @NonNull
  public final ConstraintLayout linearLayout2;

  @NonNull
  public final ImageView userIcon;

  @NonNull
  public final ImageView videoIcon;

  private ItemGroupImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout linearLayout2, @NonNull ImageView userIcon,
      @NonNull ImageView videoIcon) {
    this.rootView = rootView;
    this.linearLayout2 = linearLayout2;
    this.userIcon = userIcon;
    this.videoIcon = videoIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGroupImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_group_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // There is no lookup for this field: the root is cast directly, since the child search never
      // returns the root. A non-ConstraintLayout root throws ClassCastException here, before id is
      // assigned.
      ConstraintLayout linearLayout2 = (ConstraintLayout) rootView;

      id = ru.brivavia.R.id.userIcon;
      ImageView userIcon = ViewBindings.findChildViewById(rootView, id);
      if (userIcon == null) {
        break missingId;
      }

      // Checked only after userIcon is found, so if both icons are absent the message names
      // userIcon.
      id = ru.brivavia.R.id.videoIcon;
      ImageView videoIcon = ViewBindings.findChildViewById(rootView, id);
      if (videoIcon == null) {
        break missingId;
      }

      return new ItemGroupImageBinding((ConstraintLayout) rootView, linearLayout2, userIcon,
          videoIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
