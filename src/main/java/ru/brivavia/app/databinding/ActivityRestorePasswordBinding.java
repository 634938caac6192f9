/*
 * Binds the password restore layout: a CoordinatorLayout root with a LinearLayout container, a
 * button, and two text inputs whose wrapping input layouts are bound as well. The inflate
 * overloads create the view tree and delegate to bind. bind resolves the six widgets one by one
 * and either builds the binding or throws for the first absent id. After construction, the fields
 * never change.
 */
package ru.brivavia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ru.brivavia.app.R;

public final class ActivityRestorePasswordBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button btnRestore;

  @NonNull
  public final TextInputEditText etLogin;

  @NonNull
  public final TextInputEditText etNetAddress;

  @NonNull
  public final LinearLayout fragmentContainer;

  @NonNull
  public final TextInputLayout snilsLayout;

  @NonNull
  public final TextInputLayout tilNetAddress;

  private ActivityRestorePasswordBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Button btnRestore, @NonNull TextInputEditText etLogin,
      @NonNull TextInputEditText etNetAddress, @NonNull LinearLayout fragmentContainer,
      @NonNull TextInputLayout snilsLayout, @NonNull TextInputLayout tilNetAddress) {
    this.rootView = rootView;
    this.btnRestore = btnRestore;
    this.etLogin = etLogin;
    this.etNetAddress = etNetAddress;
    this.fragmentContainer = fragmentContainer;
    this.snilsLayout = snilsLayout;
    this.tilNetAddress = tilNetAddress;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRestorePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRestorePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the returned view equal to the layout root, which bind casts to
    // CoordinatorLayout. Attaching, if asked for, is done on the next lines instead.
    View root = inflater.inflate(R.layout.activity_restore_password, parent, false);
    // A true flag with a null parent fails on addView with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRestorePasswordBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id always holds the id of the widget being searched for, so a break lets the code after the
    // block report exactly that widget.
    missingId: {
      id = ru.brivavia.R.id.btnRestore;
      Button btnRestore = ViewBindings.findChildViewById(rootView, id);
      if (btnRestore == null) {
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

      id = ru.brivavia.R.id.fragmentContainer;
      LinearLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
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

      // Reached only when all six lookups found a view. The root cast fails with
      // ClassCastException for any other root type.
      return new ActivityRestorePasswordBinding((CoordinatorLayout) rootView, btnRestore, etLogin,
          etNetAddress, fragmentContainer, snilsLayout, tilNetAddress);
    }
    // Turns the id into its resource name so the message is readable, for example ending in
    // id/etLogin when that input is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
