/*
 * Wraps the activity_phone_sign_up layout in an object exposing its CoordinatorLayout root, a send
 * button, a phone text input with its TextInputLayout, and a ScrollView. Inflating through either
 * overload ends in bind, which resolves the four children in order. Bind either returns a complete
 * binding or throws naming the first view it could not find.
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

public final class ActivityPhoneSignUpBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button btnSendCode;

  @NonNull
  public final TextInputEditText etPhone;

  @NonNull
  public final ScrollView fragmentContainer;

  @NonNull
  public final TextInputLayout tilPhone;

  /**
   * Private and called only from bind after every null check has passed, so each public field of a
   * returned binding is set.
   */
  private ActivityPhoneSignUpBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Button btnSendCode, @NonNull TextInputEditText etPhone,
      @NonNull ScrollView fragmentContainer, @NonNull TextInputLayout tilPhone) {
    this.rootView = rootView;
    this.btnSendCode = btnSendCode;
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
  public static ActivityPhoneSignUpBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root with no parent LayoutParams; the caller is responsible for attaching
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhoneSignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false so the result is this layout's root, which is what bind expects. Manual
    // attaching below needs parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_phone_sign_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhoneSignUpBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one is reported by its ID.
    int id;
    // The first null lookup in this order decides the message. With etPhone and tilPhone both
    // missing, etPhone is reported.
    missingId: {
      // These ids are read from ru.brivavia.R, not the imported R. A value that does not match the
      // layout makes bind throw.
      id = ru.brivavia.R.id.btnSendCode;
      Button btnSendCode = ViewBindings.findChildViewById(rootView, id);
      if (btnSendCode == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.etPhone;
      TextInputEditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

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

      // The cast assumes a CoordinatorLayout root and throws ClassCastException for any other root
      // type.
      return new ActivityPhoneSignUpBinding((CoordinatorLayout) rootView, btnSendCode, etPhone,
          fragmentContainer, tilPhone);
    }
    // Reached only via break, when id still equals the id of the failed lookup. getResourceName
    // converts it to a readable resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
