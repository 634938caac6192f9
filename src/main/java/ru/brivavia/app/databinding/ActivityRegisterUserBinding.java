/*
 * Gives typed access to the widgets of the user registration layout, which has a CoordinatorLayout
 * root holding a button, a scroll container, and four text inputs, each in its own input layout.
 * Both inflate overloads build the layout and pass its root to bind. bind looks up each widget by
 * id in a fixed order and stops at the first one it cannot find. The private constructor sets the
 * final fields once, so an instance exists only when every lookup succeeded.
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

public final class ActivityRegisterUserBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button btnReady;

  @NonNull
  public final TextInputEditText etLastName;

  @NonNull
  public final TextInputEditText etName;

  @NonNull
  public final TextInputEditText etPosition;

  @NonNull
  public final TextInputEditText etSubdivision;

  @NonNull
  public final ScrollView fragmentContainer;

  @NonNull
  public final TextInputLayout tilLastName;

  @NonNull
  public final TextInputLayout tilName;

  @NonNull
  public final TextInputLayout tilPosition;

  @NonNull
  public final TextInputLayout tilSubdivision;

  private ActivityRegisterUserBinding(@NonNull CoordinatorLayout rootView, @NonNull Button btnReady,
      @NonNull TextInputEditText etLastName, @NonNull TextInputEditText etName,
      @NonNull TextInputEditText etPosition, @NonNull TextInputEditText etSubdivision,
      @NonNull ScrollView fragmentContainer, @NonNull TextInputLayout tilLastName,
      @NonNull TextInputLayout tilName, @NonNull TextInputLayout tilPosition,
      @NonNull TextInputLayout tilSubdivision) {
    this.rootView = rootView;
    this.btnReady = btnReady;
    this.etLastName = etLastName;
    this.etName = etName;
    this.etPosition = etPosition;
    this.etSubdivision = etSubdivision;
    this.fragmentContainer = fragmentContainer;
    this.tilLastName = tilLastName;
    this.tilName = tilName;
    this.tilPosition = tilPosition;
    this.tilSubdivision = tilSubdivision;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterUserBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root rather than
    // the parent, and bind can cast that root. The parent, when given, still supplies the root's
    // layout params.
    View root = inflater.inflate(R.layout.activity_register_user, parent, false);
    // With attachToParent true, parent must be non-null, or this call throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterUserBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming the missing widget.
    // If all ten lookups succeed, the method returns inside the block and never reaches the throw.
    missingId: {
      id = ru.brivavia.R.id.btnReady;
      // findChildViewById searches below rootView, not rootView itself, and yields null when no
      // descendant has the id.
      Button btnReady = ViewBindings.findChildViewById(rootView, id);
      if (btnReady == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.etLastName;
      TextInputEditText etLastName = ViewBindings.findChildViewById(rootView, id);
      if (etLastName == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.etName;
      TextInputEditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.etPosition;
      TextInputEditText etPosition = ViewBindings.findChildViewById(rootView, id);
      if (etPosition == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.etSubdivision;
      TextInputEditText etSubdivision = ViewBindings.findChildViewById(rootView, id);
      if (etSubdivision == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.fragmentContainer;
      ScrollView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.tilLastName;
      TextInputLayout tilLastName = ViewBindings.findChildViewById(rootView, id);
      if (tilLastName == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.tilName;
      TextInputLayout tilName = ViewBindings.findChildViewById(rootView, id);
      if (tilName == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.tilPosition;
      TextInputLayout tilPosition = ViewBindings.findChildViewById(rootView, id);
      if (tilPosition == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.tilSubdivision;
      TextInputLayout tilSubdivision = ViewBindings.findChildViewById(rootView, id);
      if (tilSubdivision == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a CoordinatorLayout, even when every
      // child was found.
      return new ActivityRegisterUserBinding((CoordinatorLayout) rootView, btnReady, etLastName,
          etName, etPosition, etSubdivision, fragmentContainer, tilLastName, tilName, tilPosition,
          tilSubdivision);
    }
    // getResourceName turns the numeric id into a readable name of the form package:id/entry, such
    // as one ending in id/btnReady, for the message below.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first gap in lookup order is reported, so if etName and tilName are both absent,
    // the message names etName.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
