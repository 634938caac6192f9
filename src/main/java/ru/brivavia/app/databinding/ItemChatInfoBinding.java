/*
 * Binds the item_chat_info row, a ConstraintLayout holding an author photo, a dots icon, an
 * online-status icon and four text views for admin mark, position, subdivision and name, to typed
 * fields. inflate builds the tree and passes it to bind, which casts the root once and looks up
 * seven children by id in a fixed order. The first absent child ends the lookup with a
 * NullPointerException that names it; otherwise the private constructor stores all nine
 * references. The root is exposed both through getRoot and through relativeLayout2.
 */
package ru.brivavia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import ru.brivavia.app.R;

public final class ItemChatInfoBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind casts the view it receives to ConstraintLayout, so any other root
     * type fails with ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final SimpleDraweeView authorPhoto;

    @NonNull
    public final ImageView ivDots;

    @NonNull
    public final ImageView ivOnlineStatus;

    /**
     * Same object as rootView, taken by cast in bind because the child lookup only searches below
     * the root.
     */
    @NonNull
    public final ConstraintLayout relativeLayout2;

    @NonNull
    public final TextView tvGroupAdmin;

    @NonNull
    public final TextView tvPosition;

    @NonNull
    public final TextView tvSubdivision;

    @NonNull
    public final TextView username;

    /**
     * Private, and reached only from bind once every lookup has returned a view, so none of the
     * nine arguments is null.
     */
    private ItemChatInfoBinding(@NonNull ConstraintLayout rootView, @NonNull SimpleDraweeView authorPhoto,
                                @NonNull ImageView ivDots, @NonNull ImageView ivOnlineStatus,
                                @NonNull ConstraintLayout relativeLayout2, @NonNull TextView tvGroupAdmin,
                                @NonNull TextView tvPosition, @NonNull TextView tvSubdivision,
                                @NonNull TextView username) {
        this.rootView = rootView;
        this.authorPhoto = authorPhoto;
        this.ivDots = ivDots;
        this.ivOnlineStatus = ivOnlineStatus;
        this.relativeLayout2 = relativeLayout2;
        this.tvGroupAdmin = tvGroupAdmin;
        this.tvPosition = tvPosition;
        this.tvSubdivision = tvSubdivision;
        this.username = username;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemChatInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemChatInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                              boolean attachToParent) {
        // false keeps the inflater from attaching the row, so it returns the row itself for bind,
        // while parent, if given, still shapes its layout parameters.
        View root = inflater.inflate(R.layout.item_chat_info, parent, false);
        // Requires a non-null parent whenever attachToParent is true, because addView is called on
        // it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemChatInfoBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id first, so a break out of this block leaves id naming the missing
        // view; if tvPosition were absent, id would hold the tvPosition id when the exception is
        // built.
        missingId: {
            id = ru.brivavia.R.id.authorPhoto;
            // findChildViewById returns null when no descendant of the root has the id, and that
            // null sends control to the exception below.
            SimpleDraweeView authorPhoto = ViewBindings.findChildViewById(rootView, id);
            if (authorPhoto == null) {
                break missingId;
            }

            id = ru.brivavia.R.id.ivDots;
            ImageView ivDots = ViewBindings.findChildViewById(rootView, id);
            if (ivDots == null) {
                break missingId;
            }

            id = ru.brivavia.R.id.ivOnlineStatus;
            ImageView ivOnlineStatus = ViewBindings.findChildViewById(rootView, id);
            if (ivOnlineStatus == null) {
                break missingId;
            }

            // This cast runs after the first three lookups, so a root of the wrong type throws
            // ClassCastException only once those views have been found.
            ConstraintLayout relativeLayout2 = (ConstraintLayout) rootView;

            id = ru.brivavia.R.id.tvGroupAdmin;
            TextView tvGroupAdmin = ViewBindings.findChildViewById(rootView, id);
            if (tvGroupAdmin == null) {
                break missingId;
            }

            id = ru.brivavia.R.id.tvPosition;
            TextView tvPosition = ViewBindings.findChildViewById(rootView, id);
            if (tvPosition == null) {
                break missingId;
            }

            id = ru.brivavia.R.id.tvSubdivision;
            TextView tvSubdivision = ViewBindings.findChildViewById(rootView, id);
            if (tvSubdivision == null) {
                break missingId;
            }

            id = ru.brivavia.R.id.username;
            TextView username = ViewBindings.findChildViewById(rootView, id);
            if (username == null) {
                break missingId;
            }

            return new ItemChatInfoBinding((ConstraintLayout) rootView, authorPhoto, ivDots, ivOnlineStatus,
                    relativeLayout2, tvGroupAdmin, tvPosition, tvSubdivision, username);
        }
        // The id is turned into its package:type/entry resource name so the exception message
        // identifies the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
