/*
 * Binds the nine required child views of the activity_snils_login layout, plus its
 * CoordinatorLayout root, into final fields. Both inflate overloads inflate that layout without
 * attaching it, optionally add it to a parent, and then delegate to bind, the single place where
 * views are resolved. bind checks the ids one by one in declaration order and throws on the first
 * absent one, so a returned object never holds a null view.
 */
package ru.brivavia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ru.brivavia.app.R;

public final class ActivitySnilsLoginBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button btnEnter;

  @NonNull
  public final Button btnPhoneLogin;

  @NonNull
  public final Button btnRegister;

  @NonNull
  public final TextInputEditText etLogin;

  @NonNull
  public final TextInputEditText etPassword;

  @NonNull
  public final ScrollView fragmentContainer;

  @NonNull
  public final TextInputLayout snilsLayout;

  @NonNull
  public final TextInputLayout tilPassword;

  @NonNull
  public final TextView tvForgotPassword;

  /**
   * Private: construction goes through bind, which supplies every reference already checked for
   * null.
   */
  private ActivitySnilsLoginBinding(@NonNull CoordinatorLayout rootView, @NonNull Button btnEnter,
      @NonNull Button btnPhoneLogin, @NonNull Button btnRegister, @NonNull TextInputEditText etLogin,
      @NonNull TextInputEditText etPassword, @NonNull ScrollView fragmentContainer,
      @NonNull TextInputLayout snilsLayout, @NonNull TextInputLayout tilPassword,
      @NonNull TextView tvForgotPassword) {
    this.rootView = rootView;
    this.btnEnter = btnEnter;
    this.btnPhoneLogin = btnPhoneLogin;
    this.btnRegister = btnRegister;
    this.etLogin = etLogin;
    this.etPassword = etPassword;
    this.fragmentContainer = fragmentContainer;
    this.snilsLayout = snilsLayout;
    this.tilPassword = tilPassword;
    this.tvForgotPassword = tvForgotPassword;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySnilsLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): no layout params from a parent, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySnilsLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout's root rather than the parent,
    // which is the view bind requires.
    View root = inflater.inflate(R.layout.activity_snils_login, parent, false);
    // The root is attached by hand after inflation. A true flag requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySnilsLoginBinding bind(@NonNull View rootView) {
    // Keeps the id last attempted. When a lookup returns null and the block is left, this is the
    // id reported.
    int id;
    // Each null check breaks to the code after this block, and the return inside is reached only
    // after all nine lookups pass. For example, if btnRegister is missing, id holds the
    // btnRegister id and etLogin and every later id are never looked up.
    missingId: {
      id = ru.brivavia.R.id.btnEnter;
      Button btnEnter = ViewBindings.findChildViewById(rootView, id);
      if (btnEnter == null) {
        break missingId;
      }

      id = R.id.btnPhoneLogin;
      Button btnPhoneLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnPhoneLogin == null) {
        break missingId;
      }

      id = R.id.btnRegister;
      Button btnRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnRegister == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.etLogin;
      TextInputEditText etLogin = ViewBindings.findChildViewById(rootView, id);
      if (etLogin == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.etPassword;
      TextInputEditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.fragmentContainer;
      ScrollView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.snilsLayout;
      TextInputLayout snilsLayout = ViewBindings.findChildViewById(rootView, id);
      if (snilsLayout == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.tilPassword;
      TextInputLayout tilPassword = ViewBindings.findChildViewById(rootView, id);
      if (tilPassword == null) {
        break missingId;
      }

      id = R.id.tvForgotPassword;
      TextView tvForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvForgotPassword == null) {
        break missingId;
      }

      // The root is cast here, so a root of another layout class throws ClassCastException.
      return new ActivitySnilsLoginBinding((CoordinatorLayout) rootView, btnEnter, btnPhoneLogin,
          btnRegister, etLogin, etPassword, fragmentContainer, snilsLayout, tilPassword,
          tvForgotPassword);
    }
    // Builds the message from the id's resource name. getResourceName can throw if these resources
    // do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing NullPointerException means callers never get a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
