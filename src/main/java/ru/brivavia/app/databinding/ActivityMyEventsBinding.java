/*
 * Holds the my-events layout: a CoordinatorLayout root with an AppBarLayout, a Toolbar, a
 * TabLayout and a classic ViewPager. Both inflate overloads inflate the layout and defer to bind.
 * bind checks the four children in order and stores the root a second time as vgRoot. It either
 * returns the filled holder or throws for the first child it could not find.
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

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import ru.brivavia.app.R;

public final class ActivityMyEventsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarMain;

  @NonNull
  public final TabLayout tlEvents;

  @NonNull
  public final Toolbar toolbar;

  /**
   * vgRoot is the root view itself, so it is the same object getRoot returns and not a nested
   * child.
   */
  @NonNull
  public final CoordinatorLayout vgRoot;

  @NonNull
  public final ViewPager vpEvents;

  /**
   * Called only from bind, which passes the cast root twice, once as rootView and once as vgRoot.
   */
  private ActivityMyEventsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarMain, @NonNull TabLayout tlEvents, @NonNull Toolbar toolbar,
      @NonNull CoordinatorLayout vgRoot, @NonNull ViewPager vpEvents) {
    this.rootView = rootView;
    this.appBarMain = appBarMain;
    this.tlEvents = tlEvents;
    this.toolbar = toolbar;
    this.vgRoot = vgRoot;
    this.vpEvents = vpEvents;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyEventsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attachment, the caller decides where the returned root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyEventsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, the parent must be non-null, because the add below dereferences
    // it.
    View root = inflater.inflate(R.layout.activity_my_events, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyEventsBinding bind(@NonNull View rootView) {
    // Required child views are looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      // Order of checks: appBarMain, tlEvents, toolbar, vpEvents. The first one missing is the one
      // reported.
      id = R.id.appBarMain;
      AppBarLayout appBarMain = ViewBindings.findChildViewById(rootView, id);
      if (appBarMain == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.tlEvents;
      TabLayout tlEvents = ViewBindings.findChildViewById(rootView, id);
      if (tlEvents == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // This step does no lookup and cannot break out of the block. A root that is not a
      // CoordinatorLayout throws ClassCastException here, before vpEvents is checked.
      CoordinatorLayout vgRoot = (CoordinatorLayout) rootView;

      id = ru.brivavia.R.id.vpEvents;
      ViewPager vpEvents = ViewBindings.findChildViewById(rootView, id);
      if (vpEvents == null) {
        break missingId;
      }

      return new ActivityMyEventsBinding((CoordinatorLayout) rootView, appBarMain, tlEvents,
          toolbar, vgRoot, vpEvents);
    }
    // Only a failed lookup reaches this point, and id then holds that lookup's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
