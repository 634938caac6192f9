/*
 * Wraps the activity_photo_settings layout in an object exposing its CoordinatorLayout root and
 * nine children. These include an app bar with a collapsing toolbar, an avatar image, a
 * RecyclerView inside a SwipeRefreshLayout, and a TextView. Both inflate overloads end in bind,
 * which finds the children in a fixed order. Bind returns a fully populated binding or throws on
 * the first missing one. The binding only holds references; loading images, filling the list and
 * handling refresh are left to the caller.
 */
package ru.brivavia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import ru.brivavia.app.R;

public final class ActivityPhotoSettingsBinding implements ViewBinding {
  /**
   * Returned by getRoot as the same object passed to bind; only the cast narrows its type.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout ablProfile;

  @NonNull
  public final CollapsingToolbarLayout ctlProfile;

  /**
   * Typed as SimpleDraweeView rather than ImageView, so callers can use that class's image-loading
   * API on it directly.
   */
  @NonNull
  public final SimpleDraweeView ivAvatar;

  @NonNull
  public final ImageView ivPhotolayer;

  @NonNull
  public final LinearLayout llProfilePicture;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvNewPhoto;

  private ActivityPhotoSettingsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout ablProfile, @NonNull CollapsingToolbarLayout ctlProfile,
      @NonNull SimpleDraweeView ivAvatar, @NonNull ImageView ivPhotolayer,
      @NonNull LinearLayout llProfilePicture, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout swipeLayout, @NonNull Toolbar toolbar,
      @NonNull TextView tvNewPhoto) {
    this.rootView = rootView;
    this.ablProfile = ablProfile;
    this.ctlProfile = ctlProfile;
    this.ivAvatar = ivAvatar;
    this.ivPhotolayer = ivPhotolayer;
    this.llProfilePicture = llProfilePicture;
    this.recyclerView = recyclerView;
    this.swipeLayout = swipeLayout;
    this.toolbar = toolbar;
    this.tvNewPhoto = tvNewPhoto;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhotoSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the root comes back detached and without parent-derived
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotoSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflater returns this layout's root. When attachToParent is true
    // the root is added manually, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_photo_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhotoSettingsBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one is reported by its ID.
    int id;
    // Order matters for error reporting: if ivAvatar and toolbar are both missing, the exception
    // names ivAvatar, because the lookup for ivAvatar runs first.
    missingId: {
      // Ids here mix the imported R with ru.brivavia.R. Each value must match the id in
      // activity_photo_settings, or the lookup returns null and bind throws.
      id = R.id.ablProfile;
      AppBarLayout ablProfile = ViewBindings.findChildViewById(rootView, id);
      if (ablProfile == null) {
        break missingId;
      }

      id = R.id.ctlProfile;
      CollapsingToolbarLayout ctlProfile = ViewBindings.findChildViewById(rootView, id);
      if (ctlProfile == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.ivAvatar;
      SimpleDraweeView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.ivPhotolayer;
      ImageView ivPhotolayer = ViewBindings.findChildViewById(rootView, id);
      if (ivPhotolayer == null) {
        break missingId;
      }

      // This lookup, together with ablProfile, ctlProfile and toolbar, reads the imported R; the
      // other five read ru.brivavia.R.
      id = R.id.llProfilePicture;
      LinearLayout llProfilePicture = ViewBindings.findChildViewById(rootView, id);
      if (llProfilePicture == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.swipeLayout;
      SwipeRefreshLayout swipeLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeLayout == null) {
        break missingId;
      }

      // Like every lookup here, this searches only below rootView, so a toolbar that is itself the
      // root would not be found.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.tvNewPhoto;
      TextView tvNewPhoto = ViewBindings.findChildViewById(rootView, id);
      if (tvNewPhoto == null) {
        break missingId;
      }

      // Requires a CoordinatorLayout root; another root type throws ClassCastException after all
      // children were found.
      return new ActivityPhotoSettingsBinding((CoordinatorLayout) rootView, ablProfile, ctlProfile,
          ivAvatar, ivPhotolayer, llProfilePicture, recyclerView, swipeLayout, toolbar, tvNewPhoto);
    }
    // Reached only through break, with id left at the failed lookup, so the message names exactly
    // that view's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
