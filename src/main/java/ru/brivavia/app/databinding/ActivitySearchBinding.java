/*
 * Binds the search screen. Its LinearLayoutCompat root holds an app bar, a toolbar, a framework
 * SearchView, a tab strip, a ViewPager and a text view bound as emptyLayout. Both inflate
 * overloads create the tree and pass its root to bind. bind resolves the six children in a fixed
 * order and either returns the binding or throws naming the first absent id. The root type differs
 * from the coordinator-based screens, so getRoot returns LinearLayoutCompat.
 */
package ru.brivavia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import ru.brivavia.app.R;

public final class ActivitySearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppBarLayout ablSearch;

  @NonNull
  public final TextView emptyLayout;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final TabLayout tabSearch;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ViewPager vpSearch;

  private ActivitySearchBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppBarLayout ablSearch, @NonNull TextView emptyLayout,
      @NonNull SearchView searchView, @NonNull TabLayout tabSearch, @NonNull Toolbar toolbar,
      @NonNull ViewPager vpSearch) {
    this.rootView = rootView;
    this.ablSearch = ablSearch;
    this.emptyLayout = emptyLayout;
    this.searchView = searchView;
    this.tabSearch = tabSearch;
    this.toolbar = toolbar;
    this.vpSearch = vpSearch;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and takes no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps root equal to the layout's top view, which bind casts to LinearLayoutCompat.
    // Attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    // A true flag requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is set before each search, so a break carries the id of the first missing widget to the
    // code after the block. Six successful lookups return from inside it.
    missingId: {
      id = R.id.ablSearch;
      // The search covers rootView's descendants only and gives null when no view has the id.
      AppBarLayout ablSearch = ViewBindings.findChildViewById(rootView, id);
      if (ablSearch == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.emptyLayout;
      TextView emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.searchView;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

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

      // The cast throws ClassCastException if the root is some other layout, even with all six
      // children present.
      return new ActivitySearchBinding((LinearLayoutCompat) rootView, ablSearch, emptyLayout,
          searchView, tabSearch, toolbar, vpSearch);
    }
    // getResourceName turns the id into a name such as one ending in id/vpSearch, so the message
    // says which widget is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
