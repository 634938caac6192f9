/*
 * Binds the item_publication_likes layout, whose LinearLayout root contains two nested
 * LinearLayouts and two TextViews. inflate produces the view tree and calls bind. bind looks up
 * all four children by id from the app's R class, in the order the fields are declared, and stops
 * at the first id not found. The returned holder keeps final references, so callers reach the
 * views without further lookups.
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

public final class ItemPublicationLikesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llManyLiked;

  @NonNull
  public final LinearLayout llSomebodyLiked;

  @NonNull
  public final TextView tvOtherGuys;

  @NonNull
  public final TextView tvRandomGuy;

  private ItemPublicationLikesBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llManyLiked, @NonNull LinearLayout llSomebodyLiked,
      @NonNull TextView tvOtherGuys, @NonNull TextView tvRandomGuy) {
    this.rootView = rootView;
    this.llManyLiked = llManyLiked;
    this.llSomebodyLiked = llSomebodyLiked;
    this.tvOtherGuys = tvOtherGuys;
    this.tvRandomGuy = tvRandomGuy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPublicationLikesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPublicationLikesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_publication_likes, parent, false);
    // attachToParent true needs a non-null parent, or addView would throw.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPublicationLikesBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup so the error path below can report which view was missing.
    missingId: {
      id = R.id.llManyLiked;
      LinearLayout llManyLiked = ViewBindings.findChildViewById(rootView, id);
      if (llManyLiked == null) {
        break missingId;
      }

      id = R.id.llSomebodyLiked;
      LinearLayout llSomebodyLiked = ViewBindings.findChildViewById(rootView, id);
      if (llSomebodyLiked == null) {
        break missingId;
      }

      id = R.id.tvOtherGuys;
      TextView tvOtherGuys = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherGuys == null) {
        break missingId;
      }

      id = R.id.tvRandomGuy;
      TextView tvRandomGuy = ViewBindings.findChildViewById(rootView, id);
      if (tvRandomGuy == null) {
        break missingId;
      }

      // The root is cast without a type check, so a root that is not a LinearLayout throws
      // ClassCastException.
      return new ItemPublicationLikesBinding((LinearLayout) rootView, llManyLiked, llSomebodyLiked,
          tvOtherGuys, tvRandomGuy);
    }
    // Example: a layout lacking tvRandomGuy passes the first three lookups, breaks at the fourth,
    // and the message carries that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
