/*
 * Wraps the publications list layout in one object whose fields hold the tab strip, one tab, two
 * empty-state texts, the list and its pull-to-refresh container, so a fragment does not repeat
 * view lookups. Both inflate methods end in bind, and bind can also be handed a root that was
 * inflated elsewhere. bind searches the root's subtree for each required id in turn and builds the
 * instance only when all six views are found. Otherwise it throws with the resource name of the
 * first id it could not find.
 */
package ru.brivavia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabItem;
import com.google.android.material.tabs.TabLayout;

import ru.brivavia.app.R;

public final class FragmentPublicationsListBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TabLayout allPublicTabsLayout;

  @NonNull
  public final TabItem authorPublTab;

  @NonNull
  public final TextView emptyList;

  @NonNull
  public final TextView emptyPublications;

  @NonNull
  public final RecyclerView rvPublications;

  @NonNull
  public final SwipeRefreshLayout srlPublications;

  private FragmentPublicationsListBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TabLayout allPublicTabsLayout, @NonNull TabItem authorPublTab,
      @NonNull TextView emptyList, @NonNull TextView emptyPublications,
      @NonNull RecyclerView rvPublications, @NonNull SwipeRefreshLayout srlPublications) {
    this.rootView = rootView;
    this.allPublicTabsLayout = allPublicTabsLayout;
    this.authorPublTab = authorPublTab;
    this.emptyList = emptyList;
    this.emptyPublications = emptyPublications;
    this.rvPublications = rvPublications;
    this.srlPublications = srlPublications;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPublicationsListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and stays detached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPublicationsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent with false lets the inflater build layout params suited to that parent
    // without attaching; attaching is done below only on request, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_publications_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPublicationsListBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so a break out of this block leaves id holding
    // the first missing view; checks run in field order and stop at the first miss.
    missingId: {
      id = ru.brivavia.R.id.allPublicTabsLayout;
      TabLayout allPublicTabsLayout = ViewBindings.findChildViewById(rootView, id);
      if (allPublicTabsLayout == null) {
        break missingId;
      }

      id = R.id.authorPublTab;
      TabItem authorPublTab = ViewBindings.findChildViewById(rootView, id);
      if (authorPublTab == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.emptyList;
      TextView emptyList = ViewBindings.findChildViewById(rootView, id);
      if (emptyList == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.emptyPublications;
      TextView emptyPublications = ViewBindings.findChildViewById(rootView, id);
      if (emptyPublications == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.rvPublications;
      RecyclerView rvPublications = ViewBindings.findChildViewById(rootView, id);
      if (rvPublications == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.srlPublications;
      SwipeRefreshLayout srlPublications = ViewBindings.findChildViewById(rootView, id);
      if (srlPublications == null) {
        break missingId;
      }

      return new FragmentPublicationsListBinding((LinearLayoutCompat) rootView,
          allPublicTabsLayout, authorPublTab, emptyList, emptyPublications, rvPublications,
          srlPublications);
    }
    // Turns the numeric id into its full name, in the form package:id/name, so if the third lookup
    // fails the message ends with id/emptyList.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
