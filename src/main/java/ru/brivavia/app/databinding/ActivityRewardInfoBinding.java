/*
 * Binds the reward detail layout, which has a CoordinatorLayout root, an image, two text views and
 * a toolbar. The inflate overloads create the tree and hand its root to bind. bind looks up the
 * four children in order and throws on the first gap. The root is also kept as vgRoot.
 */
package ru.brivavia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.brivavia.app.R;

public final class ActivityRewardInfoBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView ivDescription;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView ivTitle;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Same instance as rootView, filled in by bind without any lookup.
   */
  @NonNull
  public final CoordinatorLayout vgRoot;

  private ActivityRewardInfoBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView ivDescription, @NonNull ImageView ivIcon, @NonNull TextView ivTitle,
      @NonNull Toolbar toolbar, @NonNull CoordinatorLayout vgRoot) {
    this.rootView = rootView;
    this.ivDescription = ivDescription;
    this.ivIcon = ivIcon;
    this.ivTitle = ivTitle;
    this.toolbar = toolbar;
    this.vgRoot = vgRoot;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRewardInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRewardInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here keeps the returned view equal to the layout root, which bind casts. A
    // null parent together with a true flag would fail at addView.
    View root = inflater.inflate(R.layout.activity_reward_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRewardInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Four lookups, each storing its id first. A null exits the block with id naming that widget,
    // and success returns before the throw.
    missingId: {
      id = ru.brivavia.R.id.ivDescription;
      TextView ivDescription = ViewBindings.findChildViewById(rootView, id);
      if (ivDescription == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.ivTitle;
      TextView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is used directly because findChildViewById searches only its descendants, so this
      // step never fails.
      CoordinatorLayout vgRoot = (CoordinatorLayout) rootView;

      // rootView fills both the private root and vgRoot, and the cast throws ClassCastException if
      // the root is not a CoordinatorLayout.
      return new ActivityRewardInfoBinding((CoordinatorLayout) rootView, ivDescription, ivIcon,
          ivTitle, toolbar, vgRoot);
    }
    // Builds a readable name from the stored id, for example one ending in id/ivIcon, for the
    // message thrown below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
