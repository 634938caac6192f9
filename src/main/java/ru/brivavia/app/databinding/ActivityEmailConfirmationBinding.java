/*
 * Binds the activity_email_confirmation layout under a CoordinatorLayout root. It exposes a code
 * input field with its TextInputLayout, two buttons, a description text and a ScrollView. The
 * inflate overloads produce the layout and pass its root to bind. bind resolves the six children
 * in order, builds the binding from them, and throws with the resource name of the first one it
 * cannot find.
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

public final class ActivityEmailConfirmationBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button btnEnter;

  @NonNull
  public final Button btnFeedback;

  /**
   * Looked up by its own id, separately from tilCode, so both ids must be present under the root
   * for bind to succeed.
   */
  @NonNull
  public final TextInputEditText etCode;

  @NonNull
  public final ScrollView fragmentContainer;

  @NonNull
  public final TextInputLayout tilCode;

  @NonNull
  public final TextView tvDescription;

  private ActivityEmailConfirmationBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Button btnEnter, @NonNull Button btnFeedback, @NonNull TextInputEditText etCode,
      @NonNull ScrollView fragmentContainer, @NonNull TextInputLayout tilCode,
      @NonNull TextView tvDescription) {
    this.rootView = rootView;
    this.btnEnter = btnEnter;
    this.btnFeedback = btnFeedback;
    this.etCode = etCode;
    this.fragmentContainer = fragmentContainer;
    this.tilCode = tilCode;
    this.tvDescription = tvDescription;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEmailConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, leaving placement of getRoot() to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEmailConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the root is returned instead of the parent; a non-null parent still
    // determines layout parameters.
    View root = inflater.inflate(R.layout.activity_email_confirmation, parent, false);
    // Attaches only when asked, after inflation, so bind always receives the inflated root itself.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEmailConfirmationBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so that a missing view can be reported by name.
    int id;
    // A null lookup breaks to the error path after this block. Children are checked as btnEnter,
    // btnFeedback, etCode, fragmentContainer, tilCode, then tvDescription, and only the first
    // missing one is reported.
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

      id = ru.brivavia.R.id.etCode;
      TextInputEditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.fragmentContainer;
      ScrollView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // tilCode takes its id from the imported ru.brivavia.app.R, while the other five lookups use
      // ru.brivavia.R.
      id = R.id.tilCode;
      TextInputLayout tilCode = ViewBindings.findChildViewById(rootView, id);
      if (tilCode == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      // Built only after all six lookups succeed. Casting the root throws ClassCastException if it
      // is not a CoordinatorLayout.
      return new ActivityEmailConfirmationBinding((CoordinatorLayout) rootView, btnEnter,
          btnFeedback, etCode, fragmentContainer, tilCode, tvDescription);
    }
    // id still holds the id whose lookup failed, for example etCode's when the code field is
    // missing, and is turned into a name of the form package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
