/*
 * Binds the activity_feedback form layout to typed fields. inflate builds the view tree from the
 * layout and passes it to bind. bind finds eleven required views under the root, takes the root
 * itself as vgRoot, and hands everything to the private constructor. The fields expose five text
 * inputs, five TextInputLayouts and the send button. No instance is returned unless every lookup
 * succeeded, so each field is non-null for the caller and none needs checking before use.
 */
package ru.brivavia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ru.brivavia.app.R;

public final class ActivityFeedbackBinding implements ViewBinding {
  /**
   * The same object as vgRoot, because bind passes the root view for both.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextInputEditText etCompany;

  @NonNull
  public final TextInputEditText etEmail;

  @NonNull
  public final TextInputEditText etLogin;

  @NonNull
  public final TextInputEditText etPhone;

  @NonNull
  public final TextInputEditText etProblemDescription;

  @NonNull
  public final TextInputLayout snilsLayout;

  @NonNull
  public final TextInputLayout tilCompany;

  @NonNull
  public final TextInputLayout tilEmail;

  @NonNull
  public final TextInputLayout tilPhone;

  @NonNull
  public final TextInputLayout tilProblemDescription;

  /**
   * Holds the layout's root view rather than a child, so it is the object getRoot returns.
   */
  @NonNull
  public final RelativeLayout vgRoot;

  @NonNull
  public final Button vgSendFeedback;

  /**
   * Private, so only bind can create instances, and it does so only after all eleven lookups have
   * succeeded.
   */
  private ActivityFeedbackBinding(@NonNull RelativeLayout rootView,
      @NonNull TextInputEditText etCompany, @NonNull TextInputEditText etEmail,
      @NonNull TextInputEditText etLogin, @NonNull TextInputEditText etPhone,
      @NonNull TextInputEditText etProblemDescription, @NonNull TextInputLayout snilsLayout,
      @NonNull TextInputLayout tilCompany, @NonNull TextInputLayout tilEmail,
      @NonNull TextInputLayout tilPhone, @NonNull TextInputLayout tilProblemDescription,
      @NonNull RelativeLayout vgRoot, @NonNull Button vgSendFeedback) {
    this.rootView = rootView;
    this.etCompany = etCompany;
    this.etEmail = etEmail;
    this.etLogin = etLogin;
    this.etPhone = etPhone;
    this.etProblemDescription = etProblemDescription;
    this.snilsLayout = snilsLayout;
    this.tilCompany = tilCompany;
    this.tilEmail = tilEmail;
    this.tilPhone = tilPhone;
    this.tilProblemDescription = tilProblemDescription;
    this.vgRoot = vgRoot;
    this.vgSendFeedback = vgSendFeedback;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater use parent only to build layout parameters, and attaching
    // happens separately below. A null parent with attachToParent set to true fails at addView.
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order of the fields, and the first null one leaves the block. For
    // example, if etCompany is found but etEmail is absent, id equals ru.brivavia.R.id.etEmail
    // when the block is left, the later views are never searched, and the exception message ends
    // with that resource's full name, such as package:id/etEmail.
    missingId: {
      id = ru.brivavia.R.id.etCompany;
      TextInputEditText etCompany = ViewBindings.findChildViewById(rootView, id);
      if (etCompany == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.etEmail;
      TextInputEditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.etLogin;
      TextInputEditText etLogin = ViewBindings.findChildViewById(rootView, id);
      if (etLogin == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.etPhone;
      TextInputEditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.etProblemDescription;
      TextInputEditText etProblemDescription = ViewBindings.findChildViewById(rootView, id);
      if (etProblemDescription == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.snilsLayout;
      TextInputLayout snilsLayout = ViewBindings.findChildViewById(rootView, id);
      if (snilsLayout == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.tilCompany;
      TextInputLayout tilCompany = ViewBindings.findChildViewById(rootView, id);
      if (tilCompany == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.tilEmail;
      TextInputLayout tilEmail = ViewBindings.findChildViewById(rootView, id);
      if (tilEmail == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.tilPhone;
      TextInputLayout tilPhone = ViewBindings.findChildViewById(rootView, id);
      if (tilPhone == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.tilProblemDescription;
      TextInputLayout tilProblemDescription = ViewBindings.findChildViewById(rootView, id);
      if (tilProblemDescription == null) {
        break missingId;
      }

      // vgRoot is the root view itself, so it is taken by cast rather than looked up by ID. The
      // cast throws ClassCastException if the layout's root is not a RelativeLayout.
      RelativeLayout vgRoot = (RelativeLayout) rootView;

      id = ru.brivavia.R.id.vgSendFeedback;
      Button vgSendFeedback = ViewBindings.findChildViewById(rootView, id);
      if (vgSendFeedback == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view, so no argument here is null.
      return new ActivityFeedbackBinding((RelativeLayout) rootView, etCompany, etEmail, etLogin,
          etPhone, etProblemDescription, snilsLayout, tilCompany, tilEmail, tilPhone,
          tilProblemDescription, vgRoot, vgSendFeedback);
    }
    // getResourceName turns the numeric ID left by the failed lookup into its package:type/name
    // form for the message. An ID unknown to these resources raises Resources.NotFoundException
    // instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
