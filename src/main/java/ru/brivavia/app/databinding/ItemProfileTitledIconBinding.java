/*
 * Binds item_profile_titled_icon, whose FrameLayout root holds an ImageView icon and two
 * TextViews. Both inflate overloads inflate the layout and pass the result to bind; bind searches
 * for ivIcon, tvTitle and tvValue in that order and either returns the binding or throws a
 * NullPointerException naming the first absent id.
 */
package ru.brivavia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.brivavia.app.R;

public final class ItemProfileTitledIconBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvValue;

  private ItemProfileTitledIconBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivIcon,
                                       @NonNull TextView tvTitle, @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvTitle = tvTitle;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProfileTitledIconBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate: null parent, attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProfileTitledIconBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent,
                                                     boolean attachToParent) {
    // Passing false keeps inflation from attaching; the parent, if any, only lends layout params,
    // and addView below attaches when asked, which then requires a parent.
    View root = inflater.inflate(R.layout.item_profile_titled_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProfileTitledIconBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the return and keeps id at the lookup that failed, for
    // example tvTitle when the icon was found but the title was not.
    missingId: {
      // ivIcon and tvTitle come from ru.brivavia.R, tvValue from the app's R. Each id must match
      // the layout's view.
      id = ru.brivavia.R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvValue;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root.
      return new ItemProfileTitledIconBinding((FrameLayout) rootView, ivIcon, tvTitle, tvValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
