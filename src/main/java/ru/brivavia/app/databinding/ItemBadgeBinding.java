/*
 * Binds item_badge, a FrameLayout root (also published as badgeFrameLayout) around one TextView.
 * bind finds that TextView under the resource id badge_text_view and stores it as badgeTextView.
 * It throws if the view is absent.
 */
package ru.brivavia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.brivavia.app.R;

public final class ItemBadgeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout badgeFrameLayout;

  @NonNull
  public final TextView badgeTextView;

  private ItemBadgeBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout badgeFrameLayout,
      @NonNull TextView badgeTextView) {
    this.rootView = rootView;
    this.badgeFrameLayout = badgeFrameLayout;
    this.badgeTextView = badgeTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBadgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_badge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBadgeBinding bind(@NonNull View rootView) {
    // Throws ClassCastException here if the root is not a FrameLayout, before the child lookup.
    FrameLayout badgeFrameLayout = (FrameLayout) rootView;

    int id;
    missingId: {
      // The id comes from ru.brivavia.R, not from the imported ru.brivavia.app.R used for the
      // layout. The inflated layout must contain a view with this id or bind throws.
      id = ru.brivavia.R.id.badge_text_view;
      TextView badgeTextView = ViewBindings.findChildViewById(rootView, id);
      if (badgeTextView == null) {
        break missingId;
      }

      return new ItemBadgeBinding((FrameLayout) rootView, badgeFrameLayout, badgeTextView);
    }
    // Reached only by the break above, so id is always the badge_text_view id here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
