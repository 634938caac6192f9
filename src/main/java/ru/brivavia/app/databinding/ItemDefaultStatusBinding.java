/*
 * Binds item_default_status, a LinearLayout root that also serves as llBase, to typed fields for
 * an icon text and a title text. inflate inflates the layout and delegates to bind. bind casts the
 * root first, then finds the two TextViews in order, and throws with the resource name of the
 * first one that is missing.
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

public final class ItemDefaultStatusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView; the root carries this ID itself.
   */
  @NonNull
  public final LinearLayout llBase;

  @NonNull
  public final TextView tvIcon;

  @NonNull
  public final TextView tvTitle;

  private ItemDefaultStatusBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llBase,
      @NonNull TextView tvIcon, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.llBase = llBase;
    this.tvIcon = tvIcon;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDefaultStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDefaultStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_default_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDefaultStatusBinding bind(@NonNull View rootView) {
    // The root is the llBase view, so it is cast once before any lookup and never searched for. A
    // root that is not a LinearLayout fails here with ClassCastException before any child is
    // checked.
    LinearLayout llBase = (LinearLayout) rootView;

    int id;
    missingId: {
      // Lookups run tvIcon and then tvTitle; if both are absent, the exception names tvIcon
      // because it is checked first.
      id = R.id.tvIcon;
      TextView tvIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvIcon == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView and llBase are passed as one and the same view.
      return new ItemDefaultStatusBinding((LinearLayout) rootView, llBase, tvIcon, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
