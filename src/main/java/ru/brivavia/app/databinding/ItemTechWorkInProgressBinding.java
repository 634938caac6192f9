/*
 * Wraps a row from the item_tech_work_in_progress layout: a LinearLayout root with a single title
 * label. Both inflate overloads end in bind, which requires that label and otherwise throws a
 * NullPointerException naming the missing id. Once built, the binding only exposes the root and
 * the label.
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

public final class ItemTechWorkInProgressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTechWorkInProgressTitle;

  private ItemTechWorkInProgressBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvTechWorkInProgressTitle) {
    this.rootView = rootView;
    this.tvTechWorkInProgressTitle = tvTechWorkInProgressTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTechWorkInProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and stays unattached until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTechWorkInProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_tech_work_in_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTechWorkInProgressBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.tvTechWorkInProgressTitle;
      TextView tvTechWorkInProgressTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTechWorkInProgressTitle == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout; any other root type raises
      // ClassCastException.
      return new ItemTechWorkInProgressBinding((LinearLayout) rootView, tvTechWorkInProgressTitle);
    }
    // Turns the numeric id into its resource name so the error names the view instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
