/*
 * Wraps an inflated item_references_category layout, holding its LinearLayout root with a
 * RecyclerView and a title TextView found by id. Both inflate overloads end in bind. bind looks up
 * each child in turn and builds the holder only once every lookup has succeeded; otherwise it
 * throws a NullPointerException naming the first id it could not find.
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

public final class ItemReferencesCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvResources;

  @NonNull
  public final TextView tvTitle;

  private ItemReferencesCategoryBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvResources, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.rvResources = rvResources;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReferencesCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent container, so the root gets no parent-derived layout params and
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReferencesCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed with false so the inflater can build layout params for parent while leaving
    // any attaching to the step below.
    View root = inflater.inflate(R.layout.item_references_category, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReferencesCategoryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the missing view.
    int id;
    missingId: {
      id = R.id.rvResources;
      RecyclerView rvResources = ViewBindings.findChildViewById(rootView, id);
      if (rvResources == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The layout's root must itself be a LinearLayout; any other root type fails this cast with
      // ClassCastException.
      return new ItemReferencesCategoryBinding((LinearLayout) rootView, rvResources, tvTitle);
    }
    // Reached only through a break, so id holds the lookup that came back null: for example
    // tvTitle's id if rvResources was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
