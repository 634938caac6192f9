/*
 * Binds item_custom_page, a LinearLayout with a single page-title TextView, to a typed field.
 * inflate inflates the layout and hands the root to bind, which throws with the view's resource
 * name if tvPageTitle is absent.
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

public final class ItemCustomPageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvPageTitle;

  private ItemCustomPageBinding(@NonNull LinearLayout rootView, @NonNull TextView tvPageTitle) {
    this.rootView = rootView;
    this.tvPageTitle = tvPageTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching the root. parent only supplies layout params, and
    // the next step adds the root to it when that is requested.
    View root = inflater.inflate(R.layout.item_custom_page, parent, false);
    if (attachToParent) {
      // This needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomPageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Only one view is looked up, so leaving the labeled block early always means tvPageTitle
      // was missing.
      id = R.id.tvPageTitle;
      TextView tvPageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPageTitle == null) {
        break missingId;
      }

      return new ItemCustomPageBinding((LinearLayout) rootView, tvPageTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
