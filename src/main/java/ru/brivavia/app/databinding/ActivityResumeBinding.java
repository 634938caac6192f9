/*
 * Binds the resume screen, which has a CoordinatorLayout root, an app bar with a collapsing
 * toolbar, a toolbar, two recycler lists, and seven text views. inflate creates the tree and calls
 * bind. bind resolves twelve children by id in declaration order and throws on the first that is
 * absent. The root view is exposed twice, through getRoot and through vgRoot. Once constructed,
 * every field is final and non-null.
 */
package ru.brivavia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import ru.brivavia.app.R;

public final class ActivityResumeBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout ablProfile;

  @NonNull
  public final CollapsingToolbarLayout ctlProfile;

  @NonNull
  public final RecyclerView rvEducation;

  @NonNull
  public final RecyclerView rvWorkExperience;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvAboutMe;

  @NonNull
  public final TextView tvBirthday;

  @NonNull
  public final TextView tvHobby;

  @NonNull
  public final TextView tvLastName;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSubdivision;

  @NonNull
  public final TextView tvTitle;

  /**
   * Holds the same object as rootView, not a separate child view.
   */
  @NonNull
  public final CoordinatorLayout vgRoot;

  private ActivityResumeBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout ablProfile, @NonNull CollapsingToolbarLayout ctlProfile,
      @NonNull RecyclerView rvEducation, @NonNull RecyclerView rvWorkExperience,
      @NonNull Toolbar toolbar, @NonNull TextView tvAboutMe, @NonNull TextView tvBirthday,
      @NonNull TextView tvHobby, @NonNull TextView tvLastName, @NonNull TextView tvName,
      @NonNull TextView tvSubdivision, @NonNull TextView tvTitle,
      @NonNull CoordinatorLayout vgRoot) {
    this.rootView = rootView;
    this.ablProfile = ablProfile;
    this.ctlProfile = ctlProfile;
    this.rvEducation = rvEducation;
    this.rvWorkExperience = rvWorkExperience;
    this.toolbar = toolbar;
    this.tvAboutMe = tvAboutMe;
    this.tvBirthday = tvBirthday;
    this.tvHobby = tvHobby;
    this.tvLastName = tvLastName;
    this.tvName = tvName;
    this.tvSubdivision = tvSubdivision;
    this.tvTitle = tvTitle;
    this.vgRoot = vgRoot;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResumeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to take layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResumeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so root is the layout's own top view that bind needs, not
    // the parent.
    View root = inflater.inflate(R.layout.activity_resume, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResumeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Twelve searches run in this order, each setting id first. The first null breaks out with
    // that id, and a full pass returns from inside the block.
    missingId: {
      id = R.id.ablProfile;
      // findChildViewById looks only below rootView, so a view with this id on the root itself
      // would not be found.
      AppBarLayout ablProfile = ViewBindings.findChildViewById(rootView, id);
      if (ablProfile == null) {
        break missingId;
      }

      id = R.id.ctlProfile;
      CollapsingToolbarLayout ctlProfile = ViewBindings.findChildViewById(rootView, id);
      if (ctlProfile == null) {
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

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.tvAboutMe;
      TextView tvAboutMe = ViewBindings.findChildViewById(rootView, id);
      if (tvAboutMe == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.tvBirthday;
      TextView tvBirthday = ViewBindings.findChildViewById(rootView, id);
      if (tvBirthday == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.tvHobby;
      TextView tvHobby = ViewBindings.findChildViewById(rootView, id);
      if (tvHobby == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.tvLastName;
      TextView tvLastName = ViewBindings.findChildViewById(rootView, id);
      if (tvLastName == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.tvSubdivision;
      TextView tvSubdivision = ViewBindings.findChildViewById(rootView, id);
      if (tvSubdivision == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Taken directly from rootView rather than searched for, because the search covers only
      // descendants. This step therefore cannot cause a break.
      CoordinatorLayout vgRoot = (CoordinatorLayout) rootView;

      // rootView is passed twice, once as the private root and once as vgRoot, so getRoot() and
      // vgRoot return the same instance. The cast throws ClassCastException for a root of another
      // type.
      return new ActivityResumeBinding((CoordinatorLayout) rootView, ablProfile, ctlProfile,
          rvEducation, rvWorkExperience, toolbar, tvAboutMe, tvBirthday, tvHobby, tvLastName, tvName,
          tvSubdivision, tvTitle, vgRoot);
    }
    // getResourceName maps the id to a name such as one ending in id/tvHobby, so the error names
    // the widget that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
