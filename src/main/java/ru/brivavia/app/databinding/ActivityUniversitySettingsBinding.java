/*
 * Holds final references to the views of the university settings layout: two buttons, two text
 * inputs, an image, and the containers and labels around them. inflate inflates the layout and
 * passes its root to bind. bind resolves each child by id in a fixed order and constructs the
 * binding only when every lookup succeeds; otherwise it throws, naming the first missing id. The
 * root must be a CoordinatorLayout, because bind casts it before constructing.
 */
package ru.brivavia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.brivavia.app.R;

public final class ActivityUniversitySettingsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * btnDelete and btnSave are Buttons, and etDescription and etUniversity are EditTexts; bind
   * requires all of them in the layout, so none is null in a constructed binding.
   */
  @NonNull
  public final Button btnDelete;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final EditText etDescription;

  @NonNull
  public final EditText etUniversity;

  @NonNull
  public final ImageView ivEnding;

  @NonNull
  public final RelativeLayout rlDescription;

  @NonNull
  public final RelativeLayout rlDescriptionTitle;

  @NonNull
  public final RelativeLayout rlEnding;

  @NonNull
  public final RelativeLayout rlUniversity;

  @NonNull
  public final RelativeLayout rlUniversityTitle;

  @NonNull
  public final TextView tvDescriptionTitle;

  @NonNull
  public final TextView tvEnding;

  @NonNull
  public final TextView tvUniversityTitle;

  /**
   * Found as a child under the root in bind, so it is a different view from the rootView that
   * getRoot returns.
   */
  @NonNull
  public final NestedScrollView vgRoot;

  /**
   * Private, so the only way to get an instance is through bind, after every view has been checked
   * for null.
   */
  private ActivityUniversitySettingsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Button btnDelete, @NonNull Button btnSave, @NonNull EditText etDescription,
      @NonNull EditText etUniversity, @NonNull ImageView ivEnding,
      @NonNull RelativeLayout rlDescription, @NonNull RelativeLayout rlDescriptionTitle,
      @NonNull RelativeLayout rlEnding, @NonNull RelativeLayout rlUniversity,
      @NonNull RelativeLayout rlUniversityTitle, @NonNull TextView tvDescriptionTitle,
      @NonNull TextView tvEnding, @NonNull TextView tvUniversityTitle,
      @NonNull NestedScrollView vgRoot) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.btnSave = btnSave;
    this.etDescription = etDescription;
    this.etUniversity = etUniversity;
    this.ivEnding = ivEnding;
    this.rlDescription = rlDescription;
    this.rlDescriptionTitle = rlDescriptionTitle;
    this.rlEnding = rlEnding;
    this.rlUniversity = rlUniversity;
    this.rlUniversityTitle = rlUniversityTitle;
    this.tvDescriptionTitle = tvDescriptionTitle;
    this.tvEnding = tvEnding;
    this.tvUniversityTitle = tvUniversityTitle;
    this.vgRoot = vgRoot;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUniversitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the root then has no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUniversitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params here; attaching happens below, so bind
    // receives the inflated root and not the parent.
    View root = inflater.inflate(R.layout.activity_university_settings, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and then parent must be non-null or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUniversitySettingsBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the view that was missing.
    int id;
    missingId: {
      // Ids here come from both ru.brivavia.R and ru.brivavia.app.R. Each must match the id used
      // in the inflated layout.
      id = ru.brivavia.R.id.btnDelete;
      // The first missing view stops the lookups; for example, if btnDelete is present but btnSave
      // is absent, id still equals ru.brivavia.R.id.btnSave when the block is left, and the
      // message names it.
      Button btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.btnSave;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.etDescription;
      EditText etDescription = ViewBindings.findChildViewById(rootView, id);
      if (etDescription == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.etUniversity;
      EditText etUniversity = ViewBindings.findChildViewById(rootView, id);
      if (etUniversity == null) {
        break missingId;
      }

      id = R.id.ivEnding;
      ImageView ivEnding = ViewBindings.findChildViewById(rootView, id);
      if (ivEnding == null) {
        break missingId;
      }

      id = R.id.rlDescription;
      RelativeLayout rlDescription = ViewBindings.findChildViewById(rootView, id);
      if (rlDescription == null) {
        break missingId;
      }

      id = R.id.rlDescriptionTitle;
      RelativeLayout rlDescriptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlDescriptionTitle == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.rlEnding;
      RelativeLayout rlEnding = ViewBindings.findChildViewById(rootView, id);
      if (rlEnding == null) {
        break missingId;
      }

      id = R.id.rlUniversity;
      RelativeLayout rlUniversity = ViewBindings.findChildViewById(rootView, id);
      if (rlUniversity == null) {
        break missingId;
      }

      id = R.id.rlUniversityTitle;
      RelativeLayout rlUniversityTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlUniversityTitle == null) {
        break missingId;
      }

      id = R.id.tvDescriptionTitle;
      TextView tvDescriptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDescriptionTitle == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.tvEnding;
      TextView tvEnding = ViewBindings.findChildViewById(rootView, id);
      if (tvEnding == null) {
        break missingId;
      }

      id = R.id.tvUniversityTitle;
      TextView tvUniversityTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvUniversityTitle == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.vgRoot;
      NestedScrollView vgRoot = ViewBindings.findChildViewById(rootView, id);
      if (vgRoot == null) {
        break missingId;
      }

      // The cast requires a CoordinatorLayout root; any other root type throws ClassCastException
      // even after all lookups succeed.
      return new ActivityUniversitySettingsBinding((CoordinatorLayout) rootView, btnDelete, btnSave,
          etDescription, etUniversity, ivEnding, rlDescription, rlDescriptionTitle, rlEnding,
          rlUniversity, rlUniversityTitle, tvDescriptionTitle, tvEnding, tvUniversityTitle, vgRoot);
    }
    // Converts the failing numeric id into its resource name for the message; an id unknown to
    // these resources makes getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
