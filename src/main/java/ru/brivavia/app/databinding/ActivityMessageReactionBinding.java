/*
 * Holds the reactions screen layout: a ConstraintLayout root with an app bar, a toolbar, a search
 * view, a tab strip and a ViewPager2 pager. The inflate overloads build the view tree and hand its
 * root to bind, which looks up the five children by ID in a fixed order. It returns a holder whose
 * public fields are all non-null. If any child is absent it throws, and only the first missing ID
 * is reported.
 */
package ru.brivavia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;
import com.search.material.library.MaterialSearchView;

import ru.brivavia.app.R;

public final class ActivityMessageReactionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The app bar and toolbar are bound as two independent fields, each looked up from the root
   * rather than from one another.
   */
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final MaterialSearchView searchView;

  @NonNull
  public final TabLayout tlReactions;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final ViewPager2 vpReactions;

  /**
   * Only bind calls this, with views it has already checked for null.
   */
  private ActivityMessageReactionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull MaterialSearchView searchView,
      @NonNull TabLayout tlReactions, @NonNull MaterialToolbar toolbar,
      @NonNull ViewPager2 vpReactions) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.searchView = searchView;
    this.tlReactions = tlReactions;
    this.toolbar = toolbar;
    this.vpReactions = vpReactions;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMessageReactionBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form is the same as passing a null parent and false, so the root is
    // returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessageReactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params here, and attaching is done by the
    // explicit addView. A true attachToParent with a null parent throws.
    View root = inflater.inflate(R.layout.activity_message_reaction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessageReactionBinding bind(@NonNull View rootView) {
    // Required child views are looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      // Lookups run in declaration order: appBar, searchView, tlReactions, toolbar, then
      // vpReactions. If both tlReactions and vpReactions are absent, the message names
      // tlReactions.
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.searchView;
      MaterialSearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.tlReactions;
      TabLayout tlReactions = ViewBindings.findChildViewById(rootView, id);
      if (tlReactions == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.vpReactions;
      ViewPager2 vpReactions = ViewBindings.findChildViewById(rootView, id);
      if (vpReactions == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after every lookup has succeeded, so a wrong
      // root type surfaces here as ClassCastException.
      return new ActivityMessageReactionBinding((ConstraintLayout) rootView, appBar, searchView,
          tlReactions, toolbar, vpReactions);
    }
    // id was last set before the failed lookup, so it identifies the missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
