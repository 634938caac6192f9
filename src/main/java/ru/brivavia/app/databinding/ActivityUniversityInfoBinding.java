/*
 * Holds direct references to the views of the university info layout, so callers can read and set
 * them without searching the view tree again. A caller gets an instance from inflate, which
 * inflates the layout resource and hands its root to bind, or calls bind on a root that is already
 * inflated. bind looks up each child view field by id in a fixed order. It builds the binding only
 * when every lookup succeeds, and otherwise throws, naming the first id it could not find. Every
 * field is final, so a binding never changes after construction.
 */
package ru.brivavia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.brivavia.app.R;

public final class ActivityUniversityInfoBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot; it is the exact view object that was passed to
   * bind.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Each public view field is assigned once by the constructor and is never null in a constructed
   * binding, because bind throws instead of constructing when any lookup returns null.
   */
  @NonNull
  public final LinearLayout llGroups;

  @NonNull
  public final LinearLayout llPosts;

  @NonNull
  public final LinearLayout llStats;

  @NonNull
  public final LinearLayout llSubscribedOn;

  @NonNull
  public final LinearLayout llSubscribers;

  @NonNull
  public final RelativeLayout rlDescription;

  @NonNull
  public final RelativeLayout rlDescriptionTitle;

  @NonNull
  public final RelativeLayout rlUniversity;

  @NonNull
  public final RelativeLayout rlUniversityTitle;

  @NonNull
  public final RelativeLayout rlYear;

  @NonNull
  public final RelativeLayout rlYearTitle;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvDescriptionTitle;

  @NonNull
  public final TextView tvGroupsCount;

  @NonNull
  public final TextView tvGroupsCountText;

  @NonNull
  public final TextView tvPostsCount;

  @NonNull
  public final TextView tvPostsCountText;

  @NonNull
  public final TextView tvSubscribedOnCount;

  @NonNull
  public final TextView tvSubscribedOnCountText;

  @NonNull
  public final TextView tvSubscribersCount;

  @NonNull
  public final TextView tvSubscribersCountText;

  @NonNull
  public final TextView tvUniversity;

  @NonNull
  public final TextView tvUniversityTitle;

  @NonNull
  public final TextView tvYear;

  @NonNull
  public final TextView tvYearTitle;

  /**
   * bind looks vgRoot up as a child under the root, so it is a different view from the
   * CoordinatorLayout that getRoot returns.
   */
  @NonNull
  public final NestedScrollView vgRoot;

  /**
   * Private, so instances come only from bind, which has already checked each view for null; the
   * constructor only stores what it is given.
   */
  private ActivityUniversityInfoBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout llGroups, @NonNull LinearLayout llPosts, @NonNull LinearLayout llStats,
      @NonNull LinearLayout llSubscribedOn, @NonNull LinearLayout llSubscribers,
      @NonNull RelativeLayout rlDescription, @NonNull RelativeLayout rlDescriptionTitle,
      @NonNull RelativeLayout rlUniversity, @NonNull RelativeLayout rlUniversityTitle,
      @NonNull RelativeLayout rlYear, @NonNull RelativeLayout rlYearTitle,
      @NonNull TextView tvDescription, @NonNull TextView tvDescriptionTitle,
      @NonNull TextView tvGroupsCount, @NonNull TextView tvGroupsCountText,
      @NonNull TextView tvPostsCount, @NonNull TextView tvPostsCountText,
      @NonNull TextView tvSubscribedOnCount, @NonNull TextView tvSubscribedOnCountText,
      @NonNull TextView tvSubscribersCount, @NonNull TextView tvSubscribersCountText,
      @NonNull TextView tvUniversity, @NonNull TextView tvUniversityTitle,
      @NonNull TextView tvYear, @NonNull TextView tvYearTitle, @NonNull NestedScrollView vgRoot) {
    this.rootView = rootView;
    this.llGroups = llGroups;
    this.llPosts = llPosts;
    this.llStats = llStats;
    this.llSubscribedOn = llSubscribedOn;
    this.llSubscribers = llSubscribers;
    this.rlDescription = rlDescription;
    this.rlDescriptionTitle = rlDescriptionTitle;
    this.rlUniversity = rlUniversity;
    this.rlUniversityTitle = rlUniversityTitle;
    this.rlYear = rlYear;
    this.rlYearTitle = rlYearTitle;
    this.tvDescription = tvDescription;
    this.tvDescriptionTitle = tvDescriptionTitle;
    this.tvGroupsCount = tvGroupsCount;
    this.tvGroupsCountText = tvGroupsCountText;
    this.tvPostsCount = tvPostsCount;
    this.tvPostsCountText = tvPostsCountText;
    this.tvSubscribedOnCount = tvSubscribedOnCount;
    this.tvSubscribedOnCountText = tvSubscribedOnCountText;
    this.tvSubscribersCount = tvSubscribersCount;
    this.tvSubscribersCountText = tvSubscribersCountText;
    this.tvUniversity = tvUniversity;
    this.tvUniversityTitle = tvUniversityTitle;
    this.tvYear = tvYear;
    this.tvYearTitle = tvYearTitle;
    this.vgRoot = vgRoot;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the CoordinatorLayout passed to bind; after inflate, this is the inflated layout
    // root, not the parent it may have been added to.
    return rootView;
  }

  @NonNull
  public static ActivityUniversityInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and is not attached
    // to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUniversityInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent but
    // leaves the view detached; attaching separately below means bind always receives the layout
    // root, never the parent that attaching through the inflater would return.
    View root = inflater.inflate(R.layout.activity_university_info, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent; if parent is null, this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUniversityInfoBinding bind(@NonNull View rootView) {
    // id is assigned just before each lookup, so when the block is left early it still holds the
    // id that was not found, for use in the error message.
    int id;
    // Any break leaves this labeled block, skips construction and falls through to the error path;
    // the block's only normal exit is the return at its end.
    missingId: {
      id = R.id.llGroups;
      // Lookups run in field order and stop at the first null, so later views are not checked; for
      // example, if llGroups is found but llPosts is not, id stays at R.id.llPosts and the
      // exception names that id.
      LinearLayout llGroups = ViewBindings.findChildViewById(rootView, id);
      if (llGroups == null) {
        break missingId;
      }

      id = R.id.llPosts;
      LinearLayout llPosts = ViewBindings.findChildViewById(rootView, id);
      if (llPosts == null) {
        break missingId;
      }

      id = R.id.llStats;
      LinearLayout llStats = ViewBindings.findChildViewById(rootView, id);
      if (llStats == null) {
        break missingId;
      }

      id = R.id.llSubscribedOn;
      LinearLayout llSubscribedOn = ViewBindings.findChildViewById(rootView, id);
      if (llSubscribedOn == null) {
        break missingId;
      }

      id = R.id.llSubscribers;
      LinearLayout llSubscribers = ViewBindings.findChildViewById(rootView, id);
      if (llSubscribers == null) {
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

      id = R.id.rlYear;
      RelativeLayout rlYear = ViewBindings.findChildViewById(rootView, id);
      if (rlYear == null) {
        break missingId;
      }

      id = R.id.rlYearTitle;
      RelativeLayout rlYearTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlYearTitle == null) {
        break missingId;
      }

      // This id comes from ru.brivavia.R, not from the imported ru.brivavia.app.R. Either way, it
      // must equal the id set in the inflated layout for the lookup to succeed.
      id = ru.brivavia.R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvDescriptionTitle;
      TextView tvDescriptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDescriptionTitle == null) {
        break missingId;
      }

      id = R.id.tvGroupsCount;
      TextView tvGroupsCount = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupsCount == null) {
        break missingId;
      }

      id = R.id.tvGroupsCountText;
      TextView tvGroupsCountText = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupsCountText == null) {
        break missingId;
      }

      id = R.id.tvPostsCount;
      TextView tvPostsCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPostsCount == null) {
        break missingId;
      }

      id = R.id.tvPostsCountText;
      TextView tvPostsCountText = ViewBindings.findChildViewById(rootView, id);
      if (tvPostsCountText == null) {
        break missingId;
      }

      id = R.id.tvSubscribedOnCount;
      TextView tvSubscribedOnCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscribedOnCount == null) {
        break missingId;
      }

      id = R.id.tvSubscribedOnCountText;
      TextView tvSubscribedOnCountText = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscribedOnCountText == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.tvSubscribersCount;
      TextView tvSubscribersCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscribersCount == null) {
        break missingId;
      }

      id = R.id.tvSubscribersCountText;
      TextView tvSubscribersCountText = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscribersCountText == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.tvUniversity;
      TextView tvUniversity = ViewBindings.findChildViewById(rootView, id);
      if (tvUniversity == null) {
        break missingId;
      }

      id = R.id.tvUniversityTitle;
      TextView tvUniversityTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvUniversityTitle == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.tvYear;
      TextView tvYear = ViewBindings.findChildViewById(rootView, id);
      if (tvYear == null) {
        break missingId;
      }

      id = R.id.tvYearTitle;
      TextView tvYearTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvYearTitle == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.vgRoot;
      NestedScrollView vgRoot = ViewBindings.findChildViewById(rootView, id);
      if (vgRoot == null) {
        break missingId;
      }

      // The cast requires the layout root to be a CoordinatorLayout; any other root type throws
      // ClassCastException here even when every child was found.
      return new ActivityUniversityInfoBinding((CoordinatorLayout) rootView, llGroups, llPosts,
          llStats, llSubscribedOn, llSubscribers, rlDescription, rlDescriptionTitle, rlUniversity,
          rlUniversityTitle, rlYear, rlYearTitle, tvDescription, tvDescriptionTitle, tvGroupsCount,
          tvGroupsCountText, tvPostsCount, tvPostsCountText, tvSubscribedOnCount,
          tvSubscribedOnCountText, tvSubscribersCount, tvSubscribersCountText, tvUniversity,
          tvUniversityTitle, tvYear, tvYearTitle, vgRoot);
    }
    // getResourceName turns the numeric id into a readable name of the form package:id/entryName
    // for the message, and throws Resources.NotFoundException if these resources do not know the
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view is reported as an unchecked NullPointerException, so callers need no try
    // block, but a layout that lacks a required id fails at bind time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
