/*
 * Binds the item_chat layout to typed fields: a SwipeLayout root that holds a chat row with
 * avatar, selection marks, online status, pin and tag icons, date, last message, unread count,
 * divider and a delete text. inflate builds the tree and hands it to bind, which looks up fifteen
 * children by id in a fixed order and stops at the first one that is absent. Only when every
 * lookup succeeds does the private constructor store the references, so an instance never holds a
 * null field. The root is reachable both through getRoot and through the swipeLayout field.
 */
package ru.brivavia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import ru.brivavia.app.R;
import ru.rambler.libs.swipe_layout.SwipeLayout;

public final class ItemChatBinding implements ViewBinding {
    /**
     * Root of the row, returned by getRoot; bind casts the view it receives to SwipeLayout, so a
     * layout with any other root type fails with ClassCastException.
     */
    @NonNull
    private final SwipeLayout rootView;

    @NonNull
    public final LinearLayoutCompat chatLayout;

    @NonNull
    public final SimpleDraweeView civAvatar;

    @NonNull
    public final ImageView ivIsSelected;

    @NonNull
    public final ImageView ivIsSelectedCircle;

    @NonNull
    public final ImageView ivOnlineStatus;

    /**
     * A ConstraintLayout Group; setting its visibility applies to every view it references in the
     * layout, so one call here can show or hide several views together.
     */
    @NonNull
    public final Group layoutIsSelected;

    /**
     * Same object as rootView; bind takes it by cast because the child lookup never matches the
     * root itself.
     */
    @NonNull
    public final SwipeLayout swipeLayout;

    @NonNull
    public final TextView tvDate;

    @NonNull
    public final TextView tvDelete;

    @NonNull
    public final TextView tvLastMessage;

    @NonNull
    public final ImageView tvPinChat;

    @NonNull
    public final ImageView tvTagUser;

    @NonNull
    public final TextView tvUnreadCount;

    @NonNull
    public final TextView userName;

    @NonNull
    public final ConstraintLayout vgChat;

    @NonNull
    public final View viewDivider;

    /**
     * Private, and called only from bind after all fifteen lookups have succeeded, so no argument
     * is null.
     */
    private ItemChatBinding(@NonNull SwipeLayout rootView, @NonNull LinearLayoutCompat chatLayout,
                            @NonNull SimpleDraweeView civAvatar, @NonNull ImageView ivIsSelected,
                            @NonNull ImageView ivIsSelectedCircle, @NonNull ImageView ivOnlineStatus,
                            @NonNull Group layoutIsSelected, @NonNull SwipeLayout swipeLayout,
                            @NonNull TextView tvDate, @NonNull TextView tvDelete, @NonNull TextView tvLastMessage,
                            @NonNull ImageView tvPinChat, @NonNull ImageView tvTagUser,
                            @NonNull TextView tvUnreadCount, @NonNull TextView userName,
                            @NonNull ConstraintLayout vgChat, @NonNull View viewDivider) {
        this.rootView = rootView;
        this.chatLayout = chatLayout;
        this.civAvatar = civAvatar;
        this.ivIsSelected = ivIsSelected;
        this.ivIsSelectedCircle = ivIsSelectedCircle;
        this.ivOnlineStatus = ivOnlineStatus;
        this.layoutIsSelected = layoutIsSelected;
        this.swipeLayout = swipeLayout;
        this.tvDate = tvDate;
        this.tvDelete = tvDelete;
        this.tvLastMessage = tvLastMessage;
        this.tvPinChat = tvPinChat;
        this.tvTagUser = tvTagUser;
        this.tvUnreadCount = tvUnreadCount;
        this.userName = userName;
        this.vgChat = vgChat;
        this.viewDivider = viewDivider;
    }

