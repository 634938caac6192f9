/*
 * Wraps content_app_bar, whose only view is an AppBarLayout, returned both by getRoot and through
 * the appBar field. Inflation goes through bind, which checks the view for null and casts it
 * without searching any children.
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

public final class ContentAppBarBinding implements ViewBinding {
  @NonNull
  private final AppBarLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  private ContentAppBarBinding(@NonNull AppBarLayout rootView, @NonNull AppBarLayout appBar) {
    this.rootView = rootView;
    this.appBar = appBar;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentAppBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentAppBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false the optional parent only provides layout params; attachment, if asked for,
    // happens in the addView call below.
    View root = inflater.inflate(R.layout.content_app_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentAppBarBinding bind(@NonNull View rootView) {
    // Fails with a message naming rootView rather than at the casts.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // appBar aliases the root; a root that is not an AppBarLayout throws ClassCastException.
    AppBarLayout appBar = (AppBarLayout) rootView;

    return new ContentAppBarBinding((AppBarLayout) rootView, appBar);
  }
}
