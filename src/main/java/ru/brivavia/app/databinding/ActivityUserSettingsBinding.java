/*
 * Holds typed references to the views of the user settings layout: a CoordinatorLayout root with
 * one LinearLayout, four RelativeLayouts, an ImageView and a TextView. inflate creates the layout
 * and hands its root to bind. bind finds each child by id, throws naming the first absent one, and
 * only then builds the holder through the private constructor.
 */
package ru.brivavia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.brivavia.app.R;

public final class ActivityUserSettingsBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final ImageView ivChevronReaders;

    @NonNull
    public final LinearLayout llBase;

    @NonNull
    public final RelativeLayout rlAboutMe;

    @NonNull
    public final RelativeLayout rlContacts;

    @NonNull
    public final RelativeLayout rlLogout;

    @NonNull
    public final RelativeLayout rlPhoto;

    @NonNull
    public final TextView tvReaders;

    private ActivityUserSettingsBinding(@NonNull CoordinatorLayout rootView,
            @NonNull ImageView ivChevronReaders, @NonNull LinearLayout llBase,
            @NonNull RelativeLayout rlAboutMe, @NonNull RelativeLayout rlContacts,
            @NonNull RelativeLayout rlLogout, @NonNull RelativeLayout rlPhoto,
            @NonNull TextView tvReaders) {
        this.rootView = rootView;
        this.ivChevronReaders = ivChevronReaders;
        this.llBase = llBase;
        this.rlAboutMe = rlAboutMe;
        this.rlContacts = rlContacts;
        this.rlLogout = rlLogout;
        this.rlPhoto = rlPhoto;
        this.tvReaders = tvReaders;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityUserSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityUserSettingsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so root is the layout's own top view; a given parent only
        // supplies layout params, and attaching happens next only when asked.
        View root = inflater.inflate(R.layout.activity_user_settings, parent, false);
        // parent must be non-null when attachToParent is true, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The root itself is not looked up. It must be a CoordinatorLayout, or the cast in the return
     * throws ClassCastException after all seven lookups have passed.
     */
    @NonNull
    public static ActivityUserSettingsBinding bind(@NonNull View rootView) {
        // On a missing view, id holds the id of the lookup that failed.
        int id;
        missingId: {
            // Lookups run in field order and the first failure wins: a tree lacking both
            // rlContacts and rlLogout is reported as missing rlContacts.
            id = R.id.ivChevronReaders;
            ImageView ivChevronReaders = ViewBindings.findChildViewById(rootView, id);
            if (ivChevronReaders == null) {
                break missingId;
            }

            id = ru.brivavia.R.id.llBase;
            LinearLayout llBase = ViewBindings.findChildViewById(rootView, id);
            if (llBase == null) {
                break missingId;
            }

            id = ru.brivavia.R.id.rlAboutMe;
            RelativeLayout rlAboutMe = ViewBindings.findChildViewById(rootView, id);
            if (rlAboutMe == null) {
                break missingId;
            }

            id = ru.brivavia.R.id.rlContacts;
            RelativeLayout rlContacts = ViewBindings.findChildViewById(rootView, id);
            if (rlContacts == null) {
                break missingId;
            }

            id = ru.brivavia.R.id.rlLogout;
            RelativeLayout rlLogout = ViewBindings.findChildViewById(rootView, id);
            if (rlLogout == null) {
                break missingId;
            }

            id = ru.brivavia.R.id.rlPhoto;
            RelativeLayout rlPhoto = ViewBindings.findChildViewById(rootView, id);
            if (rlPhoto == null) {
                break missingId;
            }

            id = ru.brivavia.R.id.tvReaders;
            TextView tvReaders = ViewBindings.findChildViewById(rootView, id);
            if (tvReaders == null) {
                break missingId;
            }

            return new ActivityUserSettingsBinding((CoordinatorLayout) rootView, ivChevronReaders,
                    llBase, rlAboutMe, rlContacts, rlLogout, rlPhoto, tvReaders);
        }
        // getResourceName turns the failed id back into its package:type/entry name so the message
        // names the view; it throws Resources.NotFoundException if the id is not in these
        // resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