    @Override
    @NonNull
    public SwipeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemChatBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing false to the inflater makes it return the row rather than the parent, which is what
     * bind needs, while parent still supplies layout parameters.
     */
    @NonNull
    public static ItemChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                          boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_chat, parent, false);
        // parent must be non-null whenever attachToParent is true, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemChatBinding bind(@NonNull View rootView) {
        // id is assigned before each lookup, so when a lookup breaks out of the block it still
        // names that view; if tvDate were missing, the first six lookups would pass, id would
        // equal the tvDate id, and the message would name that resource.
        int id;
        missingId: {
            id = R.id.chatLayout;
            // findChildViewById searches the root's descendants, not the root itself, and returns
            // null when nothing matches, which triggers the break.
            LinearLayoutCompat chatLayout = ViewBindings.findChildViewById(rootView, id);
            if (chatLayout == null) {
                break missingId;
            }

            id = ru.brivavia.R.id.civAvatar;
            SimpleDraweeView civAvatar = ViewBindings.findChildViewById(rootView, id);
            if (civAvatar == null) {
                break missingId;
            }

            id = ru.brivavia.R.id.ivIsSelected;
            ImageView ivIsSelected = ViewBindings.findChildViewById(rootView, id);
            if (ivIsSelected == null) {
                break missingId;
            }

            id = ru.brivavia.R.id.ivIsSelectedCircle;
            ImageView ivIsSelectedCircle = ViewBindings.findChildViewById(rootView, id);
            if (ivIsSelectedCircle == null) {
                break missingId;
            }

            id = ru.brivavia.R.id.ivOnlineStatus;
            ImageView ivOnlineStatus = ViewBindings.findChildViewById(rootView, id);
            if (ivOnlineStatus == null) {
                break missingId;
            }

            id = ru.brivavia.R.id.layoutIsSelected;
            Group layoutIsSelected = ViewBindings.findChildViewById(rootView, id);
            if (layoutIsSelected == null) {
                break missingId;
            }

            // The cast comes in the middle of the lookups, so a root that is not a SwipeLayout
            // throws ClassCastException after the first six views are found but before the rest
            // are checked.
            SwipeLayout swipeLayout = (SwipeLayout) rootView;

            id = ru.brivavia.R.id.tvDate;
            TextView tvDate = ViewBindings.findChildViewById(rootView, id);
            if (tvDate == null) {
                break missingId;
            }

            id = ru.brivavia.R.id.tvDelete;
            TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
            if (tvDelete == null) {
                break missingId;
            }

            id = ru.brivavia.R.id.tvLastMessage;
            TextView tvLastMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvLastMessage == null) {
                break missingId;
            }

            id = ru.brivavia.R.id.tvPinChat;
            ImageView tvPinChat = ViewBindings.findChildViewById(rootView, id);
            if (tvPinChat == null) {
                break missingId;
            }

            id = ru.brivavia.R.id.tvTagUser;
            ImageView tvTagUser = ViewBindings.findChildViewById(rootView, id);
            if (tvTagUser == null) {
                break missingId;
            }

            id = ru.brivavia.R.id.tvUnreadCount;
            TextView tvUnreadCount = ViewBindings.findChildViewById(rootView, id);
            if (tvUnreadCount == null) {
                break missingId;
            }

            id = ru.brivavia.R.id.userName;
            TextView userName = ViewBindings.findChildViewById(rootView, id);
            if (userName == null) {
                break missingId;
            }

            id = ru.brivavia.R.id.vgChat;
            ConstraintLayout vgChat = ViewBindings.findChildViewById(rootView, id);
            if (vgChat == null) {
                break missingId;
            }

            id = ru.brivavia.R.id.viewDivider;
            View viewDivider = ViewBindings.findChildViewById(rootView, id);
            if (viewDivider == null) {
                break missingId;
            }

            // The root is passed twice, as rootView and as swipeLayout, so both fields refer to
            // one object.
            return new ItemChatBinding((SwipeLayout) rootView, chatLayout, civAvatar, ivIsSelected,
                    ivIsSelectedCircle, ivOnlineStatus, layoutIsSelected, swipeLayout, tvDate, tvDelete,
                    tvLastMessage, tvPinChat, tvTagUser, tvUnreadCount, userName, vgChat, viewDivider);
        }
        // getResourceName turns the failed id into its package:type/entry form, so the
        // NullPointerException message identifies which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
