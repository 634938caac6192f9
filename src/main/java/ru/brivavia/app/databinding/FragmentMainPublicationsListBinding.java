/*
 * Holds typed references into the publications list layout: an empty-state text, the list and its
 * swipe-refresh wrapper, under a CoordinatorLayout root. The inflate overloads produce the root
 * view and defer to bind, which looks up every child once and either returns a complete binding or
 * throws, so no field is null.
 */
package ru.brivavia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.brivavia.app.R;

public final class FragmentMainPublicationsListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView emptyList;

  @NonNull
  public final RecyclerView rvPublications;

  @NonNull
  public final SwipeRefreshLayout srlMainPublications;

  /**
   * Alias of the root: bind casts rootView itself, so vgRoot and getRoot() return the same object.
   */
  @NonNull
  public final CoordinatorLayout vgRoot;

  private FragmentMainPublicationsListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView emptyList, @NonNull RecyclerView rvPublications,
      @NonNull SwipeRefreshLayout srlMainPublications, @NonNull CoordinatorLayout vgRoot) {
    this.rootView = rootView;
    this.emptyList = emptyList;
    this.rvPublications = rvPublications;
    this.srlMainPublications = srlMainPublications;
    this.vgRoot = vgRoot;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainPublicationsListBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: no parent, so the view is inflated without container layout params and
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainPublicationsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; with attachToParent true the view is added manually
    // afterwards, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_main_publications_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainPublicationsListBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and the first null breaks out of this block, skipping the return;
    // id still holds that view's id, e.g. srlMainPublications if only the refresh layout is
    // absent.
    missingId: {
      id = ru.brivavia.R.id.emptyList;
      TextView emptyList = ViewBindings.findChildViewById(rootView, id);
      if (emptyList == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.rvPublications;
      RecyclerView rvPublications = ViewBindings.findChildViewById(rootView, id);
      if (rvPublications == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.srlMainPublications;
      SwipeRefreshLayout srlMainPublications = ViewBindings.findChildViewById(rootView, id);
      if (srlMainPublications == null) {
        break missingId;
      }

      CoordinatorLayout vgRoot = (CoordinatorLayout) rootView;

      return new FragmentMainPublicationsListBinding((CoordinatorLayout) rootView, emptyList,
          rvPublications, srlMainPublications, vgRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
