/*
 * Binds the activity_fullscreen layout, whose root is a CoordinatorLayout, to a top scrim view, a
 * toolbar and a ViewPager. inflate builds the view tree and calls bind. bind checks the three
 * views in order and only then constructs the binding, so each field is non-null for the caller.
 */
package ru.brivavia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import ru.brivavia.app.R;

public final class ActivityFullscreenBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final View scrimTop;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ViewPager vpImages;

  private ActivityFullscreenBinding(@NonNull CoordinatorLayout rootView, @NonNull View scrimTop,
      @NonNull Toolbar toolbar, @NonNull ViewPager vpImages) {
    this.rootView = rootView;
    this.scrimTop = scrimTop;
    this.toolbar = toolbar;
    this.vpImages = vpImages;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFullscreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFullscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater use parent only for layout parameters. Attaching is done
    // below, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_fullscreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFullscreenBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and the first null one exits the block with id left at that
    // view's ID. For example, a missing ViewPager leaves id at ru.brivavia.R.id.vpImages, and the
    // exception names that resource.
    missingId: {
      id = ru.brivavia.R.id.scrimTop;
      View scrimTop = ViewBindings.findChildViewById(rootView, id);
      if (scrimTop == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.vpImages;
      ViewPager vpImages = ViewBindings.findChildViewById(rootView, id);
      if (vpImages == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a CoordinatorLayout.
      return new ActivityFullscreenBinding((CoordinatorLayout) rootView, scrimTop, toolbar,
          vpImages);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
