/*
 * Binds the item_publications_header layout, a LinearLayout root holding a RecyclerView, rvGroups,
 * and a TextView, tvPublicationsType. inflate builds the tree and hands the root to bind. bind
 * finds both children by id, in that order, and either returns a holder with direct references or
 * throws a NullPointerException naming the first id not found.
 */
package ru.brivavia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.brivavia.app.R;

public final class ItemPublicationsHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvGroups;

  @NonNull
  public final TextView tvPublicationsType;

  private ItemPublicationsHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvGroups, @NonNull TextView tvPublicationsType) {
    this.rootView = rootView;
    this.rvGroups = rvGroups;
    this.tvPublicationsType = tvPublicationsType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPublicationsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPublicationsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_publications_header, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPublicationsHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This id comes from the ru.brivavia R class, while tvPublicationsType uses the app's R
      // class.
      id = ru.brivavia.R.id.rvGroups;
      RecyclerView rvGroups = ViewBindings.findChildViewById(rootView, id);
      if (rvGroups == null) {
        break missingId;
      }

      id = R.id.tvPublicationsType;
      TextView tvPublicationsType = ViewBindings.findChildViewById(rootView, id);
      if (tvPublicationsType == null) {
        break missingId;
      }

      // The root must be a LinearLayout, and the unchecked cast throws ClassCastException
      // otherwise.
      return new ItemPublicationsHeaderBinding((LinearLayout) rootView, rvGroups,
          tvPublicationsType);
    }
    // Example: with rvGroups present and tvPublicationsType absent, id holds
    // R.id.tvPublicationsType and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
