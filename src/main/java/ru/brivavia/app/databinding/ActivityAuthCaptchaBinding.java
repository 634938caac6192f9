/*
 * Exposes, as final non-null fields, a button, an image, a text input with its wrapping
 * TextInputLayout, and a RelativeLayout, all under a CoordinatorLayout root. inflate builds the
 * view tree and hands its root to bind. bind resolves the five views by ID in field order and
 * fails at once with the resource name of the first missing one. Callers can therefore attach
 * listeners or read input without null checks.
 */
package ru.brivavia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ru.brivavia.app.R;

public final class ActivityAuthCaptchaBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button btnEnter;

  @NonNull
  public final TextInputEditText etCaptcha;

  @NonNull
  public final ImageView ivCaptcha;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final TextInputLayout tilCaptcha;

  /**
   * Only reached from bind, after every lookup has succeeded.
   */
  private ActivityAuthCaptchaBinding(@NonNull CoordinatorLayout rootView, @NonNull Button btnEnter,
      @NonNull TextInputEditText etCaptcha, @NonNull ImageView ivCaptcha,
      @NonNull RelativeLayout relativeLayout, @NonNull TextInputLayout tilCaptcha) {
    this.rootView = rootView;
    this.btnEnter = btnEnter;
    this.etCaptcha = etCaptcha;
    this.ivCaptcha = ivCaptcha;
    this.relativeLayout = relativeLayout;
    this.tilCaptcha = tilCaptcha;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAuthCaptchaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAuthCaptchaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when attaching, so the returned view is the layout's root and not the
    // parent; parent still supplies the layout params.
    View root = inflater.inflate(R.layout.activity_auth_captcha, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a CoordinatorLayout, or the cast in the return statement throws
   * ClassCastException.
   */
  @NonNull
  public static ActivityAuthCaptchaBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      id = ru.brivavia.R.id.btnEnter;
      Button btnEnter = ViewBindings.findChildViewById(rootView, id);
      if (btnEnter == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.etCaptcha;
      TextInputEditText etCaptcha = ViewBindings.findChildViewById(rootView, id);
      if (etCaptcha == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.ivCaptcha;
      ImageView ivCaptcha = ViewBindings.findChildViewById(rootView, id);
      if (ivCaptcha == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.relativeLayout;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      // Unlike the four lookups above, this one reads the ID from this package's R. It still sits
      // in the same chain, so a missing tilCaptcha is reported only if the first four views were
      // all found.
      id = R.id.tilCaptcha;
      TextInputLayout tilCaptcha = ViewBindings.findChildViewById(rootView, id);
      if (tilCaptcha == null) {
        break missingId;
      }

      return new ActivityAuthCaptchaBinding((CoordinatorLayout) rootView, btnEnter, etCaptcha,
          ivCaptcha, relativeLayout, tilCaptcha);
    }
    // The resource name has the form package:id/entry, so the message shows which layout ID was
    // absent rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
