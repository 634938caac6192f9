/*
 * Holds the phone settings layout: a CoordinatorLayout root, a nested app-bar binding, phone and
 * SMS-code input fields, two content sections, titles, an error text and a send button. inflate
 * builds the tree and passes its root to bind. bind finds ten children by ID in a fixed order and
 * wraps the app bar in its own binding class. The result exposes every child as a non-null public
 * field, and the first child that cannot be found aborts construction with a NullPointerException
 * naming it.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ru.brivavia.app.R;

public final class ActivityMobilephoneSettingsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * This is a nested binding, not a raw view, so callers reach the app bar's inner views through
   * this object's own fields.
   */
  @NonNull
  public final ContentAppbarWithViewBinding appBar;

  @NonNull
  public final Button btnSendCode;

  @NonNull
  public final TextView errorCode;

  @NonNull
  public final TextInputEditText etPhone;

  @NonNull
  public final TextInputEditText etSmsCode;

  /**
   * Despite its prefix this is a NestedScrollView, the type bind looks up and casts to.
   */
  @NonNull
  public final NestedScrollView llBase;

  /**
   * phoneContent and smsContent are two separate LinearLayout sections, each looked up on its own.
   * Neither is found inside the other.
   */
  @NonNull
  public final LinearLayout phoneContent;

  @NonNull
  public final TextView phoneNumberTitle;

  @NonNull
  public final LinearLayout smsContent;

  @NonNull
  public final TextInputLayout tilPhone;

  /**
   * Takes eleven arguments, the root plus ten children, in the same order bind resolves them.
   */
  private ActivityMobilephoneSettingsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ContentAppbarWithViewBinding appBar, @NonNull Button btnSendCode,
      @NonNull TextView errorCode, @NonNull TextInputEditText etPhone,
      @NonNull TextInputEditText etSmsCode, @NonNull NestedScrollView llBase,
      @NonNull LinearLayout phoneContent, @NonNull TextView phoneNumberTitle,
      @NonNull LinearLayout smsContent, @NonNull TextInputLayout tilPhone) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.btnSendCode = btnSendCode;
    this.errorCode = errorCode;
    this.etPhone = etPhone;
    this.etSmsCode = etSmsCode;
    this.llBase = llBase;
    this.phoneContent = phoneContent;
    this.phoneNumberTitle = phoneNumberTitle;
    this.smsContent = smsContent;
    this.tilPhone = tilPhone;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMobilephoneSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false), so the returned root has no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMobilephoneSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never delegated to the inflater. When attachToParent is true, the code adds
    // the view itself, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_mobilephone_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMobilephoneSettingsBinding bind(@NonNull View rootView) {
    // Required child views are looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.appBar;
      // The app bar is fetched as a plain View because it is handed on to
      // ContentAppbarWithViewBinding.bind rather than stored directly.
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      // The nested bind runs before any later lookup, so it completes before btnSendCode is
      // checked.
      ContentAppbarWithViewBinding binding_appBar = ContentAppbarWithViewBinding.bind(appBar);

      id = ru.brivavia.R.id.btnSendCode;
      Button btnSendCode = ViewBindings.findChildViewById(rootView, id);
      if (btnSendCode == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.errorCode;
      TextView errorCode = ViewBindings.findChildViewById(rootView, id);
      if (errorCode == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.etPhone;
      TextInputEditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.etSmsCode;
      TextInputEditText etSmsCode = ViewBindings.findChildViewById(rootView, id);
      if (etSmsCode == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.llBase;
      NestedScrollView llBase = ViewBindings.findChildViewById(rootView, id);
      if (llBase == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.phoneContent;
      LinearLayout phoneContent = ViewBindings.findChildViewById(rootView, id);
      if (phoneContent == null) {
        break missingId;
      }

      // The lookups that follow keep the field order. If etSmsCode and tilPhone were both absent,
      // the exception would name etSmsCode, because the break leaves id at the first failure.
      id = R.id.phoneNumberTitle;
      TextView phoneNumberTitle = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberTitle == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.smsContent;
      LinearLayout smsContent = ViewBindings.findChildViewById(rootView, id);
      if (smsContent == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.tilPhone;
      TextInputLayout tilPhone = ViewBindings.findChildViewById(rootView, id);
      if (tilPhone == null) {
        break missingId;
      }

      // Every variable passed here has been checked for null, so the constructor's NonNull
      // contract holds. The root cast to CoordinatorLayout is the only unchecked step.
      return new ActivityMobilephoneSettingsBinding((CoordinatorLayout) rootView, binding_appBar,
          btnSendCode, errorCode, etPhone, etSmsCode, llBase, phoneContent, phoneNumberTitle,
          smsContent, tilPhone);
    }
    // id holds whichever lookup broke out of the block, and its resource name fills the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
