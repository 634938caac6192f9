/*
 * Binds the publication_item_images_adaptive layout, a ConstraintLayout root that holds one
 * RecyclerView. inflate builds the tree and calls bind. bind takes the root itself as gallery,
 * looks up recyclerView by id and returns a binding with final fields. A missing RecyclerView
 * throws an exception that names its id.
 */
package ru.brivavia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.brivavia.app.R;

public final class PublicationItemImagesAdaptiveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout gallery;

  @NonNull
  public final RecyclerView recyclerView;

  private PublicationItemImagesAdaptiveBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout gallery, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.gallery = gallery;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublicationItemImagesAdaptiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublicationItemImagesAdaptiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params; attaching is done by the addView below, so parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.publication_item_images_adaptive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublicationItemImagesAdaptiveBinding bind(@NonNull View rootView) {
    // The cast runs before the block and before any lookup, so a root of another type throws
    // ClassCastException before the id check. gallery and rootView end up as the same object.
    ConstraintLayout gallery = (ConstraintLayout) rootView;

    int id;
    missingId: {
      // This id is taken from ru.brivavia.R rather than from this package's R, and its value must
      // match the id in the inflated layout, or the lookup returns null.
      id = ru.brivavia.R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new PublicationItemImagesAdaptiveBinding((ConstraintLayout) rootView, gallery, recyclerView);
    }
    // Only the recyclerView lookup can break here, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
