/*
 * Binds the item_group_doc_wiki layout, a LinearLayout root holding tvWikiName, into a holder.
 * bind is the single point where the child is found, and both inflate overloads end there.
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

public final class ItemGroupDocWikiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvWikiName;

  private ItemGroupDocWikiBinding(@NonNull LinearLayout rootView, @NonNull TextView tvWikiName) {
    this.rootView = rootView;
    this.tvWikiName = tvWikiName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGroupDocWikiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupDocWikiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always receives false, so parent only shapes layout params; a true flag adds
    // the root afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_group_doc_wiki, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupDocWikiBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvWikiName;
      // The search covers the root's descendants, not the root. A missing view yields null and
      // leads to the NullPointerException below, while a non-TextView match throws
      // ClassCastException.
      TextView tvWikiName = ViewBindings.findChildViewById(rootView, id);
      if (tvWikiName == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root.
      return new ItemGroupDocWikiBinding((LinearLayout) rootView, tvWikiName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
