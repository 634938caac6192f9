/*
 * Binds the activity_disk layout: a CoordinatorLayout root with an app bar, a tab strip, a toolbar
 * and a ViewPager. Instances come from inflate, which inflates the layout and hands its root to
 * bind, or from bind on an existing root. bind checks the four children in order and throws naming
 * the first absent one.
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

public final class ActivityDiskBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout ablSearch;

  @NonNull
  public final TabLayout tabSearch;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ViewPager vpSearch;

  private ActivityDiskBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout ablSearch,
      @NonNull TabLayout tabSearch, @NonNull Toolbar toolbar, @NonNull ViewPager vpSearch) {
    this.rootView = rootView;
    this.ablSearch = ablSearch;
    this.tabSearch = tabSearch;
    this.toolbar = toolbar;
    this.vpSearch = vpSearch;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDiskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDiskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the returned view is the layout root; parent, when given, still
    // supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_disk, parent, false);
    // Adds the root to parent only on request; the one-argument overload passes null and false and
    // skips this.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDiskBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so that a missing view can be reported by name.
    int id;
    // Any null lookup breaks to the error path after this block. Lookups run ablSearch, tabSearch,
    // toolbar, then vpSearch, so an earlier miss hides a later one.
    missingId: {
      id = R.id.ablSearch;
      AppBarLayout ablSearch = ViewBindings.findChildViewById(rootView, id);
      if (ablSearch == null) {
        break missingId;
      }

      // tabSearch and vpSearch take their ids from ru.brivavia.R, while the other two use the
      // imported ru.brivavia.app.R.
      id = ru.brivavia.R.id.tabSearch;
      TabLayout tabSearch = ViewBindings.findChildViewById(rootView, id);
      if (tabSearch == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.vpSearch;
      ViewPager vpSearch = ViewBindings.findChildViewById(rootView, id);
      if (vpSearch == null) {
        break missingId;
      }

      // The root is cast rather than looked up; a different root type throws ClassCastException
      // here.
      return new ActivityDiskBinding((CoordinatorLayout) rootView, ablSearch, tabSearch, toolbar,
          vpSearch);
    }
    // id holds the failed lookup's id, for example the vpSearch id if only the pager is missing,
    // and is resolved to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
