/*
 * Holds typed references to the views of the work-info layout, so callers can read and fill them
 * without looking each one up again. An instance comes from inflate, which builds the layout tree
 * and hands it to bind, or from bind called directly on a tree that already exists. bind looks up
 * thirty-two child views in a fixed order and stops at the first one that is absent, throwing an
 * exception that names that resource. Only when every lookup succeeds does it call the private
 * constructor. The fields point at the same view objects as the bound tree, so changes made
 * through them show in that tree.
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

public final class ActivityWorkInfoBinding implements ViewBinding {
    /**
     * Top of the bound tree. It is private and reachable only through getRoot, and bind fills it
     * by casting the view it was given, so that view must be a CoordinatorLayout.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    /**
     * The five LinearLayout fields, like every public field below, are final and assigned once in
     * the constructor. Each is guaranteed non-null because bind rejects a tree that lacks any of
     * them.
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
     * The RelativeLayout fields pair a value row with its matching Title row, such as rlPosition
     * with rlPositionTitle. rlBeginning is the only one without a Title partner.
     */
    @NonNull
    public final RelativeLayout rlBeginning;

    @NonNull
    public final RelativeLayout rlDescription;

    @NonNull
    public final RelativeLayout rlDescriptionTitle;

    @NonNull
    public final RelativeLayout rlEnding;

    @NonNull
    public final RelativeLayout rlEndingTitle;

    @NonNull
    public final RelativeLayout rlPosition;

    @NonNull
    public final RelativeLayout rlPositionTitle;

    @NonNull
    public final RelativeLayout rlSubdivision;

    @NonNull
    public final RelativeLayout rlSubdivisionTitle;

    /**
     * TextView fields, bound by view ID in the same way as the layouts above.
     */
    @NonNull
    public final TextView tvBeginning;

    @NonNull
    public final TextView tvCompanyName;

    @NonNull
    public final TextView tvCompanyNameTitle;

    @NonNull
    public final TextView tvDescription;

    @NonNull
    public final TextView tvDescriptionTitle;

    @NonNull
    public final TextView tvEnding;

    @NonNull
    public final TextView tvEndingTitle;

    @NonNull
    public final TextView tvGroupsCount;

    @NonNull
    public final TextView tvGroupsCountText;

    @NonNull
    public final TextView tvPosition;

    @NonNull
    public final TextView tvPositionTitle;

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

    /**
     * Scrolling container found by ID among the root's children. It is a separate view from
     * rootView, not the root itself.
     */
    @NonNull
    public final NestedScrollView vgRoot;

    /**
     * Private, so bind is the only path that creates an instance, and every argument has already
     * been checked for null there. The order of the parameters must match the argument order in
     * bind's return statement exactly, because many share a type and a swap would compile without
     * error.
     */
    private ActivityWorkInfoBinding(@NonNull CoordinatorLayout rootView, @NonNull LinearLayout llGroups,
            @NonNull LinearLayout llPosts, @NonNull LinearLayout llStats, @NonNull LinearLayout llSubscribedOn,
            @NonNull LinearLayout llSubscribers, @NonNull RelativeLayout rlBeginning,
            @NonNull RelativeLayout rlDescription, @NonNull RelativeLayout rlDescriptionTitle,
            @NonNull RelativeLayout rlEnding, @NonNull RelativeLayout rlEndingTitle,
            @NonNull RelativeLayout rlPosition, @NonNull RelativeLayout rlPositionTitle,
            @NonNull RelativeLayout rlSubdivision, @NonNull RelativeLayout rlSubdivisionTitle,
            @NonNull TextView tvBeginning, @NonNull TextView tvCompanyName, @NonNull TextView tvCompanyNameTitle,
            @NonNull TextView tvDescription, @NonNull TextView tvDescriptionTitle, @NonNull TextView tvEnding,
            @NonNull TextView tvEndingTitle, @NonNull TextView tvGroupsCount, @NonNull TextView tvGroupsCountText,
            @NonNull TextView tvPosition, @NonNull TextView tvPositionTitle, @NonNull TextView tvPostsCount,
            @NonNull TextView tvPostsCountText, @NonNull TextView tvSubscribedOnCount,
            @NonNull TextView tvSubscribedOnCountText, @NonNull TextView tvSubscribersCount,
            @NonNull TextView tvSubscribersCountText, @NonNull NestedScrollView vgRoot) {
        this.rootView = rootView;
        this.llGroups = llGroups;
        this.llPosts = llPosts;
        this.llStats = llStats;
        this.llSubscribedOn = llSubscribedOn;
        this.llSubscribers = llSubscribers;
        this.rlBeginning = rlBeginning;
        this.rlDescription = rlDescription;
        this.rlDescriptionTitle = rlDescriptionTitle;
        this.rlEnding = rlEnding;
        this.rlEndingTitle = rlEndingTitle;
        this.rlPosition = rlPosition;
        this.rlPositionTitle = rlPositionTitle;
        this.rlSubdivision = rlSubdivision;
        this.rlSubdivisionTitle = rlSubdivisionTitle;
        this.tvBeginning = tvBeginning;
        this.tvCompanyName = tvCompanyName;
        this.tvCompanyNameTitle = tvCompanyNameTitle;
        this.tvDescription = tvDescription;
        this.tvDescriptionTitle = tvDescriptionTitle;
        this.tvEnding = tvEnding;
        this.tvEndingTitle = tvEndingTitle;
        this.tvGroupsCount = tvGroupsCount;
        this.tvGroupsCountText = tvGroupsCountText;
        this.tvPosition = tvPosition;
        this.tvPositionTitle = tvPositionTitle;
        this.tvPostsCount = tvPostsCount;
        this.tvPostsCountText = tvPostsCountText;
        this.tvSubscribedOnCount = tvSubscribedOnCount;
        this.tvSubscribedOnCountText = tvSubscribedOnCountText;
        this.tvSubscribersCount = tvSubscribersCount;
        this.tvSubscribersCountText = tvSubscribersCountText;
        this.vgRoot = vgRoot;
    }

    /**
     * Satisfies ViewBinding by returning the same CoordinatorLayout that bind cast and stored.
     */
    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Shortcut for a tree with no parent that is not attached to anything. It delegates to the
     * three-argument overload with null and false.
     */
    @NonNull
    public static ActivityWorkInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Builds the view tree, attaches it to parent when asked to, and then resolves every child
     * view through bind.
     */
    @NonNull
    public static ActivityWorkInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Always passes false to the inflater and attaches manually afterwards. This way the
        // inflater returns the inflated root itself rather than parent, and bind receives the
        // layout's own top view. A non-null parent is still passed so that its layout parameters
        // apply to the root.
        View root = inflater.inflate(R.layout.activity_work_info, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Resolves each required child of rootView by ID and wraps them all in one binding. On the
     * first absent view it throws a NullPointerException instead of returning an object with
     * missing fields.
     */
    @NonNull
    public static ActivityWorkInfoBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block and updated before each lookup, so after a break it
        // still holds the ID of the view that was not found.
        int id;
        // The labeled block replaces thirty-two nested if statements with a straight run of
        // lookups. Any "break missingId" skips the return and drops to the error path below. For
        // example, if the first four lookups succeed but llSubscribers is absent, id equals
        // R.id.llSubscribers when the break happens, and that is the name reported.
        missingId: {
            // Lookups run in a fixed order, so when several views are absent, only the first one
            // in that order is named.
            id = R.id.llGroups;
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

            id = ru.brivavia.R.id.rlBeginning;
            RelativeLayout rlBeginning = ViewBindings.findChildViewById(rootView, id);
            if (rlBeginning == null) {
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

            id = ru.brivavia.R.id.rlEndingTitle;
            RelativeLayout rlEndingTitle = ViewBindings.findChildViewById(rootView, id);
            if (rlEndingTitle == null) {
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

            id = ru.brivavia.R.id.tvBeginning;
            TextView tvBeginning = ViewBindings.findChildViewById(rootView, id);
            if (tvBeginning == null) {
                break missingId;
            }

            id = ru.brivavia.R.id.tvCompanyName;
            TextView tvCompanyName = ViewBindings.findChildViewById(rootView, id);
            if (tvCompanyName == null) {
                break missingId;
            }

            id = R.id.tvCompanyNameTitle;
            TextView tvCompanyNameTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvCompanyNameTitle == null) {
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

            id = ru.brivavia.R.id.tvEnding;
            TextView tvEnding = ViewBindings.findChildViewById(rootView, id);
            if (tvEnding == null) {
                break missingId;
            }

            id = R.id.tvEndingTitle;
            TextView tvEndingTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvEndingTitle == null) {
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

            id = ru.brivavia.R.id.vgRoot;
            NestedScrollView vgRoot = ViewBindings.findChildViewById(rootView, id);
            if (vgRoot == null) {
                break missingId;
            }

            // Reached only when all thirty-two lookups returned a view. The cast throws
            // ClassCastException if the layout's top view is not a CoordinatorLayout.
            return new ActivityWorkInfoBinding((CoordinatorLayout) rootView, llGroups, llPosts, llStats,
                    llSubscribedOn, llSubscribers, rlBeginning, rlDescription, rlDescriptionTitle, rlEnding,
                    rlEndingTitle, rlPosition, rlPositionTitle, rlSubdivision, rlSubdivisionTitle, tvBeginning,
                    tvCompanyName, tvCompanyNameTitle, tvDescription, tvDescriptionTitle, tvEnding, tvEndingTitle,
                    tvGroupsCount, tvGroupsCountText, tvPosition, tvPositionTitle, tvPostsCount, tvPostsCountText,
                    tvSubscribedOnCount, tvSubscribedOnCountText, tvSubscribersCount, tvSubscribersCountText, vgRoot);
        }
        // Turns the numeric ID left by the failed lookup into its resource name, so the message
        // says which view is absent instead of showing a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as a NullPointerException. Any caller that wants to handle a layout with missing
        // views must catch that type.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
