/*
 * Wraps content_appbar_with_view and exposes nothing but its root AppBarLayout, so the binding
 * holds no child references.
 */
package ru.brivavia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

import ru.brivavia.app.R;

public final class ContentAppbarWithViewBinding implements ViewBinding {
  @NonNull
  private final AppBarLayout rootView;

  /**
   * The root is the binding's only state, because bind looks up no children in this layout.
   */
  private ContentAppbarWithViewBinding(@NonNull AppBarLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentAppbarWithViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentAppbarWithViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout params here; passing attachToParent true with a null
    // parent makes the next step throw.
    View root = inflater.inflate(R.layout.content_appbar_with_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentAppbarWithViewBinding bind(@NonNull View rootView) {
    // Null is rejected before the cast so the exception names rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the inflated root is not an AppBarLayout.
    return new ContentAppbarWithViewBinding((AppBarLayout) rootView);
  }
}
