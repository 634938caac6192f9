/*
 * Binds the item_chat_tag_user row, a ConstraintLayout holding a user icon, an online-status icon,
 * a name and a position text, to typed fields. bind casts the root first, then looks up four
 * children by id in a fixed order, and the private constructor stores them only when all are
 * found. The root is exposed both as getRoot and as container.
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

public final class ItemChatTagUserBinding implements ViewBinding {
    /**
     * Returned by getRoot and identical to container; both refer to the view passed to bind.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final ImageView ivOnlineStatus;

    @NonNull
    public final SimpleDraweeView userIcon;

    @NonNull
    public final TextView userTagName;

    @NonNull
    public final TextView userTagPosition;

    /**
     * Private; bind calls it only after all four lookups have succeeded, so none of its arguments
     * is null.
     */
    private ItemChatTagUserBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout container,
                                   @NonNull ImageView ivOnlineStatus, @NonNull SimpleDraweeView userIcon,
                                   @NonNull TextView userTagName, @NonNull TextView userTagPosition) {
        this.rootView = rootView;
        this.container = container;
        this.ivOnlineStatus = ivOnlineStatus;
        this.userIcon = userIcon;
        this.userTagName = userTagName;
        this.userTagPosition = userTagPosition;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemChatTagUserBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemChatTagUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                 boolean attachToParent) {
        // The row is inflated without attaching so the inflater returns it rather than the parent;
        // the parent still provides layout parameters.
        View root = inflater.inflate(R.layout.item_chat_tag_user, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemChatTagUserBinding bind(@NonNull View rootView) {
        // The cast runs before any lookup, so a root that is not a ConstraintLayout fails with
        // ClassCastException before any child is checked.
        ConstraintLayout container = (ConstraintLayout) rootView;

        int id;
        // id is set before each lookup so that a break leaves it naming the missing view; if
        // userTagName were absent, the first two lookups would pass and the message would name the
        // userTagName resource.
        missingId: {
            id = ru.brivavia.R.id.ivOnlineStatus;
            // findChildViewById searches only below the root and returns null when no descendant
            // carries the id.
            ImageView ivOnlineStatus = ViewBindings.findChildViewById(rootView, id);
            if (ivOnlineStatus == null) {
                break missingId;
            }

            id = ru.brivavia.R.id.userIcon;
            SimpleDraweeView userIcon = ViewBindings.findChildViewById(rootView, id);
            if (userIcon == null) {
                break missingId;
            }

            id = ru.brivavia.R.id.userTagName;
            TextView userTagName = ViewBindings.findChildViewById(rootView, id);
            if (userTagName == null) {
                break missingId;
            }

            id = ru.brivavia.R.id.userTagPosition;
            TextView userTagPosition = ViewBindings.findChildViewById(rootView, id);
            if (userTagPosition == null) {
                break missingId;
            }

            return new ItemChatTagUserBinding((ConstraintLayout) rootView, container, ivOnlineStatus,
                    userIcon, userTagName, userTagPosition);
        }
        // getResourceName converts the failed id to its package:type/entry name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
