/*
 * Binds the activity_group screen to seventeen typed fields. These include an app bar with a
 * collapsing toolbar, a floating action button, an image, a TabLayout, a ViewPager, several text
 * views and a not-found FrameLayout. inflate builds the view tree and passes it to bind. bind
 * looks up fifteen views in a fixed order, takes the CoordinatorLayout root itself as vgRoot, and
 * only then calls the private constructor. Every field is therefore non-null once a caller holds
 * the binding, and a layout missing any view fails in bind with the first missing resource named.
 */
package ru.brivavia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import ru.brivavia.app.R;

public final class ActivityGroupBinding implements ViewBinding {
  /**
   * The same object as vgRoot, because both come from the root view passed to bind.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * The join, leave and waiting-verification controls are typed as TextView, not Button. Only
   * TextView methods are available on them without a cast.
   */
  @NonNull
  public final TextView buttonJoin;

  @NonNull
  public final TextView buttonLeave;

  @NonNull
  public final TextView buttonWaitingVerification;

  /**
   * Looked up with R.id.collapsing_toolbar. The field name differs from the resource name, which
   * matters when searching layout resources for it.
   */
  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final FloatingActionButton fabGroup;

  @NonNull
  public final ImageView ivGroupImage;

  @NonNull
  public final TabLayout tlGroup;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvNotFound;

  @NonNull
  public final TextView tvOfficial;

  @NonNull
  public final TextView tvParticipants;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final FrameLayout vgNotFound;

  /**
   * The root itself, taken by cast in bind. Changing the layout's root to another type breaks that
   * cast.
   */
  @NonNull
  public final CoordinatorLayout vgRoot;

  @NonNull
  public final ViewPager vpGroup;

  /**
   * Private, so instances come only from bind after all fifteen lookups have succeeded.
   */
  private ActivityGroupBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull TextView buttonJoin, @NonNull TextView buttonLeave,
      @NonNull TextView buttonWaitingVerification,
      @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull FloatingActionButton fabGroup, @NonNull ImageView ivGroupImage,
      @NonNull TabLayout tlGroup, @NonNull TextView tvDescription, @NonNull TextView tvNotFound,
      @NonNull TextView tvOfficial, @NonNull TextView tvParticipants, @NonNull TextView tvTitle,
      @NonNull FrameLayout vgNotFound, @NonNull CoordinatorLayout vgRoot,
      @NonNull ViewPager vpGroup) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.buttonJoin = buttonJoin;
    this.buttonLeave = buttonLeave;
    this.buttonWaitingVerification = buttonWaitingVerification;
    this.collapsingToolbar = collapsingToolbar;
    this.fabGroup = fabGroup;
    this.ivGroupImage = ivGroupImage;
    this.tlGroup = tlGroup;
    this.tvDescription = tvDescription;
    this.tvNotFound = tvNotFound;
    this.tvOfficial = tvOfficial;
    this.tvParticipants = tvParticipants;
    this.tvTitle = tvTitle;
    this.vgNotFound = vgNotFound;
    this.vgRoot = vgRoot;
    this.vpGroup = vpGroup;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater use parent only for layout parameters, and attaching is
    // done separately below. A null parent with attachToParent set to true fails at addView.
    View root = inflater.inflate(R.layout.activity_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves id at the view that was not found. For example,
    // if tvTitle is missing, the block exits with id equal to ru.brivavia.R.id.tvTitle, vgNotFound
    // and vpGroup are never searched, and the message names tvTitle.
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.buttonJoin;
      TextView buttonJoin = ViewBindings.findChildViewById(rootView, id);
      if (buttonJoin == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.buttonLeave;
      TextView buttonLeave = ViewBindings.findChildViewById(rootView, id);
      if (buttonLeave == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.buttonWaitingVerification;
      TextView buttonWaitingVerification = ViewBindings.findChildViewById(rootView, id);
      if (buttonWaitingVerification == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.fabGroup;
      FloatingActionButton fabGroup = ViewBindings.findChildViewById(rootView, id);
      if (fabGroup == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.ivGroupImage;
      ImageView ivGroupImage = ViewBindings.findChildViewById(rootView, id);
      if (ivGroupImage == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.tlGroup;
      TabLayout tlGroup = ViewBindings.findChildViewById(rootView, id);
      if (tlGroup == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.tvNotFound;
      TextView tvNotFound = ViewBindings.findChildViewById(rootView, id);
      if (tvNotFound == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.tvOfficial;
      TextView tvOfficial = ViewBindings.findChildViewById(rootView, id);
      if (tvOfficial == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.tvParticipants;
      TextView tvParticipants = ViewBindings.findChildViewById(rootView, id);
      if (tvParticipants == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // appBar, collapsing_toolbar and vgNotFound are read from the app package's R. The other IDs
      // come from ru.brivavia.R.
      id = R.id.vgNotFound;
      FrameLayout vgNotFound = ViewBindings.findChildViewById(rootView, id);
      if (vgNotFound == null) {
        break missingId;
      }

      // Taken from the root by cast rather than by ID lookup. If the root is not a
      // CoordinatorLayout, this throws ClassCastException before vpGroup is looked up.
      CoordinatorLayout vgRoot = (CoordinatorLayout) rootView;

      id = ru.brivavia.R.id.vpGroup;
      ViewPager vpGroup = ViewBindings.findChildViewById(rootView, id);
      if (vpGroup == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned a view, so no constructor argument is null.
      return new ActivityGroupBinding((CoordinatorLayout) rootView, appBar, buttonJoin, buttonLeave,
          buttonWaitingVerification, collapsingToolbar, fabGroup, ivGroupImage, tlGroup,
          tvDescription, tvNotFound, tvOfficial, tvParticipants, tvTitle, vgNotFound, vgRoot,
          vpGroup);
    }
    // Turns the numeric ID left by the failed lookup into its package:type/name form for the
    // message. An ID unknown to these resources raises Resources.NotFoundException instead of the
    // NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
