/*
 * Exposes three buttons, a text input with its wrapping TextInputLayout, and a FrameLayout, all
 * under a CoordinatorLayout root. Both inflate methods end in bind. bind resolves the six views by
 * ID in field order and stops at the first one it cannot find, throwing with that ID's resource
 * name. fragmentContainer is handed back as a plain FrameLayout: the binding adds nothing to it,
 * and whatever is placed inside is up to the caller.
 */
package ru.brivavia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ru.brivavia.app.R;

public final class ActivityAuthCodeBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button btnEnter;

  @NonNull
  public final Button btnFeedback;

  @NonNull
  public final Button btnResend;

  @NonNull
  public final TextInputEditText etAuthCode;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final TextInputLayout tilAuthCode;

  /**
   * Private and only called from bind once all six views are non-null, so no field of a built
   * binding is null.
   */
  private ActivityAuthCodeBinding(@NonNull CoordinatorLayout rootView, @NonNull Button btnEnter,
      @NonNull Button btnFeedback, @NonNull Button btnResend, @NonNull TextInputEditText etAuthCode,
      @NonNull FrameLayout fragmentContainer, @NonNull TextInputLayout tilAuthCode) {
    this.rootView = rootView;
    this.btnEnter = btnEnter;
    this.btnFeedback = btnFeedback;
    this.btnResend = btnResend;
    this.etAuthCode = etAuthCode;
    this.fragmentContainer = fragmentContainer;
    this.tilAuthCode = tilAuthCode;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAuthCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAuthCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here keeps root as the inflated layout's own top view; when attachToParent is true,
    // the view is added to parent on the next line instead.
    View root = inflater.inflate(R.layout.activity_auth_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a CoordinatorLayout, or the cast at the return throws ClassCastException.
   * Lookups run in field order, so the error names the earliest missing view.
   */
  @NonNull
  public static ActivityAuthCodeBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      id = ru.brivavia.R.id.btnEnter;
      Button btnEnter = ViewBindings.findChildViewById(rootView, id);
      if (btnEnter == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.btnFeedback;
      Button btnFeedback = ViewBindings.findChildViewById(rootView, id);
      if (btnFeedback == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.btnResend;
      Button btnResend = ViewBindings.findChildViewById(rootView, id);
      if (btnResend == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.etAuthCode;
      TextInputEditText etAuthCode = ViewBindings.findChildViewById(rootView, id);
      if (etAuthCode == null) {
        break missingId;
      }

      // Found like the other views; if it is missing, the method throws here and the binding is
      // never built.
      id = ru.brivavia.R.id.fragmentContainer;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.tilAuthCode;
      TextInputLayout tilAuthCode = ViewBindings.findChildViewById(rootView, id);
      if (tilAuthCode == null) {
        break missingId;
      }

      // Reached only when all six lookups returned a view.
      return new ActivityAuthCodeBinding((CoordinatorLayout) rootView, btnEnter, btnFeedback,
          btnResend, etAuthCode, fragmentContainer, tilAuthCode);
    }
    // For example, if btnResend is absent, the message ends with that view's package:id/btnResend
    // name, even when later views are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
