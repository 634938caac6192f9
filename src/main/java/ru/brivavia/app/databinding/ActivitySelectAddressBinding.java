/*
 * Wraps the select-address layout, whose root is a CoordinatorLayout, and keeps typed references
 * to its address container and address list. Both inflate overloads inflate the layout and then
 * call bind. Callers that already hold a root view can call bind directly. bind looks up each
 * required child id in turn and builds the object only when every view is found. Otherwise it
 * throws, naming the view it could not find.
 */
package ru.brivavia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.brivavia.app.R;

public final class ActivitySelectAddressBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout addresContainer;

  @NonNull
  public final RecyclerView rvAddresses;

  private ActivitySelectAddressBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout addresContainer, @NonNull RecyclerView rvAddresses) {
    this.rootView = rootView;
    this.addresContainer = addresContainer;
    this.rvAddresses = rvAddresses;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so a non-null parent only supplies layout params for the
    // root. When attachToParent is true, the single attach happens through addView below.
    View root = inflater.inflate(R.layout.activity_select_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectAddressBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is a single exit for failed lookups. Each null result breaks out while id
    // still holds the id that failed, and the code after the block turns that id into the error
    // message.
    missingId: {
      id = ru.brivavia.R.id.addresContainer;
      LinearLayout addresContainer = ViewBindings.findChildViewById(rootView, id);
      if (addresContainer == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.rvAddresses;
      RecyclerView rvAddresses = ViewBindings.findChildViewById(rootView, id);
      if (rvAddresses == null) {
        break missingId;
      }

      return new ActivitySelectAddressBinding((CoordinatorLayout) rootView, addresContainer,
          rvAddresses);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
