/*
 * Wraps the user-information layout and keeps a direct reference to each of its named child views,
 * so callers reach them without repeated id lookups. Instances come only from the static methods.
 * inflate builds the view tree from the layout resource, optionally attaches it to a parent, and
 * hands the root to bind. bind looks up every required view by id and calls the private
 * constructor only if all of them are found; otherwise it throws, naming the first id that failed.
 * The layout's root must be a CoordinatorLayout, because bind casts it, and every field is final
 * and non-null once an instance exists.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.brivavia.app.R;

/**
 * Holds one final, non-null reference per named view of the layout. References are assigned once
 * in the constructor and never change, so the object stays tied to the single view tree that bind
 * received.
 */
public final class FragmentUserInformationBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind passes the same cast root for both this field and vgBase, so the two
   * always point to one object.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * The five LinearLayouts prefixed ll are each found by id under the root in bind. None of them
   * is the root itself.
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

  /**
   * The RelativeLayout fields are each resolved through findChildViewById in bind, in the same
   * order as they are declared here.
   */
  @NonNull
  public final RelativeLayout rlAwardsTitle;

  @NonNull
  public final RelativeLayout rlBirthday;

  @NonNull
  public final RelativeLayout rlDescription;

  @NonNull
  public final RelativeLayout rlDescriptionTitle;

  @NonNull
  public final RelativeLayout rlNoAwards;

  @NonNull
  public final RelativeLayout rlPosition;

  @NonNull
  public final RelativeLayout rlPositionTitle;

  @NonNull
  public final RelativeLayout rlSubdivision;

  @NonNull
  public final RelativeLayout rlSubdivisionTitle;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final RelativeLayout rlTitleBirthday;

  /**
   * The only RecyclerView in the binding. bind only checks that it exists; no adapter or layout
   * manager is set here, so whoever uses it must configure it.
   */
  @NonNull
  public final RecyclerView rvAwards;

  /**
   * The TextView fields hold whatever the layout defines until callers change them. bind checks
   * that each one exists, not what it contains.
   */
  @NonNull
  public final TextView tvAwardsAction;

  @NonNull
  public final TextView tvAwardsTitle;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvDescriptionTitle;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvFacebook;

  @NonNull
  public final TextView tvGroupsCount;

  @NonNull
  public final TextView tvGroupsCountText;

  @NonNull
  public final TextView tvLinkedin;

  @NonNull
  public final TextView tvMobilePhone;

  @NonNull
  public final TextView tvPosition;

  @NonNull
  public final TextView tvPositionTitle;

  @NonNull
  public final TextView tvPostsCount;

  @NonNull
  public final TextView tvPostsCountText;

  @NonNull
  public final TextView tvSkype;

  @NonNull
  public final TextView tvSubdivision;

  @NonNull
  public final TextView tvSubdivisionTitle;

  @NonNull
  public final TextView tvSubscribedOnCount;

  @NonNull
  public final TextView tvSubscribedOnCountText;

  @NonNull
  public final TextView tvSubscribersCount;

  @NonNull
  public final TextView tvSubscribersCountText;

  @NonNull
  public final TextView tvTelegram;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleBirthday;

  @NonNull
  public final TextView tvTwitter;

  @NonNull
  public final TextView tvVkontakte;

  @NonNull
  public final TextView tvWorkPhone;

  /**
   * The LinearLayouts prefixed vg are looked up by id like the others, except vgBase, which is
   * never searched for.
   */
  @NonNull
  public final LinearLayout vgAwards;

  /**
   * Not found by id. bind assigns the cast root view itself, so vgBase == getRoot() for every
   * instance.
   */
  @NonNull
  public final CoordinatorLayout vgBase;

  @NonNull
  public final LinearLayout vgEmail;

  @NonNull
  public final LinearLayout vgFacebook;

  @NonNull
  public final LinearLayout vgLinkedin;

  @NonNull
  public final LinearLayout vgMobilePhone;

  /**
   * Unlike vgBase, this scroll container is located by id among the root's descendants, so it is a
   * separate view below the CoordinatorLayout.
   */
  @NonNull
  public final NestedScrollView vgRoot;

  @NonNull
  public final LinearLayout vgSkype;

  @NonNull
  public final LinearLayout vgTelegram;

  @NonNull
  public final LinearLayout vgTwitter;

  @NonNull
  public final LinearLayout vgVkontakte;

  @NonNull
  public final LinearLayout vgWorkPhone;

  /**
   * Reached only from bind after every lookup has succeeded, so no argument is re-checked here.
   * Arguments are positional, and many of them share a type. Swapping two TextView parameters in
   * bind's call would still compile but wire the wrong view to a field, so the parameter order,
   * the call in bind and the assignments below must change together.
   */
  private FragmentUserInformationBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout llGroups, @NonNull LinearLayout llPosts, @NonNull LinearLayout llStats,
      @NonNull LinearLayout llSubscribedOn, @NonNull LinearLayout llSubscribers,
      @NonNull RelativeLayout rlAwardsTitle, @NonNull RelativeLayout rlBirthday,
      @NonNull RelativeLayout rlDescription, @NonNull RelativeLayout rlDescriptionTitle,
      @NonNull RelativeLayout rlNoAwards, @NonNull RelativeLayout rlPosition,
      @NonNull RelativeLayout rlPositionTitle, @NonNull RelativeLayout rlSubdivision,
      @NonNull RelativeLayout rlSubdivisionTitle, @NonNull RelativeLayout rlTitle,
      @NonNull RelativeLayout rlTitleBirthday, @NonNull RecyclerView rvAwards,
      @NonNull TextView tvAwardsAction, @NonNull TextView tvAwardsTitle,
      @NonNull TextView tvDescription, @NonNull TextView tvDescriptionTitle,
      @NonNull TextView tvEmail, @NonNull TextView tvFacebook, @NonNull TextView tvGroupsCount,
      @NonNull TextView tvGroupsCountText, @NonNull TextView tvLinkedin,
      @NonNull TextView tvMobilePhone, @NonNull TextView tvPosition,
      @NonNull TextView tvPositionTitle, @NonNull TextView tvPostsCount,
      @NonNull TextView tvPostsCountText, @NonNull TextView tvSkype,
      @NonNull TextView tvSubdivision, @NonNull TextView tvSubdivisionTitle,
      @NonNull TextView tvSubscribedOnCount, @NonNull TextView tvSubscribedOnCountText,
      @NonNull TextView tvSubscribersCount, @NonNull TextView tvSubscribersCountText,
      @NonNull TextView tvTelegram, @NonNull TextView tvTitle, @NonNull TextView tvTitleBirthday,
      @NonNull TextView tvTwitter, @NonNull TextView tvVkontakte, @NonNull TextView tvWorkPhone,
      @NonNull LinearLayout vgAwards, @NonNull CoordinatorLayout vgBase,
      @NonNull LinearLayout vgEmail, @NonNull LinearLayout vgFacebook,
      @NonNull LinearLayout vgLinkedin, @NonNull LinearLayout vgMobilePhone,
      @NonNull NestedScrollView vgRoot, @NonNull LinearLayout vgSkype,
      @NonNull LinearLayout vgTelegram, @NonNull LinearLayout vgTwitter,
      @NonNull LinearLayout vgVkontakte, @NonNull LinearLayout vgWorkPhone) {
    // The root is kept privately and exposed through getRoot. The same object is also stored
    // publicly as vgBase, further down.
    this.rootView = rootView;
    this.llGroups = llGroups;
    this.llPosts = llPosts;
    this.llStats = llStats;
    this.llSubscribedOn = llSubscribedOn;
    this.llSubscribers = llSubscribers;
    this.rlAwardsTitle = rlAwardsTitle;
    this.rlBirthday = rlBirthday;
    this.rlDescription = rlDescription;
    this.rlDescriptionTitle = rlDescriptionTitle;
    this.rlNoAwards = rlNoAwards;
    this.rlPosition = rlPosition;
    this.rlPositionTitle = rlPositionTitle;
    this.rlSubdivision = rlSubdivision;
    this.rlSubdivisionTitle = rlSubdivisionTitle;
    this.rlTitle = rlTitle;
    this.rlTitleBirthday = rlTitleBirthday;
    this.rvAwards = rvAwards;
    this.tvAwardsAction = tvAwardsAction;
    this.tvAwardsTitle = tvAwardsTitle;
    this.tvDescription = tvDescription;
    this.tvDescriptionTitle = tvDescriptionTitle;
    this.tvEmail = tvEmail;
    this.tvFacebook = tvFacebook;
    this.tvGroupsCount = tvGroupsCount;
    this.tvGroupsCountText = tvGroupsCountText;
    this.tvLinkedin = tvLinkedin;
    this.tvMobilePhone = tvMobilePhone;
    this.tvPosition = tvPosition;
    this.tvPositionTitle = tvPositionTitle;
    this.tvPostsCount = tvPostsCount;
    this.tvPostsCountText = tvPostsCountText;
    this.tvSkype = tvSkype;
    this.tvSubdivision = tvSubdivision;
    this.tvSubdivisionTitle = tvSubdivisionTitle;
    this.tvSubscribedOnCount = tvSubscribedOnCount;
    this.tvSubscribedOnCountText = tvSubscribedOnCountText;
    this.tvSubscribersCount = tvSubscribersCount;
    this.tvSubscribersCountText = tvSubscribersCountText;
    this.tvTelegram = tvTelegram;
    this.tvTitle = tvTitle;
    this.tvTitleBirthday = tvTitleBirthday;
    this.tvTwitter = tvTwitter;
    this.tvVkontakte = tvVkontakte;
    this.tvWorkPhone = tvWorkPhone;
    this.vgAwards = vgAwards;
    this.vgBase = vgBase;
    this.vgEmail = vgEmail;
    this.vgFacebook = vgFacebook;
    this.vgLinkedin = vgLinkedin;
    this.vgMobilePhone = vgMobilePhone;
    this.vgRoot = vgRoot;
    this.vgSkype = vgSkype;
    this.vgTelegram = vgTelegram;
    this.vgTwitter = vgTwitter;
    this.vgVkontakte = vgVkontakte;
    this.vgWorkPhone = vgWorkPhone;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the CoordinatorLayout that bind cast from its argument, the same reference held in
    // vgBase.
    return rootView;
  }

  @NonNull
  public static FragmentUserInformationBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false. Because the inflater has no parent,
    // the layout's root layout attributes are not turned into LayoutParams, and the caller must
    // add the returned root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when the caller asks for attachment. With
    // true, LayoutInflater.inflate would return the parent instead of the layout's own root, and
    // bind needs the layout's root. Passing parent still lets the inflater build matching
    // LayoutParams for the root.
    View root = inflater.inflate(R.layout.fragment_user_information, parent, false);
    // Attachment is done by hand after inflation. attachToParent true needs a non-null parent;
    // with null here, addView is invoked on null and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment. If a required view is missing, the exception is thrown while
    // the root is already added to parent.
    return bind(root);
  }

  /**
   * Turns an existing view tree into a binding. Required: rootView must be a CoordinatorLayout,
   * and every id below must be found among its descendants. The lookups run in a fixed order and
   * stop at the first failure, so the cast at vgBase is reached only after every earlier view has
   * been found.
   */
  @NonNull
  public static FragmentUserInformationBinding bind(@NonNull View rootView) {
    // Updated before each lookup. When a lookup fails and the block is left, id still holds the id
    // that just failed, and the error message is built from it.
    int id;
    // Labelled block: any break jumps past the return to the error path at its end. Falling
    // through to the end of the block is not possible, because the block finishes with a return.
    missingId: {
      id = R.id.llGroups;
      // findChildViewById returns null when no descendant of rootView carries the id. Each null is
      // turned into a break, not thrown directly, so one error path serves all lookups.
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

      // Lookups run in the same order as the constructor's parameters. If both rlAwardsTitle and
      // rvAwards were absent, only rlAwardsTitle would be reported, because the first break ends
      // the search.
      id = R.id.rlAwardsTitle;
      RelativeLayout rlAwardsTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlAwardsTitle == null) {
        break missingId;
      }

      // Some ids resolve through ru.brivavia.R and others through the imported R of this package.
      // Moving or renaming a view's id must keep it reachable in the class this line names, or
      // this will not compile.
      id = ru.brivavia.R.id.rlBirthday;
      RelativeLayout rlBirthday = ViewBindings.findChildViewById(rootView, id);
      if (rlBirthday == null) {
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

      id = ru.brivavia.R.id.rlNoAwards;
      RelativeLayout rlNoAwards = ViewBindings.findChildViewById(rootView, id);
      if (rlNoAwards == null) {
        break missingId;
      }

      id = R.id.rlPosition;
      RelativeLayout rlPosition = ViewBindings.findChildViewById(rootView, id);
      if (rlPosition == null) {
        break missingId;
      }

      id = R.id.rlPositionTitle;
      RelativeLayout rlPositionTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlPositionTitle == null) {
        break missingId;
      }

      id = R.id.rlSubdivision;
      RelativeLayout rlSubdivision = ViewBindings.findChildViewById(rootView, id);
      if (rlSubdivision == null) {
        break missingId;
      }

      id = R.id.rlSubdivisionTitle;
      RelativeLayout rlSubdivisionTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlSubdivisionTitle == null) {
        break missingId;
      }

      id = R.id.rlTitle;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.rlTitleBirthday;
      RelativeLayout rlTitleBirthday = ViewBindings.findChildViewById(rootView, id);
      if (rlTitleBirthday == null) {
        break missingId;
      }

      // Declared as RecyclerView. findChildViewById is generic, so the result is cast to the
      // declared type without a check here. A view with this id of another class would fail only
      // when the value is cast, not with the missing-view message.
      id = ru.brivavia.R.id.rvAwards;
      RecyclerView rvAwards = ViewBindings.findChildViewById(rootView, id);
      if (rvAwards == null) {
        break missingId;
      }

      id = R.id.tvAwardsAction;
      TextView tvAwardsAction = ViewBindings.findChildViewById(rootView, id);
      if (tvAwardsAction == null) {
        break missingId;
      }

      id = R.id.tvAwardsTitle;
      TextView tvAwardsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAwardsTitle == null) {
        break missingId;
      }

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

      // The contact TextViews and their vg containers are looked up separately, so the layout must
      // define both ids for every entry. For example, tvEmail found but vgEmail absent still ends
      // in the missing-view exception, naming vgEmail.
      id = ru.brivavia.R.id.tvEmail;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.tvFacebook;
      TextView tvFacebook = ViewBindings.findChildViewById(rootView, id);
      if (tvFacebook == null) {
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

      id = ru.brivavia.R.id.tvLinkedin;
      TextView tvLinkedin = ViewBindings.findChildViewById(rootView, id);
      if (tvLinkedin == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.tvMobilePhone;
      TextView tvMobilePhone = ViewBindings.findChildViewById(rootView, id);
      if (tvMobilePhone == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.tvPosition;
      TextView tvPosition = ViewBindings.findChildViewById(rootView, id);
      if (tvPosition == null) {
        break missingId;
      }

      id = R.id.tvPositionTitle;
      TextView tvPositionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPositionTitle == null) {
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

      id = ru.brivavia.R.id.tvSkype;
      TextView tvSkype = ViewBindings.findChildViewById(rootView, id);
      if (tvSkype == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.tvSubdivision;
      TextView tvSubdivision = ViewBindings.findChildViewById(rootView, id);
      if (tvSubdivision == null) {
        break missingId;
      }

      id = R.id.tvSubdivisionTitle;
      TextView tvSubdivisionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubdivisionTitle == null) {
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

      id = ru.brivavia.R.id.tvTelegram;
      TextView tvTelegram = ViewBindings.findChildViewById(rootView, id);
      if (tvTelegram == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTitleBirthday;
      TextView tvTitleBirthday = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleBirthday == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.tvTwitter;
      TextView tvTwitter = ViewBindings.findChildViewById(rootView, id);
      if (tvTwitter == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.tvVkontakte;
      TextView tvVkontakte = ViewBindings.findChildViewById(rootView, id);
      if (tvVkontakte == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.tvWorkPhone;
      TextView tvWorkPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkPhone == null) {
        break missingId;
      }

      // vgAwards is the last lookup before the root cast. Any missing id up to here is reported by
      // name before a wrong root type could surface.
      id = ru.brivavia.R.id.vgAwards;
      LinearLayout vgAwards = ViewBindings.findChildViewById(rootView, id);
      if (vgAwards == null) {
        break missingId;
      }

      // No lookup and no null check. If rootView is not a CoordinatorLayout, this throws
      // ClassCastException instead of the missing-view message, and the lookups after it are never
      // reached.
      CoordinatorLayout vgBase = (CoordinatorLayout) rootView;

      id = ru.brivavia.R.id.vgEmail;
      LinearLayout vgEmail = ViewBindings.findChildViewById(rootView, id);
      if (vgEmail == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.vgFacebook;
      LinearLayout vgFacebook = ViewBindings.findChildViewById(rootView, id);
      if (vgFacebook == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.vgLinkedin;
      LinearLayout vgLinkedin = ViewBindings.findChildViewById(rootView, id);
      if (vgLinkedin == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.vgMobilePhone;
      LinearLayout vgMobilePhone = ViewBindings.findChildViewById(rootView, id);
      if (vgMobilePhone == null) {
        break missingId;
      }

      // Searched like the other ids, even though its name resembles the root. It must be a
      // NestedScrollView somewhere under the CoordinatorLayout, not the root itself.
      id = ru.brivavia.R.id.vgRoot;
      NestedScrollView vgRoot = ViewBindings.findChildViewById(rootView, id);
      if (vgRoot == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.vgSkype;
      LinearLayout vgSkype = ViewBindings.findChildViewById(rootView, id);
      if (vgSkype == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.vgTelegram;
      LinearLayout vgTelegram = ViewBindings.findChildViewById(rootView, id);
      if (vgTelegram == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.vgTwitter;
      LinearLayout vgTwitter = ViewBindings.findChildViewById(rootView, id);
      if (vgTwitter == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.vgVkontakte;
      LinearLayout vgVkontakte = ViewBindings.findChildViewById(rootView, id);
      if (vgVkontakte == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.vgWorkPhone;
      LinearLayout vgWorkPhone = ViewBindings.findChildViewById(rootView, id);
      if (vgWorkPhone == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null. rootView is cast again for the rootView
      // field; the cast cannot fail here, since the same cast already succeeded for vgBase.
      return new FragmentUserInformationBinding((CoordinatorLayout) rootView, llGroups, llPosts,
          llStats, llSubscribedOn, llSubscribers, rlAwardsTitle, rlBirthday, rlDescription,
          rlDescriptionTitle, rlNoAwards, rlPosition, rlPositionTitle, rlSubdivision,
          rlSubdivisionTitle, rlTitle, rlTitleBirthday, rvAwards, tvAwardsAction, tvAwardsTitle,
          tvDescription, tvDescriptionTitle, tvEmail, tvFacebook, tvGroupsCount, tvGroupsCountText,
          tvLinkedin, tvMobilePhone, tvPosition, tvPositionTitle, tvPostsCount, tvPostsCountText,
          tvSkype, tvSubdivision, tvSubdivisionTitle, tvSubscribedOnCount, tvSubscribedOnCountText,
          tvSubscribersCount, tvSubscribersCountText, tvTelegram, tvTitle, tvTitleBirthday,
          tvTwitter, tvVkontakte, tvWorkPhone, vgAwards, vgBase, vgEmail, vgFacebook, vgLinkedin,
          vgMobilePhone, vgRoot, vgSkype, vgTelegram, vgTwitter, vgVkontakte, vgWorkPhone);
    }
    // Reached only through a break. getResourceName returns the full name in package:type/entry
    // form, which makes the message name the exact missing id. If id were not a known resource,
    // this call would throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as NullPointerException carrying the resource name, not as a null
    // field. Callers that wrap inflate or bind should expect this exception when the layout and
    // this class disagree.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
