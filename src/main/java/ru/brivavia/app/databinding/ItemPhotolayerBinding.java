/*
 * Holds the item_photolayer tree: a root LinearLayout, three ImageViews and the tvNoPhotolayer
 * TextView. inflate builds the tree from the layout and delegates to bind, which looks the four
 * children up in field order and either returns the binding or throws a NullPointerException with
 * the resource name of the first id it failed to find.
 */
package ru.brivavia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.brivavia.app.R;

public final class ItemPhotolayerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivActivePhotolayer;

  @NonNull
  public final ImageView ivInactivePhotolayer;

  @NonNull
  public final ImageView ivPhotolayer;

  @NonNull
  public final TextView tvNoPhotolayer;

  private ItemPhotolayerBinding(@NonNull LinearLayout rootView,
                                @NonNull ImageView ivActivePhotolayer,
                                @NonNull ImageView ivInactivePhotolayer,
                                @NonNull ImageView ivPhotolayer, @NonNull TextView tvNoPhotolayer) {
    this.rootView = rootView;
    this.ivActivePhotolayer = ivActivePhotolayer;
    this.ivInactivePhotolayer = ivInactivePhotolayer;
    this.ivPhotolayer = ivPhotolayer;
    this.tvNoPhotolayer = tvNoPhotolayer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPhotolayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached inflate: null parent, never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPhotolayerBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false in this call, so the view is added to parent only by the
    // explicit addView below, after inflation has applied the parent's layout params.
    View root = inflater.inflate(R.layout.item_photolayer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPhotolayerBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup jump to the shared error code after it; because
    // id is assigned just before each search, it still holds the failing id there. Example: with
    // ivInactivePhotolayer absent, the break happens on the second lookup and ivPhotolayer and
    // tvNoPhotolayer are not searched.
    missingId: {
      id = R.id.ivActivePhotolayer;
      ImageView ivActivePhotolayer = ViewBindings.findChildViewById(rootView, id);
      if (ivActivePhotolayer == null) {
        break missingId;
      }

      id = R.id.ivInactivePhotolayer;
      ImageView ivInactivePhotolayer = ViewBindings.findChildViewById(rootView, id);
      if (ivInactivePhotolayer == null) {
        break missingId;
      }

      // Only ivPhotolayer resolves through ru.brivavia.R; its siblings use the app's R. Each must
      // match the id on the view in the layout.
      id = ru.brivavia.R.id.ivPhotolayer;
      ImageView ivPhotolayer = ViewBindings.findChildViewById(rootView, id);
      if (ivPhotolayer == null) {
        break missingId;
      }

      id = R.id.tvNoPhotolayer;
      TextView tvNoPhotolayer = ViewBindings.findChildViewById(rootView, id);
      if (tvNoPhotolayer == null) {
        break missingId;
      }

      // Reached only when all four lookups found a view; the root cast fails unless the layout's
      // root is a LinearLayout.
      return new ItemPhotolayerBinding((LinearLayout) rootView, ivActivePhotolayer,
          ivInactivePhotolayer, ivPhotolayer, tvNoPhotolayer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
