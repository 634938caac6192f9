/*
 * Wraps the inflated activity_workphone_settings layout and hands out typed references to its app
 * bar, collapsing toolbar, toolbar, scroll view, two phone text fields and save button. Both
 * inflate overloads end in bind, which is also the entry point for a view inflated elsewhere. bind
 * looks up each child by id once and stores it in a final field. A binding exists only when every
 * lookup succeeds, so no public field is ever null; otherwise bind throws, naming the first absent
 * id.
 */
package ru.brivavia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import ru.brivavia.app.R;

public final class ActivityWorkphoneSettingsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout ablProfile;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final CollapsingToolbarLayout ctlProfile;

  @NonNull
  public final EditText etAddingPhone;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final NestedScrollView llBase;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Holds the same object as rootView, because the layout's root is itself the view exposed under
   * this name.
   */
  @NonNull
  public final CoordinatorLayout vgRoot;

  /**
   * Private so that instances come only from bind, after all views have been found.
   */
  private ActivityWorkphoneSettingsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout ablProfile, @NonNull Button btnSave,
      @NonNull CollapsingToolbarLayout ctlProfile, @NonNull EditText etAddingPhone,
      @NonNull EditText etPhone, @NonNull NestedScrollView llBase, @NonNull Toolbar toolbar,
      @NonNull CoordinatorLayout vgRoot) {
    this.rootView = rootView;
    this.ablProfile = ablProfile;
    this.btnSave = btnSave;
    this.ctlProfile = ctlProfile;
    this.etAddingPhone = etAddingPhone;
    this.etPhone = etPhone;
    this.llBase = llBase;
    this.toolbar = toolbar;
    this.vgRoot = vgRoot;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWorkphoneSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWorkphoneSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets a non-null parent shape the root's layout params while
    // leaving attachment to the next step; attachToParent true with a null parent makes the
    // addView call below throw a NullPointerException.
    View root = inflater.inflate(R.layout.activity_workphone_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches rootView's subtree in a fixed order and stops at the first child not found, so with
   * several views absent only the earliest one in this order is named.
   */
  @NonNull
  public static ActivityWorkphoneSettingsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ablProfile;
      AppBarLayout ablProfile = ViewBindings.findChildViewById(rootView, id);
      if (ablProfile == null) {
        break missingId;
      }

      // This id and several below are read from ru.brivavia.R, while ablProfile, ctlProfile and
      // toolbar use the imported ru.brivavia.app.R.
      id = ru.brivavia.R.id.btnSave;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.ctlProfile;
      CollapsingToolbarLayout ctlProfile = ViewBindings.findChildViewById(rootView, id);
      if (ctlProfile == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.etAddingPhone;
      EditText etAddingPhone = ViewBindings.findChildViewById(rootView, id);
      if (etAddingPhone == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.etPhone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.llBase;
      NestedScrollView llBase = ViewBindings.findChildViewById(rootView, id);
      if (llBase == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Needs no lookup because it is the root itself; the cast throws ClassCastException if the
      // root is not a CoordinatorLayout.
      CoordinatorLayout vgRoot = (CoordinatorLayout) rootView;

      return new ActivityWorkphoneSettingsBinding((CoordinatorLayout) rootView, ablProfile, btnSave,
          ctlProfile, etAddingPhone, etPhone, llBase, toolbar, vgRoot);
    }
    // Turns the numeric id left by the failed lookup into its package:type/name string for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
