/*
 * Wraps the activity_phone_login layout in an object exposing its CoordinatorLayout root, four
 * buttons, a phone text input with its TextInputLayout, and a ScrollView. Either inflate overload
 * produces the view tree and hands it to bind. Bind resolves the seven children in a fixed order
 * and either returns a fully populated binding or throws naming the first missing view. The
 * binding adds no behaviour; the caller wires the buttons and reads etPhone through the public
 * fields.
 */
package ru.brivavia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ru.brivavia.app.R;

public final class ActivityPhoneLoginBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button btnEmailLogin;

  @NonNull
  public final Button btnSendCode;

  @NonNull
  public final Button btnSignup;

  @NonNull
  public final Button btnSupport;

  @NonNull
  public final TextInputEditText etPhone;

  @NonNull
  public final ScrollView fragmentContainer;

  @NonNull
  public final TextInputLayout tilPhone;

  /**
   * Private; bind calls it only once every lookup has returned non-null, so no field of a built
   * binding is null.
   */
  private ActivityPhoneLoginBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Button btnEmailLogin, @NonNull Button btnSendCode, @NonNull Button btnSignup,
      @NonNull Button btnSupport, @NonNull TextInputEditText etPhone,
      @NonNull ScrollView fragmentContainer, @NonNull TextInputLayout tilPhone) {
    this.rootView = rootView;
    this.btnEmailLogin = btnEmailLogin;
    this.btnSendCode = btnSendCode;
    this.btnSignup = btnSignup;
    this.btnSupport = btnSupport;
    this.etPhone = etPhone;
    this.fragmentContainer = fragmentContainer;
    this.tilPhone = tilPhone;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhoneLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, returning a detached root that the caller must
    // place, for example through setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhoneLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is left false so inflate returns this layout's root and not the parent. Attaching is
    // then done manually, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_phone_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhoneLoginBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one is reported by its ID.
    int id;
    // The order below fixes which view is blamed when several are missing. If btnSignup and
    // etPhone are both absent, the exception names btnSignup.
    missingId: {
      // Every id in this method is read from ru.brivavia.R rather than the imported R. Each must
      // match the layout's id, or bind throws.
      id = ru.brivavia.R.id.btnEmailLogin;
      Button btnEmailLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnEmailLogin == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.btnSendCode;
      Button btnSendCode = ViewBindings.findChildViewById(rootView, id);
      if (btnSendCode == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.btnSignup;
      Button btnSignup = ViewBindings.findChildViewById(rootView, id);
      if (btnSignup == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.btnSupport;
      Button btnSupport = ViewBindings.findChildViewById(rootView, id);
      if (btnSupport == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.etPhone;
      TextInputEditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      // Lookups search only descendants of rootView, so this container must be a child of the
      // root, not the root itself.
      id = ru.brivavia.R.id.fragmentContainer;
      ScrollView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.tilPhone;
      TextInputLayout tilPhone = ViewBindings.findChildViewById(rootView, id);
      if (tilPhone == null) {
        break missingId;
      }

      // Requires the layout root to be a CoordinatorLayout; any other root type fails the cast
      // with ClassCastException.
      return new ActivityPhoneLoginBinding((CoordinatorLayout) rootView, btnEmailLogin, btnSendCode,
          btnSignup, btnSupport, etPhone, fragmentContainer, tilPhone);
    }
    // Only reached by break, with id still set to the lookup that failed, so the resource name in
    // the message identifies that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
