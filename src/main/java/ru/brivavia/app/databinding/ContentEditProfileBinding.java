/*
 * Wraps the content_edit_profile layout in an object exposing a logout Button, sixteen text
 * fields, a birthday TextView and the LinearLayout around it. Both inflate overloads inflate the
 * layout and pass the root to bind. bind looks up eighteen children by id in field order and
 * builds the instance through the private constructor. The first child not found stops the process
 * with a NullPointerException naming its id. Unlike the sibling bindings, no field here aliases
 * the root: every view except rootView comes from a lookup.
 */
package ru.brivavia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;

import ru.brivavia.app.R;

public final class ContentEditProfileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnLogout;

  @NonNull
  public final TextInputEditText etAbout;

  @NonNull
  public final TextInputEditText etEducation;

  @NonNull
  public final TextInputEditText etFullName;

  @NonNull
  public final TextInputEditText etGoogleTalk;

  @NonNull
  public final TextInputEditText etHobby;

  @NonNull
  public final TextInputEditText etICQ;

  @NonNull
  public final TextInputEditText etPhoneMobile;

  @NonNull
  public final TextInputEditText etPhoneWork;

  /**
   * Declared as plain EditText while the other text fields are TextInputEditText, so callers get
   * only EditText methods through it.
   */
  @NonNull
  public final EditText etPosition;

  @NonNull
  public final TextInputEditText etRegion;

  @NonNull
  public final TextInputEditText etRoomLocation;

  @NonNull
  public final TextInputEditText etSkype;

  @NonNull
  public final TextInputEditText etSubdivision;

  @NonNull
  public final TextInputEditText etTwitter;

  @NonNull
  public final TextInputEditText etWorkExperience;

  @NonNull
  public final TextView tvBirthday;

  /**
   * A child found by id, not the root, so it can be shown, hidden or clicked separately from the
   * rest of the form.
   */
  @NonNull
  public final LinearLayout vgBirthday;

  /**
   * Receives every view already resolved by bind. The constructor is private, so instances come
   * only from bind.
   */
  private ContentEditProfileBinding(@NonNull LinearLayout rootView, @NonNull Button btnLogout,
      @NonNull TextInputEditText etAbout, @NonNull TextInputEditText etEducation,
      @NonNull TextInputEditText etFullName, @NonNull TextInputEditText etGoogleTalk,
      @NonNull TextInputEditText etHobby, @NonNull TextInputEditText etICQ,
      @NonNull TextInputEditText etPhoneMobile, @NonNull TextInputEditText etPhoneWork,
      @NonNull EditText etPosition, @NonNull TextInputEditText etRegion,
      @NonNull TextInputEditText etRoomLocation, @NonNull TextInputEditText etSkype,
      @NonNull TextInputEditText etSubdivision, @NonNull TextInputEditText etTwitter,
      @NonNull TextInputEditText etWorkExperience, @NonNull TextView tvBirthday,
      @NonNull LinearLayout vgBirthday) {
    this.rootView = rootView;
    this.btnLogout = btnLogout;
    this.etAbout = etAbout;
    this.etEducation = etEducation;
    this.etFullName = etFullName;
    this.etGoogleTalk = etGoogleTalk;
    this.etHobby = etHobby;
    this.etICQ = etICQ;
    this.etPhoneMobile = etPhoneMobile;
    this.etPhoneWork = etPhoneWork;
    this.etPosition = etPosition;
    this.etRegion = etRegion;
    this.etRoomLocation = etRoomLocation;
    this.etSkype = etSkype;
    this.etSubdivision = etSubdivision;
    this.etTwitter = etTwitter;
    this.etWorkExperience = etWorkExperience;
    this.tvBirthday = tvBirthday;
    this.vgBirthday = vgBirthday;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no container layout params. The caller must add getRoot() to a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, and attaching happens below via addView. This
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.content_edit_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentEditProfileBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Ids here are read from both ru.brivavia.R and ru.brivavia.app.R. Each must equal the id the
    // inflated layout assigns, or the lookup returns null and bind throws.
    missingId: {
      // findChildViewById is generic, so the view found under each id must be of the declared
      // type, or this assignment throws ClassCastException.
      id = R.id.btnLogout;
      Button btnLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.etAbout;
      TextInputEditText etAbout = ViewBindings.findChildViewById(rootView, id);
      if (etAbout == null) {
        break missingId;
      }

      id = R.id.etEducation;
      TextInputEditText etEducation = ViewBindings.findChildViewById(rootView, id);
      if (etEducation == null) {
        break missingId;
      }

      id = R.id.etFullName;
      TextInputEditText etFullName = ViewBindings.findChildViewById(rootView, id);
      if (etFullName == null) {
        break missingId;
      }

      id = R.id.etGoogleTalk;
      TextInputEditText etGoogleTalk = ViewBindings.findChildViewById(rootView, id);
      if (etGoogleTalk == null) {
        break missingId;
      }

      // A lookup reached here only after the five before it succeeded. A break at any step skips
      // all later lookups.
      id = ru.brivavia.R.id.etHobby;
      TextInputEditText etHobby = ViewBindings.findChildViewById(rootView, id);
      if (etHobby == null) {
        break missingId;
      }

      id = R.id.etICQ;
      TextInputEditText etICQ = ViewBindings.findChildViewById(rootView, id);
      if (etICQ == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.etPhoneMobile;
      TextInputEditText etPhoneMobile = ViewBindings.findChildViewById(rootView, id);
      if (etPhoneMobile == null) {
        break missingId;
      }

      id = R.id.etPhoneWork;
      TextInputEditText etPhoneWork = ViewBindings.findChildViewById(rootView, id);
      if (etPhoneWork == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.etPosition;
      EditText etPosition = ViewBindings.findChildViewById(rootView, id);
      if (etPosition == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.etRegion;
      TextInputEditText etRegion = ViewBindings.findChildViewById(rootView, id);
      if (etRegion == null) {
        break missingId;
      }

      id = R.id.etRoomLocation;
      TextInputEditText etRoomLocation = ViewBindings.findChildViewById(rootView, id);
      if (etRoomLocation == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.etSkype;
      TextInputEditText etSkype = ViewBindings.findChildViewById(rootView, id);
      if (etSkype == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.etSubdivision;
      TextInputEditText etSubdivision = ViewBindings.findChildViewById(rootView, id);
      if (etSubdivision == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.etTwitter;
      TextInputEditText etTwitter = ViewBindings.findChildViewById(rootView, id);
      if (etTwitter == null) {
        break missingId;
      }

      id = R.id.etWorkExperience;
      TextInputEditText etWorkExperience = ViewBindings.findChildViewById(rootView, id);
      if (etWorkExperience == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.tvBirthday;
      TextView tvBirthday = ViewBindings.findChildViewById(rootView, id);
      if (tvBirthday == null) {
        break missingId;
      }

      // The last lookup. Once it succeeds, all eighteen fields are non-null.
      id = R.id.vgBirthday;
      LinearLayout vgBirthday = ViewBindings.findChildViewById(rootView, id);
      if (vgBirthday == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all lookups pass. A root of another type
      // therefore fails with ClassCastException rather than a missing-view error.
      return new ContentEditProfileBinding((LinearLayout) rootView, btnLogout, etAbout, etEducation,
          etFullName, etGoogleTalk, etHobby, etICQ, etPhoneMobile, etPhoneWork, etPosition,
          etRegion, etRoomLocation, etSkype, etSubdivision, etTwitter, etWorkExperience, tvBirthday,
          vgBirthday);
    }
    // id is whichever lookup broke out first, turned into its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
