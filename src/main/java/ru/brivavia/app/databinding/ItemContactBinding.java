/*
 * Binds the item_contact row, a LinearLayout root holding a checkbox in its frame, an avatar, an
 * online-status icon, and a name block with name, single-line name and description texts, to typed
 * fields. inflate builds the tree and passes it to bind, which looks up eight children by id in a
 * fixed order and casts the root partway through. The first absent child ends binding with a
 * NullPointerException that names it; otherwise the private constructor stores all ten references.
 * The root is exposed both through getRoot and through userContainer.
 */
package ru.brivavia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import ru.brivavia.app.R;

public final class ItemContactBinding implements ViewBinding {
    /**
     * Returned by getRoot and identical to userContainer; both come from the view passed to bind.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CheckBox checkbox;

    @NonNull
    public final SimpleDraweeView ivAvatar;

    @NonNull
    public final ImageView ivOnlineStatus;

    @NonNull
    public final LinearLayout linearLayoutNameDescription;

    @NonNull
    public final TextView tvUserDescription;

    @NonNull
    public final TextView tvUserName;

    @NonNull
    public final TextView tvUserNameSingle;

    /**
     * Same object as rootView, taken by cast because the child lookup only searches below the
     * root.
     */
    @NonNull
    public final LinearLayout userContainer;

    /**
     * Looked up by id as its own child view, separate from checkbox, which bind finds
     * independently.
     */
    @NonNull
    public final FrameLayout vgCheckBox;

    /**
     * Private; bind calls it only after all eight lookups have returned views, so none of the ten
     * arguments is null.
     */
    private ItemContactBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkbox,
                               @NonNull SimpleDraweeView ivAvatar, @NonNull ImageView ivOnlineStatus,
                               @NonNull LinearLayout linearLayoutNameDescription,
                               @NonNull TextView tvUserDescription, @NonNull TextView tvUserName,
                               @NonNull TextView tvUserNameSingle, @NonNull LinearLayout userContainer,
                               @NonNull FrameLayout vgCheckBox) {
        this.rootView = rootView;
        this.checkbox = checkbox;
        this.ivAvatar = ivAvatar;
        this.ivOnlineStatus = ivOnlineStatus;
        this.linearLayoutNameDescription = linearLayoutNameDescription;
        this.tvUserDescription = tvUserDescription;
        this.tvUserName = tvUserName;
        this.tvUserNameSingle = tvUserNameSingle;
        this.userContainer = userContainer;
        this.vgCheckBox = vgCheckBox;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemContactBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemContactBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                             boolean attachToParent) {
        // The inflater does not attach the row, so it returns the row itself for bind; parent only
        // supplies layout parameters.
        View root = inflater.inflate(R.layout.item_contact, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemContactBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before each lookup so a break leaves it naming the missing view; if
        // tvUserNameSingle were absent, the first six lookups would pass, id would hold its id,
        // and the message would name that resource.
        missingId: {
            id = ru.brivavia.R.id.checkbox;
            // findChildViewById returns null when no descendant of the root has the id, which
            // sends control past the block to the exception.
            CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
            if (checkbox == null) {
                break missingId;
            }

            id = ru.brivavia.R.id.ivAvatar;
            SimpleDraweeView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = ru.brivavia.R.id.ivOnlineStatus;
            ImageView ivOnlineStatus = ViewBindings.findChildViewById(rootView, id);
            if (ivOnlineStatus == null) {
                break missingId;
            }

            id = R.id.linearLayoutNameDescription;
            LinearLayout linearLayoutNameDescription = ViewBindings.findChildViewById(rootView, id);
            if (linearLayoutNameDescription == null) {
                break missingId;
            }

            id = R.id.tvUserDescription;
            TextView tvUserDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvUserDescription == null) {
                break missingId;
            }

            id = ru.brivavia.R.id.tvUserName;
            TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
            if (tvUserName == null) {
                break missingId;
            }

            id = R.id.tvUserNameSingle;
            TextView tvUserNameSingle = ViewBindings.findChildViewById(rootView, id);
            if (tvUserNameSingle == null) {
                break missingId;
            }

            // The cast comes after seven lookups, so a root that is not a LinearLayout throws
            // ClassCastException only once those views are found, and before vgCheckBox is
            // checked.
            LinearLayout userContainer = (LinearLayout) rootView;

            id = R.id.vgCheckBox;
            FrameLayout vgCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (vgCheckBox == null) {
                break missingId;
            }

            return new ItemContactBinding((LinearLayout) rootView, checkbox, ivAvatar, ivOnlineStatus,
                    linearLayoutNameDescription, tvUserDescription, tvUserName, tvUserNameSingle,
                    userContainer, vgCheckBox);
        }
        // getResourceName turns the failed id into its package:type/entry name so the exception
        // message shows which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
