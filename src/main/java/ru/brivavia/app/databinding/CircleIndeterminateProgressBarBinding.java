/*
 * Wraps circle_indeterminate_progress_bar, a layout made of a single ProgressBar that serves as
 * both the root and the progressBar field. The inflate overloads pass the inflated view to bind,
 * which only rejects null and casts it.
 */
package ru.brivavia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.brivavia.app.R;

public final class CircleIndeterminateProgressBarBinding implements ViewBinding {
  @NonNull
  private final ProgressBar rootView;

  @NonNull
  public final ProgressBar progressBar;

  private CircleIndeterminateProgressBarBinding(@NonNull ProgressBar rootView,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ProgressBar getRoot() {
    return rootView;
  }

  @NonNull
  public static CircleIndeterminateProgressBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CircleIndeterminateProgressBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only sets up layout params here; attachToParent true requires one, since
    // addView is then called on it.
    View root = inflater.inflate(R.layout.circle_indeterminate_progress_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CircleIndeterminateProgressBarBinding bind(@NonNull View rootView) {
    // Rejects null up front so the NullPointerException names rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is needed because the progress bar is the root; a root of any other type
    // raises ClassCastException here.
    ProgressBar progressBar = (ProgressBar) rootView;

    return new CircleIndeterminateProgressBarBinding((ProgressBar) rootView, progressBar);
  }
}
