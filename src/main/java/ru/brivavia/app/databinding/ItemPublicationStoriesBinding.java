/*
 * Binds the item_publication_stories layout, a LinearLayout root with one required RecyclerView,
 * rvStories. inflate builds the tree and forwards its root to bind. bind finds rvStories by id and
 * either returns a holder with both references or throws a NullPointerException naming the missing
 * id.
 */
package ru.brivavia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.brivavia.app.R;

public final class ItemPublicationStoriesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvStories;

  private ItemPublicationStoriesBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvStories) {
    this.rootView = rootView;
    this.rvStories = rvStories;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPublicationStoriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPublicationStoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_publication_stories, parent, false);
    if (attachToParent) {
      // Only runs when attachToParent is true, and a null parent then throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPublicationStoriesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rvStories;
      RecyclerView rvStories = ViewBindings.findChildViewById(rootView, id);
      if (rvStories == null) {
        break missingId;
      }

      // The root is cast to LinearLayout unchecked, so another root type throws
      // ClassCastException.
      return new ItemPublicationStoriesBinding((LinearLayout) rootView, rvStories);
    }
    // There is only one lookup, so the reported name is always that of rvStories.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
