/*
 * Binds the item_publication_group_last_item layout, a LinearLayout root with one required
 * TextView, tvName. inflate builds the tree and calls bind. bind finds tvName using an id from the
 * ru.brivavia R class, and throws a NullPointerException with that id's resource name if it is
 * absent.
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

public final class ItemPublicationGroupLastItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvName;

  private ItemPublicationGroupLastItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPublicationGroupLastItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPublicationGroupLastItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_publication_group_last_item, parent, false);
    if (attachToParent) {
      // Reached only with attachToParent true, so parent must not be null in that case.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPublicationGroupLastItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ru.brivavia.R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The unchecked cast requires a LinearLayout root, and any other type throws
      // ClassCastException.
      return new ItemPublicationGroupLastItemBinding((LinearLayout) rootView, tvName);
    }
    // With a single lookup, id can only be the tvName id when this line runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
