/*
 * Binds the activity_fullscreen_docs layout, whose root is a CoordinatorLayout, to a top scrim, a
 * toolbar, a plain View called vLoadState, and a ViewPager. inflate builds the tree and passes it
 * to bind. bind looks up the four views in order and constructs the binding only if all are
 * present, so callers get no null fields.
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

public final class ActivityFullscreenDocsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final View scrimTop;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Typed only as View, so a caller must cast it to use any subclass methods.
   */
  @NonNull
  public final View vLoadState;

  @NonNull
  public final ViewPager vpImages;

  private ActivityFullscreenDocsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull View scrimTop, @NonNull Toolbar toolbar, @NonNull View vLoadState,
      @NonNull ViewPager vpImages) {
    this.rootView = rootView;
    this.scrimTop = scrimTop;
    this.toolbar = toolbar;
    this.vLoadState = vLoadState;
    this.vpImages = vpImages;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFullscreenDocsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFullscreenDocsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater use parent only for layout parameters. Attaching is done by
    // hand below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_fullscreen_docs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFullscreenDocsBinding bind(@NonNull View rootView) {
    int id;
    // The block is left at the first missing view. If vLoadState is absent, id stays at
    // ru.brivavia.R.id.vLoadState, vpImages is never searched, and the message names vLoadState.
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

      id = ru.brivavia.R.id.vLoadState;
      View vLoadState = ViewBindings.findChildViewById(rootView, id);
      if (vLoadState == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.vpImages;
      ViewPager vpImages = ViewBindings.findChildViewById(rootView, id);
      if (vpImages == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout's root is not a CoordinatorLayout.
      return new ActivityFullscreenDocsBinding((CoordinatorLayout) rootView, scrimTop, toolbar,
          vLoadState, vpImages);
    }
    // Converts the ID into its package:type/name form. An ID absent from these resources raises
    // Resources.NotFoundException instead of the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
