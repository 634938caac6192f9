/*
 * Wraps the activity_password_input layout in an object exposing its CoordinatorLayout root and
 * fifteen typed children: a button, three text inputs with their three TextInputLayouts, a
 * ScrollView and seven TextViews. Both inflate overloads funnel into bind, which checks each child
 * in a fixed order and throws on the first one missing. A binding therefore exists only when every
 * field is non-null. Callers attach listeners and read input through the public fields after bind
 * returns, since the binding itself sets up no behaviour.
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

public final class ActivityPasswordInputBinding implements ViewBinding {
  /**
   * Reachable only through getRoot. It is the same view passed to bind, narrowed to
   * CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button btnEnter;

  @NonNull
  public final TextInputEditText etPassword;

  @NonNull
  public final TextInputEditText etPasswordRepeat;

  @NonNull
  public final TextInputEditText etSnils;

  @NonNull
  public final ScrollView fragmentContainer;

  @NonNull
  public final TextInputLayout tilPassword;

  @NonNull
  public final TextInputLayout tilRepeatPassword;

  @NonNull
  public final TextInputLayout tilSnils;

  @NonNull
  public final TextView tvPasswordDigits;

  @NonNull
  public final TextView tvPasswordInclude;

  @NonNull
  public final TextView tvPasswordLowercase;

  @NonNull
  public final TextView tvPasswordMatchError;

  @NonNull
  public final TextView tvPasswordSpecialSymbols;

  @NonNull
  public final TextView tvPasswordSymbolsLength;

  @NonNull
  public final TextView tvPasswordUppercase;

  private ActivityPasswordInputBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Button btnEnter, @NonNull TextInputEditText etPassword,
      @NonNull TextInputEditText etPasswordRepeat, @NonNull TextInputEditText etSnils,
      @NonNull ScrollView fragmentContainer, @NonNull TextInputLayout tilPassword,
      @NonNull TextInputLayout tilRepeatPassword, @NonNull TextInputLayout tilSnils,
      @NonNull TextView tvPasswordDigits, @NonNull TextView tvPasswordInclude,
      @NonNull TextView tvPasswordLowercase, @NonNull TextView tvPasswordMatchError,
      @NonNull TextView tvPasswordSpecialSymbols, @NonNull TextView tvPasswordSymbolsLength,
      @NonNull TextView tvPasswordUppercase) {
    // Assignment only: no listeners, text or state are touched here, so views keep whatever the
    // layout set until the caller changes them.
    this.rootView = rootView;
    this.btnEnter = btnEnter;
    this.etPassword = etPassword;
    this.etPasswordRepeat = etPasswordRepeat;
    this.etSnils = etSnils;
    this.fragmentContainer = fragmentContainer;
    this.tilPassword = tilPassword;
    this.tilRepeatPassword = tilRepeatPassword;
    this.tilSnils = tilSnils;
    this.tvPasswordDigits = tvPasswordDigits;
    this.tvPasswordInclude = tvPasswordInclude;
    this.tvPasswordLowercase = tvPasswordLowercase;
    this.tvPasswordMatchError = tvPasswordMatchError;
    this.tvPasswordSpecialSymbols = tvPasswordSpecialSymbols;
    this.tvPasswordSymbolsLength = tvPasswordSymbolsLength;
    this.tvPasswordUppercase = tvPasswordUppercase;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPasswordInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false: the root is returned detached and without parent-derived
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPasswordInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the inflater returns the layout root itself. When
    // attachToParent is true, the root is added by hand and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_password_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPasswordInputBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one is reported by its ID.
    int id;
    // Lookups run in this fixed order, so when several views are missing only the first in this
    // sequence is reported. With both etSnils and tilSnils absent, the message names etSnils.
    missingId: {
      // Ids in this method come from two R classes, ru.brivavia.R and the imported
      // ru.brivavia.app.R. Whichever is used, the value must match the id in
      // activity_password_input, or the lookup returns null and bind throws.
      id = ru.brivavia.R.id.btnEnter;
      Button btnEnter = ViewBindings.findChildViewById(rootView, id);
      if (btnEnter == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.etPassword;
      TextInputEditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.etPasswordRepeat;
      TextInputEditText etPasswordRepeat = ViewBindings.findChildViewById(rootView, id);
      if (etPasswordRepeat == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.etSnils;
      TextInputEditText etSnils = ViewBindings.findChildViewById(rootView, id);
      if (etSnils == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.fragmentContainer;
      ScrollView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.tilPassword;
      TextInputLayout tilPassword = ViewBindings.findChildViewById(rootView, id);
      if (tilPassword == null) {
        break missingId;
      }

      // This lookup and the ones for tilSnils and tvPasswordInclude are the three that read the
      // imported R; every other id in this block comes from ru.brivavia.R.
      id = R.id.tilRepeatPassword;
      TextInputLayout tilRepeatPassword = ViewBindings.findChildViewById(rootView, id);
      if (tilRepeatPassword == null) {
        break missingId;
      }

      id = R.id.tilSnils;
      TextInputLayout tilSnils = ViewBindings.findChildViewById(rootView, id);
      if (tilSnils == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.tvPasswordDigits;
      TextView tvPasswordDigits = ViewBindings.findChildViewById(rootView, id);
      if (tvPasswordDigits == null) {
        break missingId;
      }

      id = R.id.tvPasswordInclude;
      TextView tvPasswordInclude = ViewBindings.findChildViewById(rootView, id);
      if (tvPasswordInclude == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.tvPasswordLowercase;
      TextView tvPasswordLowercase = ViewBindings.findChildViewById(rootView, id);
      if (tvPasswordLowercase == null) {
        break missingId;
      }

      // Each lookup searches the views below rootView, not rootView itself, so a matching id on
      // the root would not satisfy it.
      id = ru.brivavia.R.id.tvPasswordMatchError;
      TextView tvPasswordMatchError = ViewBindings.findChildViewById(rootView, id);
      if (tvPasswordMatchError == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.tvPasswordSpecialSymbols;
      TextView tvPasswordSpecialSymbols = ViewBindings.findChildViewById(rootView, id);
      if (tvPasswordSpecialSymbols == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.tvPasswordSymbolsLength;
      TextView tvPasswordSymbolsLength = ViewBindings.findChildViewById(rootView, id);
      if (tvPasswordSymbolsLength == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.tvPasswordUppercase;
      TextView tvPasswordUppercase = ViewBindings.findChildViewById(rootView, id);
      if (tvPasswordUppercase == null) {
        break missingId;
      }

      // The cast assumes the layout root is a CoordinatorLayout; otherwise ClassCastException is
      // thrown here even though all fifteen children were found.
      return new ActivityPasswordInputBinding((CoordinatorLayout) rootView, btnEnter, etPassword,
          etPasswordRepeat, etSnils, fragmentContainer, tilPassword, tilRepeatPassword, tilSnils,
          tvPasswordDigits, tvPasswordInclude, tvPasswordLowercase, tvPasswordMatchError,
          tvPasswordSpecialSymbols, tvPasswordSymbolsLength, tvPasswordUppercase);
    }
    // Only reached by break; id holds the id of the lookup that returned null, and getResourceName
    // turns it into the package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
