/*
 * Binds a tab view with a badge: a ConstraintLayout root holding an icon ImageView and a count
 * TextView. Both inflate methods create the tree and pass its root to bind. bind resolves both
 * children, or throws a NullPointerException that names the first id it could not find, and then
 * wraps the three views in a binding whose fields never change.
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

import ru.brivavia.app.R;

public final class ViewTabWithBadgeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvCount;

  private ViewTabWithBadgeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivIcon,
      @NonNull TextView tvCount) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvCount = tvCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTabWithBadgeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the tab view is left detached and without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTabWithBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; the optional add below needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.view_tab_with_badge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTabWithBadgeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Both ids come from ru.brivavia.R. The first one not found ends the block and is reported by
    // name.
    missingId: {
      id = ru.brivavia.R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ViewTabWithBadgeBinding((ConstraintLayout) rootView, ivIcon, tvCount);
    }
    // id is ivIcon's when the icon is missing, otherwise tvCount's; either way it is turned into
    // its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
