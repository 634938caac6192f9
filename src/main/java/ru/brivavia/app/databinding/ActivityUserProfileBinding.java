/*
 * Binds the views of the user profile layout into one immutable holder, so callers reach them
 * through typed fields instead of repeated lookups. Callers can call inflate, which inflates
 * R.layout.activity_user_profile, optionally adds it to a parent and then calls bind. They can
 * also call bind directly on a view tree they already hold. bind looks up each required child by
 * id in a fixed order and stops at the first one that is absent, throwing with that id's resource
 * name. Only when all are found does the private constructor store the references; the root must
 * be a CoordinatorLayout, because it is cast to one.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;

import ru.brivavia.app.R;

public final class ActivityUserProfileBinding implements ViewBinding {
    /**
     * Same object as vgRoot; kept private and handed out through getRoot to meet the ViewBinding
     * interface.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final AppBarLayout ablProfile;

    @NonNull
    public final Button btnFollow;

    @NonNull
    public final Button btnNewPost;

    @NonNull
    public final Button btnUnFollow;

    @NonNull
    public final Button btnViewMore;

    @NonNull
    public final Button btnWriteMessage;

    @NonNull
    public final LinearLayout changeStatus;

    @NonNull
    public final LinearLayoutCompat collapsingToolbar;

    @NonNull
    public final SimpleDraweeView ivAvatar;

    @NonNull
    public final ImageView ivChevronWho;

    @NonNull
    public final ImageView ivPhotolayer;

    @NonNull
    public final TextView rlBlocked;

    @NonNull
    public final RelativeLayout rlSubscribers;

    @NonNull
    public final RecyclerView rvSubscribers;

    @NonNull
    public final TextView setStatus;

    @NonNull
    public final ConstraintLayout toolbarLayout;

    @NonNull
    public final TextView tvCity;

    @NonNull
    public final TextView tvDivision;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvPosition;

    @NonNull
    public final TextView tvStatusIcon;

    @NonNull
    public final TextView tvStatusText;

    @NonNull
    public final TextView tvSubscribersCount;

    @NonNull
    public final TextView tvSubscribersTitle;

    @NonNull
    public final LinearLayout userActions;

    @NonNull
    public final LinearLayout userInfoLayout;

    /**
     * Not looked up by id: bind fills it with the root view itself, so it is always the same
     * object that getRoot returns.
     */
    @NonNull
    public final CoordinatorLayout vgRoot;

    @NonNull
    public final View viewDivider;

    @NonNull
    public final ViewPager vpProfile;

    /**
     * Private, so instances come only from bind, which has already null-checked every view; the
     * constructor just copies references and checks nothing itself.
     */
    private ActivityUserProfileBinding(@NonNull CoordinatorLayout rootView,
            @NonNull AppBarLayout ablProfile, @NonNull Button btnFollow,
            @NonNull Button btnNewPost, @NonNull Button btnUnFollow, @NonNull Button btnViewMore,
            @NonNull Button btnWriteMessage, @NonNull LinearLayout changeStatus,
            @NonNull LinearLayoutCompat collapsingToolbar, @NonNull SimpleDraweeView ivAvatar,
            @NonNull ImageView ivChevronWho, @NonNull ImageView ivPhotolayer,
            @NonNull TextView rlBlocked, @NonNull RelativeLayout rlSubscribers,
            @NonNull RecyclerView rvSubscribers, @NonNull TextView setStatus,
            @NonNull ConstraintLayout toolbarLayout, @NonNull TextView tvCity,
            @NonNull TextView tvDivision, @NonNull TextView tvName, @NonNull TextView tvPosition,
            @NonNull TextView tvStatusIcon, @NonNull TextView tvStatusText,
            @NonNull TextView tvSubscribersCount, @NonNull TextView tvSubscribersTitle,
            @NonNull LinearLayout userActions, @NonNull LinearLayout userInfoLayout,
            @NonNull CoordinatorLayout vgRoot, @NonNull View viewDivider,
            @NonNull ViewPager vpProfile) {
        this.rootView = rootView;
        this.ablProfile = ablProfile;
        this.btnFollow = btnFollow;
        this.btnNewPost = btnNewPost;
        this.btnUnFollow = btnUnFollow;
        this.btnViewMore = btnViewMore;
        this.btnWriteMessage = btnWriteMessage;
        this.changeStatus = changeStatus;
        this.collapsingToolbar = collapsingToolbar;
        this.ivAvatar = ivAvatar;
        this.ivChevronWho = ivChevronWho;
        this.ivPhotolayer = ivPhotolayer;
        this.rlBlocked = rlBlocked;
        this.rlSubscribers = rlSubscribers;
        this.rvSubscribers = rvSubscribers;
        this.setStatus = setStatus;
        this.toolbarLayout = toolbarLayout;
        this.tvCity = tvCity;
        this.tvDivision = tvDivision;
        this.tvName = tvName;
        this.tvPosition = tvPosition;
        this.tvStatusIcon = tvStatusIcon;
        this.tvStatusText = tvStatusText;
        this.tvSubscribersCount = tvSubscribersCount;
        this.tvSubscribersTitle = tvSubscribersTitle;
        this.userActions = userActions;
        this.userInfoLayout = userInfoLayout;
        this.vgRoot = vgRoot;
        this.viewDivider = viewDivider;
        this.vpProfile = vpProfile;
    }

    /**
     * Returns the outermost view of the layout, the one to place on screen or into another
     * hierarchy.
     */
    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityUserProfileBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root gets no layout params from a container and is attached
        // nowhere; the caller must place getRoot itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityUserProfileBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false, and a non-null parent is used only to build
        // layout params for the root. Attaching by hand below keeps root as the layout's own top
        // view, which bind needs, instead of the parent that LayoutInflater returns when it
        // attaches.
        View root = inflater.inflate(R.layout.activity_user_profile, parent, false);
        // When attachToParent is true, parent must not be null, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after attaching, so if a required view is absent the root has already been
        // added to parent when the exception is thrown.
        return bind(root);
    }

    @NonNull
    public static ActivityUserProfileBinding bind(@NonNull View rootView) {
        // On a missing view, id holds the id of the lookup that failed.
        int id;
        // The labelled block gives one shared exit: any failed lookup breaks out to the throw
        // below, and only a full pass reaches the return inside it.
        missingId: {
            id = R.id.ablProfile;
            // findChildViewById searches below rootView, not rootView itself, and its generic
            // result is cast to the declared type on assignment. A view with the right id but
            // another class therefore throws ClassCastException here instead of breaking out.
            AppBarLayout ablProfile = ViewBindings.findChildViewById(rootView, id);
            if (ablProfile == null) {
                break missingId;
            }

            // This id and many later ones come from ru.brivavia.R rather than the imported R. A
            // lookup finds a view only if the id value matches the one set in the inflated layout.
            id = ru.brivavia.R.id.btnFollow;
            Button btnFollow = ViewBindings.findChildViewById(rootView, id);
            if (btnFollow == null) {
                break missingId;
            }

            id = ru.brivavia.R.id.btnNewPost;
            Button btnNewPost = ViewBindings.findChildViewById(rootView, id);
            if (btnNewPost == null) {
                break missingId;
            }

            id = ru.brivavia.R.id.btnUnFollow;
            Button btnUnFollow = ViewBindings.findChildViewById(rootView, id);
            if (btnUnFollow == null) {
                break missingId;
            }

            id = ru.brivavia.R.id.btnViewMore;
            Button btnViewMore = ViewBindings.findChildViewById(rootView, id);
            if (btnViewMore == null) {
                break missingId;
            }

            id = ru.brivavia.R.id.btnWriteMessage;
            Button btnWriteMessage = ViewBindings.findChildViewById(rootView, id);
            if (btnWriteMessage == null) {
                break missingId;
            }

            id = ru.brivavia.R.id.changeStatus;
            LinearLayout changeStatus = ViewBindings.findChildViewById(rootView, id);
            if (changeStatus == null) {
                break missingId;
            }

            id = R.id.collapsing_toolbar;
            LinearLayoutCompat collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
            if (collapsingToolbar == null) {
                break missingId;
            }

            // Held as a SimpleDraweeView, so the layout must declare that class or a subclass of
            // it for this id.
            id = ru.brivavia.R.id.ivAvatar;
            SimpleDraweeView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.ivChevronWho;
            ImageView ivChevronWho = ViewBindings.findChildViewById(rootView, id);
            if (ivChevronWho == null) {
                break missingId;
            }

            id = ru.brivavia.R.id.ivPhotolayer;
            ImageView ivPhotolayer = ViewBindings.findChildViewById(rootView, id);
            if (ivPhotolayer == null) {
                break missingId;
            }

            id = ru.brivavia.R.id.rlBlocked;
            TextView rlBlocked = ViewBindings.findChildViewById(rootView, id);
            if (rlBlocked == null) {
                break missingId;
            }

            id = ru.brivavia.R.id.rlSubscribers;
            RelativeLayout rlSubscribers = ViewBindings.findChildViewById(rootView, id);
            if (rlSubscribers == null) {
                break missingId;
            }

            id = ru.brivavia.R.id.rvSubscribers;
            RecyclerView rvSubscribers = ViewBindings.findChildViewById(rootView, id);
            if (rvSubscribers == null) {
                break missingId;
            }

            id = ru.brivavia.R.id.setStatus;
            TextView setStatus = ViewBindings.findChildViewById(rootView, id);
            if (setStatus == null) {
                break missingId;
            }

            id = R.id.toolbar_layout;
            ConstraintLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
            if (toolbarLayout == null) {
                break missingId;
            }

            id = ru.brivavia.R.id.tvCity;
            TextView tvCity = ViewBindings.findChildViewById(rootView, id);
            if (tvCity == null) {
                break missingId;
            }

            id = ru.brivavia.R.id.tvDivision;
            TextView tvDivision = ViewBindings.findChildViewById(rootView, id);
            if (tvDivision == null) {
                break missingId;
            }

            id = ru.brivavia.R.id.tvName;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = ru.brivavia.R.id.tvPosition;
            TextView tvPosition = ViewBindings.findChildViewById(rootView, id);
            if (tvPosition == null) {
                break missingId;
            }

            id = ru.brivavia.R.id.tvStatusIcon;
            TextView tvStatusIcon = ViewBindings.findChildViewById(rootView, id);
            if (tvStatusIcon == null) {
                break missingId;
            }

            id = ru.brivavia.R.id.tvStatusText;
            TextView tvStatusText = ViewBindings.findChildViewById(rootView, id);
            if (tvStatusText == null) {
                break missingId;
            }

            id = ru.brivavia.R.id.tvSubscribersCount;
            TextView tvSubscribersCount = ViewBindings.findChildViewById(rootView, id);
            if (tvSubscribersCount == null) {
                break missingId;
            }

            id = R.id.tvSubscribersTitle;
            TextView tvSubscribersTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSubscribersTitle == null) {
                break missingId;
            }

            id = R.id.userActions;
            LinearLayout userActions = ViewBindings.findChildViewById(rootView, id);
            if (userActions == null) {
                break missingId;
            }

            id = R.id.userInfoLayout;
            LinearLayout userInfoLayout = ViewBindings.findChildViewById(rootView, id);
            if (userInfoLayout == null) {
                break missingId;
            }

            // The root is not searched for; it is reused as vgRoot. This cast runs before the last
            // two lookups, so a root of another type throws ClassCastException even when every
            // child exists.
            CoordinatorLayout vgRoot = (CoordinatorLayout) rootView;

            id = ru.brivavia.R.id.viewDivider;
            View viewDivider = ViewBindings.findChildViewById(rootView, id);
            if (viewDivider == null) {
                break missingId;
            }

            id = ru.brivavia.R.id.vpProfile;
            ViewPager vpProfile = ViewBindings.findChildViewById(rootView, id);
            if (vpProfile == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded, so each argument is non-null as the
            // @NonNull fields require; rootView is cast again and passed both as the private root
            // and as vgRoot.
            return new ActivityUserProfileBinding((CoordinatorLayout) rootView, ablProfile,
                    btnFollow, btnNewPost, btnUnFollow, btnViewMore, btnWriteMessage, changeStatus,
                    collapsingToolbar, ivAvatar, ivChevronWho, ivPhotolayer, rlBlocked,
                    rlSubscribers, rvSubscribers, setStatus, toolbarLayout, tvCity, tvDivision,
                    tvName, tvPosition, tvStatusIcon, tvStatusText, tvSubscribersCount,
                    tvSubscribersTitle, userActions, userInfoLayout, vgRoot, viewDivider, vpProfile);
        }
        // Example: if no view carries the tvCity id, id is ru.brivavia.R.id.tvCity and the message
        // ends with that id's full name in the package:type/entry form that getResourceName
        // returns. If the id is unknown to these resources, getResourceName throws
        // Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null keeps bind's @NonNull contract: callers fail at once,
        // naming the first missing view in lookup order, rather than meeting a null field later.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
