/*
 * Binds the item_add_button layout, a LinearLayout root holding one TextView with id tvButton.
 * inflate builds the view tree and passes the root to bind. bind finds the child by id, checks
 * that it is present and wraps root and child in one holder with final fields. Callers then read
 * those fields instead of searching the tree again.
 */
package ru.brivavia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.brivavia.app.R;

public final class ItemAddButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView: bind casts the root once and stores it under both names.
   */
  @NonNull
  public final LinearLayout llBase;

  @NonNull
  public final TextView tvButton;

  private ItemAddButtonBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llBase,
      @NonNull TextView tvButton) {
    this.rootView = rootView;
    this.llBase = llBase;
    this.tvButton = tvButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false, so parent only supplies layout params. The view is added
    // below when asked, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_add_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddButtonBinding bind(@NonNull View rootView) {
    // Throws ClassCastException if the root is not a LinearLayout, before tvButton is looked up.
    LinearLayout llBase = (LinearLayout) rootView;

    int id;
    missingId: {

      id = R.id.tvButton;
      TextView tvButton = ViewBindings.findChildViewById(rootView, id);
      if (tvButton == null) {
        break missingId;
      }

      return new ItemAddButtonBinding((LinearLayout) rootView, llBase, tvButton);
    }

    // Reached only through the break, so id here is always the tvButton id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
