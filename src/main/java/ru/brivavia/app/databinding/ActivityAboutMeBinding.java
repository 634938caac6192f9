/*
 * Holds typed references to the views of the activity_about_me layout: an app bar with a
 * collapsing toolbar, eight EditTexts, a birthday row with a switch, two RecyclerViews and a save
 * button. inflate builds the layout from its resource and passes the root to bind. bind looks up
 * twenty child views by id in a fixed sequence, then either constructs the binding or throws a
 * NullPointerException naming the first id it could not find. The root itself is cast to
 * CoordinatorLayout and stored twice, as rootView and as vgRoot.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import ru.brivavia.app.R;

public final class ActivityAboutMeBinding implements ViewBinding {
  /**
   * The layout root that getRoot returns; it is the same object as vgRoot.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout ablProfile;

  @NonNull
  public final ImageView birthdayDateArrow;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final CollapsingToolbarLayout ctlProfile;

  @NonNull
  public final EditText etAboutMe;

  @NonNull
  public final EditText etHobby;

  @NonNull
  public final EditText etLanguages;

  @NonNull
  public final EditText etLastName;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etRegion;

  @NonNull
  public final EditText etSubdivision;

  @NonNull
  public final EditText etTitle;

  /**
   * Typed as NestedScrollView despite its ll prefix, so callers get the NestedScrollView API on
   * it.
   */
  @NonNull
  public final NestedScrollView llBase;

  @NonNull
  public final RelativeLayout rlBirthday;

  @NonNull
  public final RecyclerView rvEducation;

  @NonNull
  public final RecyclerView rvWorkExperience;

  @NonNull
  public final SwitchCompat scHideBirthday;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvBirthdayDateTitle;

  @NonNull
  public final TextView tvBirthdayDateValue;

  /**
   * Points at the root view itself rather than a child, so bind does not look it up and it can
   * never be reported missing.
   */
  @NonNull
  public final CoordinatorLayout vgRoot;

  /**
   * Private, so instances come only from bind, which sets every field only after finding it; the
   * arguments must keep the order used at the call in bind.
   */
  private ActivityAboutMeBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout ablProfile, @NonNull ImageView birthdayDateArrow,
      @NonNull Button btnSave, @NonNull CollapsingToolbarLayout ctlProfile,
      @NonNull EditText etAboutMe, @NonNull EditText etHobby, @NonNull EditText etLanguages,
      @NonNull EditText etLastName, @NonNull EditText etName, @NonNull EditText etRegion,
      @NonNull EditText etSubdivision, @NonNull EditText etTitle, @NonNull NestedScrollView llBase,
      @NonNull RelativeLayout rlBirthday, @NonNull RecyclerView rvEducation,
      @NonNull RecyclerView rvWorkExperience, @NonNull SwitchCompat scHideBirthday,
      @NonNull Toolbar toolbar, @NonNull TextView tvBirthdayDateTitle,
      @NonNull TextView tvBirthdayDateValue, @NonNull CoordinatorLayout vgRoot) {
    this.rootView = rootView;
    this.ablProfile = ablProfile;
    this.birthdayDateArrow = birthdayDateArrow;
    this.btnSave = btnSave;
    this.ctlProfile = ctlProfile;
    this.etAboutMe = etAboutMe;
    this.etHobby = etHobby;
    this.etLanguages = etLanguages;
    this.etLastName = etLastName;
    this.etName = etName;
    this.etRegion = etRegion;
    this.etSubdivision = etSubdivision;
    this.etTitle = etTitle;
    this.llBase = llBase;
    this.rlBirthday = rlBirthday;
    this.rvEducation = rvEducation;
    this.rvWorkExperience = rvWorkExperience;
    this.scHideBirthday = scHideBirthday;
    this.toolbar = toolbar;
    this.tvBirthdayDateTitle = tvBirthdayDateTitle;
    this.tvBirthdayDateValue = tvBirthdayDateValue;
    this.vgRoot = vgRoot;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutMeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the result is detached and the root's layout parameters are
    // ignored until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the layout's root; if the inflater attached it, the
    // call would return the parent and bind would search the wrong view.
    View root = inflater.inflate(R.layout.activity_about_me, parent, false);
    // With attachToParent set to true the parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutMeBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set for the error message.
    int id;
    // Each lookup sets id before it searches, so when a check breaks out, the code after the block
    // sees the id that failed. If both etName and toolbar are missing, the error names etName
    // because it is checked first.
    missingId: {
      // ablProfile, ctlProfile, toolbar and tvBirthdayDateTitle take their ids from the imported
      // ru.brivavia.app.R; the others come from ru.brivavia.R.
      id = R.id.ablProfile;
      AppBarLayout ablProfile = ViewBindings.findChildViewById(rootView, id);
      if (ablProfile == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.birthdayDateArrow;
      ImageView birthdayDateArrow = ViewBindings.findChildViewById(rootView, id);
      if (birthdayDateArrow == null) {
        break missingId;
      }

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

      id = ru.brivavia.R.id.etAboutMe;
      EditText etAboutMe = ViewBindings.findChildViewById(rootView, id);
      if (etAboutMe == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.etHobby;
      EditText etHobby = ViewBindings.findChildViewById(rootView, id);
      if (etHobby == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.etLanguages;
      EditText etLanguages = ViewBindings.findChildViewById(rootView, id);
      if (etLanguages == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.etLastName;
      EditText etLastName = ViewBindings.findChildViewById(rootView, id);
      if (etLastName == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.etName;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.etRegion;
      EditText etRegion = ViewBindings.findChildViewById(rootView, id);
      if (etRegion == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.etSubdivision;
      EditText etSubdivision = ViewBindings.findChildViewById(rootView, id);
      if (etSubdivision == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.etTitle;
      EditText etTitle = ViewBindings.findChildViewById(rootView, id);
      if (etTitle == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.llBase;
      NestedScrollView llBase = ViewBindings.findChildViewById(rootView, id);
      if (llBase == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.rlBirthday;
      RelativeLayout rlBirthday = ViewBindings.findChildViewById(rootView, id);
      if (rlBirthday == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.rvEducation;
      RecyclerView rvEducation = ViewBindings.findChildViewById(rootView, id);
      if (rvEducation == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.rvWorkExperience;
      RecyclerView rvWorkExperience = ViewBindings.findChildViewById(rootView, id);
      if (rvWorkExperience == null) {
        break missingId;
      }

      // findChildViewById is generic and returns whatever view carries the id, so a widget that is
      // not a SwitchCompat fails with ClassCastException at this assignment rather than at the
      // null check.
      id = ru.brivavia.R.id.scHideBirthday;
      SwitchCompat scHideBirthday = ViewBindings.findChildViewById(rootView, id);
      if (scHideBirthday == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvBirthdayDateTitle;
      TextView tvBirthdayDateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBirthdayDateTitle == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.tvBirthdayDateValue;
      TextView tvBirthdayDateValue = ViewBindings.findChildViewById(rootView, id);
      if (tvBirthdayDateValue == null) {
        break missingId;
      }

      // No lookup is needed because vgRoot is the root; like the cast below, it throws
      // ClassCastException if the layout root is another type.
      CoordinatorLayout vgRoot = (CoordinatorLayout) rootView;

      // Reached only when all twenty lookups succeed, so every NonNull field of the binding is
      // set.
      return new ActivityAboutMeBinding((CoordinatorLayout) rootView, ablProfile,
          birthdayDateArrow, btnSave, ctlProfile, etAboutMe, etHobby, etLanguages, etLastName,
          etName, etRegion, etSubdivision, etTitle, llBase, rlBirthday, rvEducation,
          rvWorkExperience, scHideBirthday, toolbar, tvBirthdayDateTitle, tvBirthdayDateValue,
          vgRoot);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
