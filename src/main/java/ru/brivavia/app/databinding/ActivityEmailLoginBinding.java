/*
 * Wraps the views of the email login layout so callers reach its two buttons, three text fields,
 * scroll container and three input layouts through typed fields instead of repeated id lookups.
 * Callers either call inflate, which inflates R.layout.activity_email_login and hands the root to
 * bind, or call bind on a view tree they already have. bind looks up nine required children in a
 * fixed order and builds the instance only when all of them are found. The first lookup that
 * returns null stops the search and becomes a NullPointerException naming that id.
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

public final class ActivityEmailLoginBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button btnEnter;

  @NonNull
  public final Button btnForget;

  @NonNull
  public final TextInputEditText etLogin;

  @NonNull
  public final TextInputEditText etNetAddress;

  @NonNull
  public final TextInputEditText etPassword;

  @NonNull
  public final ScrollView fragmentContainer;

  @NonNull
  public final TextInputLayout snilsLayout;

  @NonNull
  public final TextInputLayout tilNetAddress;

  @NonNull
  public final TextInputLayout tilPassword;

  /**
   * Private, so instances come only from bind, which passes only views it has already checked for
   * null.
   */
  private ActivityEmailLoginBinding(@NonNull CoordinatorLayout rootView, @NonNull Button btnEnter,
      @NonNull Button btnForget, @NonNull TextInputEditText etLogin,
      @NonNull TextInputEditText etNetAddress, @NonNull TextInputEditText etPassword,
      @NonNull ScrollView fragmentContainer, @NonNull TextInputLayout snilsLayout,
      @NonNull TextInputLayout tilNetAddress, @NonNull TextInputLayout tilPassword) {
    this.rootView = rootView;
    this.btnEnter = btnEnter;
    this.btnForget = btnForget;
    this.etLogin = etLogin;
    this.etNetAddress = etNetAddress;
    this.etPassword = etPassword;
    this.fragmentContainer = fragmentContainer;
    this.snilsLayout = snilsLayout;
    this.tilNetAddress = tilNetAddress;
    this.tilPassword = tilPassword;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEmailLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEmailLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and then attaches by hand, so bind gets the layout root and not the
    // parent; attachToParent true needs a non-null parent or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_email_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEmailLoginBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so after a break the error path knows which view was
    // missing.
    int id;
    // Labeled block used as a single exit: each failed lookup breaks out to the error path, and
    // only full success reaches the return inside.
    missingId: {
      // These ids come from ru.brivavia.R, while the layout comes from this package's R. A view is
      // found only if the id value matches the one used in the inflated layout.
      id = ru.brivavia.R.id.btnEnter;
      Button btnEnter = ViewBindings.findChildViewById(rootView, id);
      if (btnEnter == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.btnForget;
      Button btnForget = ViewBindings.findChildViewById(rootView, id);
      if (btnForget == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.etLogin;
      TextInputEditText etLogin = ViewBindings.findChildViewById(rootView, id);
      if (etLogin == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.etNetAddress;
      TextInputEditText etNetAddress = ViewBindings.findChildViewById(rootView, id);
      if (etNetAddress == null) {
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

      id = ru.brivavia.R.id.tilNetAddress;
      TextInputLayout tilNetAddress = ViewBindings.findChildViewById(rootView, id);
      if (tilNetAddress == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.tilPassword;
      TextInputLayout tilPassword = ViewBindings.findChildViewById(rootView, id);
      if (tilPassword == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the cast requires the root to be a
      // CoordinatorLayout.
      return new ActivityEmailLoginBinding((CoordinatorLayout) rootView, btnEnter, btnForget,
          etLogin, etNetAddress, etPassword, fragmentContainer, snilsLayout, tilNetAddress,
          tilPassword);
    }
    // getResourceName turns the numeric id into its full resource name and throws
    // Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the absence as NullPointerException, so a caller never receives a binding with a
    // null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
