/*
 * Binds the item_publication_wiki layout, a LinearLayout root with two TextViews, tvWikiName and
 * tvWikiPreview. The one-argument inflate passes a null parent and no attachment. The
 * three-argument form inflates, optionally adds the root to parent, then calls bind. bind finds
 * both children by id and fails with a NullPointerException naming the first one missing.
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

public final class ItemPublicationWikiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvWikiName;

  @NonNull
  public final TextView tvWikiPreview;

  private ItemPublicationWikiBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvWikiName, @NonNull TextView tvWikiPreview) {
    this.rootView = rootView;
    this.tvWikiName = tvWikiName;
    this.tvWikiPreview = tvWikiPreview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPublicationWikiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPublicationWikiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here keeps the returned view the layout root, which bind needs, and attaching is left
    // to addView.
    View root = inflater.inflate(R.layout.item_publication_wiki, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPublicationWikiBinding bind(@NonNull View rootView) {
    int id;
    // A break from this block skips the constructor and carries id, set just before the failed
    // lookup, to the error path.
    missingId: {
      id = R.id.tvWikiName;
      TextView tvWikiName = ViewBindings.findChildViewById(rootView, id);
      if (tvWikiName == null) {
        break missingId;
      }

      id = R.id.tvWikiPreview;
      TextView tvWikiPreview = ViewBindings.findChildViewById(rootView, id);
      if (tvWikiPreview == null) {
        break missingId;
      }

      // Unchecked cast of the root, so a root other than LinearLayout throws ClassCastException.
      return new ItemPublicationWikiBinding((LinearLayout) rootView, tvWikiName, tvWikiPreview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
