/*
 * Binds the policy variant of the alert dialog: two buttons, a LinearLayout, and three text views.
 * btnPolicy is typed as a TextView rather than a Button. Both inflate methods produce a root and
 * always finish in bind. bind resolves the children one at a time, and any missing one stops it
 * with a named NullPointerException. llView is not looked up: it is the root view cast to
 * LinearLayout, so it is the same object that getRoot returns.
 */
package ru.brivavia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.brivavia.app.R;

public final class ViewAlertDialogPolicyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAction;

  @NonNull
  public final Button btnOkay;

  @NonNull
  public final TextView btnPolicy;

  @NonNull
  public final LinearLayout llView;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvDescription;

  private ViewAlertDialogPolicyBinding(@NonNull LinearLayout rootView, @NonNull Button btnAction,
      @NonNull Button btnOkay, @NonNull TextView btnPolicy, @NonNull LinearLayout llView,
      @NonNull TextView tvAgreement, @NonNull TextView tvDescription) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.btnOkay = btnOkay;
    this.btnPolicy = btnPolicy;
    this.llView = llView;
    this.tvAgreement = tvAgreement;
    this.tvDescription = tvDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAlertDialogPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the result is detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAlertDialogPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the view is added to it below when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.view_alert_dialog_policy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAlertDialogPolicyBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btnAction;
      Button btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.btnOkay;
      Button btnOkay = ViewBindings.findChildViewById(rootView, id);
      if (btnOkay == null) {
        break missingId;
      }

      // findChildViewById returns whatever type the variable declares, so a view under this id
      // that is not a TextView would fail with ClassCastException at this assignment.
      id = ru.brivavia.R.id.btnPolicy;
      TextView btnPolicy = ViewBindings.findChildViewById(rootView, id);
      if (btnPolicy == null) {
        break missingId;
      }

      // Taken from the root rather than looked up, so it cannot be missing, and the id from the
      // previous step is simply left in place.
      LinearLayout llView = (LinearLayout) rootView;

      id = ru.brivavia.R.id.tvAgreement;
      TextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      return new ViewAlertDialogPolicyBinding((LinearLayout) rootView, btnAction, btnOkay,
          btnPolicy, llView, tvAgreement, tvDescription);
    }
    // Reached only by a break, with id set to the lookup that returned null; its resource name
    // goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
