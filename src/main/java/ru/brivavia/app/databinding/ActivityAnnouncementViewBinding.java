/*
 * Gives callers typed, final fields for the views of a layout with a CoordinatorLayout root, so
 * they avoid repeated lookups. Callers either use one of the two inflate methods, both of which
 * end in bind, or pass an already inflated root straight to bind. bind looks up each required view
 * by ID in a fixed order. It then either builds the instance from all of them or throws, naming
 * the first ID it could not find. Once built, the fields never change, so the binding keeps the
 * same view objects for as long as it is held.
 */
package ru.brivavia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import ru.brivavia.app.R;

public final class ActivityAnnouncementViewBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind stores this same object in mainContent as well, so the two fields
   * always refer to one view.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final Button btnViewMore;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final ImageView imageViewPicture;

  @NonNull
  public final LinearLayout linearLayoutTabs;

  /**
   * Not looked up by ID. bind casts the root view into this field, so it is the same
   * CoordinatorLayout as rootView.
   */
  @NonNull
  public final CoordinatorLayout mainContent;

  @NonNull
  public final LinearLayout relativeLayout;

  @NonNull
  public final RelativeLayout relativeLayoutBack;

  @NonNull
  public final RelativeLayout relativeLayoutNext;

  @NonNull
  public final TextView textViewDescription;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvCommentsCount;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvLikesCount;

  /**
   * Private, so every instance comes from bind, which calls it only after each lookup has returned
   * a non-null view. The fields therefore never hold null.
   */
  private ActivityAnnouncementViewBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull Button btnViewMore,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull ImageView imageViewPicture,
      @NonNull LinearLayout linearLayoutTabs, @NonNull CoordinatorLayout mainContent,
      @NonNull LinearLayout relativeLayout, @NonNull RelativeLayout relativeLayoutBack,
      @NonNull RelativeLayout relativeLayoutNext, @NonNull TextView textViewDescription,
      @NonNull TextView textViewTitle, @NonNull Toolbar toolbar, @NonNull TextView tvCommentsCount,
      @NonNull TextView tvCount, @NonNull TextView tvLikesCount) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.btnViewMore = btnViewMore;
    this.collapsingToolbar = collapsingToolbar;
    this.imageViewPicture = imageViewPicture;
    this.linearLayoutTabs = linearLayoutTabs;
    this.mainContent = mainContent;
    this.relativeLayout = relativeLayout;
    this.relativeLayoutBack = relativeLayoutBack;
    this.relativeLayoutNext = relativeLayoutNext;
    this.textViewDescription = textViewDescription;
    this.textViewTitle = textViewTitle;
    this.toolbar = toolbar;
    this.tvCommentsCount = tvCommentsCount;
    this.tvCount = tvCount;
    this.tvLikesCount = tvLikesCount;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the new root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ActivityAnnouncementViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAnnouncementViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, because LayoutInflater returns the parent, not the
    // inflated view, when told to attach. Inflating detached keeps root as the layout's own top
    // view, while parent still supplies its layout params.
    View root = inflater.inflate(R.layout.activity_announcement_view, parent, false);
    if (attachToParent) {
      // Attaches by hand after inflation, so bind below still receives the inflated root rather
      // than the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the top view of this layout. It must be a CoordinatorLayout, or the casts
   * below throw ClassCastException.
   */
  @NonNull
  public static ActivityAnnouncementViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.appbar;
      // A null result means no view with this ID was found under rootView. Breaking out leaves id
      // holding this value for the error message.
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      // IDs come from both ru.brivavia.R and this package's R. Each lookup must name the class
      // that declares the ID.
      id = ru.brivavia.R.id.btnViewMore;
      Button btnViewMore = ViewBindings.findChildViewById(rootView, id);
      if (btnViewMore == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.imageViewPicture;
      ImageView imageViewPicture = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPicture == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.linearLayoutTabs;
      LinearLayout linearLayoutTabs = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutTabs == null) {
        break missingId;
      }

      // Needs no lookup and so can never end the block early: the root itself fills this field.
      CoordinatorLayout mainContent = (CoordinatorLayout) rootView;

      id = ru.brivavia.R.id.relativeLayout;
      LinearLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.relativeLayoutBack;
      RelativeLayout relativeLayoutBack = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutBack == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.relativeLayoutNext;
      RelativeLayout relativeLayoutNext = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutNext == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.textViewDescription;
      TextView textViewDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescription == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.tvCommentsCount;
      TextView tvCommentsCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentsCount == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.tvLikesCount;
      TextView tvLikesCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLikesCount == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups have found their view.
      return new ActivityAnnouncementViewBinding((CoordinatorLayout) rootView, appbar, btnViewMore,
          collapsingToolbar, imageViewPicture, linearLayoutTabs, mainContent, relativeLayout,
          relativeLayoutBack, relativeLayoutNext, textViewDescription, textViewTitle, toolbar,
          tvCommentsCount, tvCount, tvLikesCount);
    }
    // Turns the numeric ID into its package:type/entry name, so a layout without the toolbar gives
    // a message ending in id/toolbar. The checks run in field order, so only the first missing
    // view is reported, even when several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
