/*
 * Binds the item_head_tag layout, a LinearLayout root with one required TextView. The root doubles
 * as the llBase field, so the binding holds two references to the same view.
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

public final class ItemHeadTagBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llBase;

  @NonNull
  public final TextView textView;

  private ItemHeadTagBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llBase,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.llBase = llBase;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHeadTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHeadTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent supplies layout params; the root is added to it only when attachToParent is
    // true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_head_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeadTagBinding bind(@NonNull View rootView) {
    // The cast comes before any lookup and outside the labelled block, so a root of the wrong type
    // throws ClassCastException before textView is searched for. llBase is the very same object as
    // rootView.
    LinearLayout llBase = (LinearLayout) rootView;
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Only one view is looked up, so any NullPointerException from this method names textView.
    missingId: {
      id = ru.brivavia.R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new ItemHeadTagBinding((LinearLayout) rootView, llBase, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
