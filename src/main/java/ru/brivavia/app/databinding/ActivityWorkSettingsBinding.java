/*
 * Holds typed references to the views of the work-settings layout, which include two buttons,
 * three text inputs, two images, a switch, and their surrounding rows. inflate builds the tree and
 * passes it to bind; bind can also be called directly on an existing tree. bind finds twenty-two
 * child views by ID in a fixed order, throws at the first one that is absent, and builds the
 * object only when all are present. Every field is final, so the set of views is fixed for the
 * life of the instance.
 */
package ru.brivavia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.brivavia.app.R;

public final class ActivityWorkSettingsBinding implements ViewBinding {
    /**
     * Top of the bound tree, exposed through getRoot. bind obtains it by casting its argument, so
     * that argument must be a CoordinatorLayout.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    /**
     * Button fields. They are non-null after bind, so callers can attach click listeners without
     * checking.
     */
    @NonNull
    public final Button btnDelete;

    @NonNull
    public final Button btnSave;

    /**
     * The three EditText fields the screen reads input from. They come from the same tree as the
     * rows that hold them.
     */
    @NonNull
    public final EditText etDescription;

    @NonNull
    public final EditText etName;

    @NonNull
    public final EditText etPosition;

    /**
     * ImageView fields found by ID like the others, and held next to the rows and texts of the
     * same name.
     */
    @NonNull
    public final ImageView ivBeginning;

    @NonNull
    public final ImageView ivEnding;

    @NonNull
    public final RelativeLayout rlBeginning;

    @NonNull
    public final RelativeLayout rlDescription;

    @NonNull
    public final RelativeLayout rlDescriptionTitle;

    @NonNull
    public final RelativeLayout rlEnding;

    @NonNull
    public final RelativeLayout rlName;

    @NonNull
    public final RelativeLayout rlNameTitle;

    @NonNull
    public final RelativeLayout rlPosition;

    @NonNull
    public final RelativeLayout rlPositionTtile;

    /**
     * The only SwitchCompat in the layout. It is bound and required like every other field.
     */
    @NonNull
    public final SwitchCompat scTillNow;

    @NonNull
    public final TextView tvBeginning;

    @NonNull
    public final TextView tvDescriptionTitle;

    @NonNull
    public final TextView tvEnding;

    @NonNull
    public final TextView tvNameTitle;

    @NonNull
    public final TextView tvPositionTitle;

    /**
     * Scrolling container found among the root's children, separate from rootView.
     */
    @NonNull
    public final NestedScrollView vgRoot;

    /**
     * Private, so instances come only from bind, after each view has been checked. Arguments are
     * matched by position, and many share a type, so the order here and in bind's return must stay
     * in step.
     */
    private ActivityWorkSettingsBinding(@NonNull CoordinatorLayout rootView, @NonNull Button btnDelete,
            @NonNull Button btnSave, @NonNull EditText etDescription, @NonNull EditText etName,
            @NonNull EditText etPosition, @NonNull ImageView ivBeginning, @NonNull ImageView ivEnding,
            @NonNull RelativeLayout rlBeginning, @NonNull RelativeLayout rlDescription,
            @NonNull RelativeLayout rlDescriptionTitle, @NonNull RelativeLayout rlEnding,
            @NonNull RelativeLayout rlName, @NonNull RelativeLayout rlNameTitle, @NonNull RelativeLayout rlPosition,
            @NonNull RelativeLayout rlPositionTtile, @NonNull SwitchCompat scTillNow, @NonNull TextView tvBeginning,
            @NonNull TextView tvDescriptionTitle, @NonNull TextView tvEnding, @NonNull TextView tvNameTitle,
            @NonNull TextView tvPositionTitle, @NonNull NestedScrollView vgRoot) {
        this.rootView = rootView;
        this.btnDelete = btnDelete;
        this.btnSave = btnSave;
        this.etDescription = etDescription;
        this.etName = etName;
        this.etPosition = etPosition;
        this.ivBeginning = ivBeginning;
        this.ivEnding = ivEnding;
        this.rlBeginning = rlBeginning;
        this.rlDescription = rlDescription;
        this.rlDescriptionTitle = rlDescriptionTitle;
        this.rlEnding = rlEnding;
        this.rlName = rlName;
        this.rlNameTitle = rlNameTitle;
        this.rlPosition = rlPosition;
        this.rlPositionTtile = rlPositionTtile;
        this.scTillNow = scTillNow;
        this.tvBeginning = tvBeginning;
        this.tvDescriptionTitle = tvDescriptionTitle;
        this.tvEnding = tvEnding;
        this.tvNameTitle = tvNameTitle;
        this.tvPositionTitle = tvPositionTitle;
        this.vgRoot = vgRoot;
    }

    /**
     * Returns the cast root stored by the constructor, which is the same object bind received.
     */
    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Delegates with no parent and no attachment.
     */
    @NonNull
    public static ActivityWorkSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout and optionally adds it to parent, then calls bind on the new tree.
     */
    @NonNull
    public static ActivityWorkSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false keeps the returned view as the layout's own root rather than parent.
        // addView below handles attachment, and it needs parent to be non-null whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.activity_work_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks each required view in turn and either returns a full binding or throws a
     * NullPointerException that names the first absent ID.
     */
    @NonNull
    public static ActivityWorkSettingsBinding bind(@NonNull View rootView) {
        int id;
        // Every null check breaks out of this block, skipping the return. id then holds the last
        // ID assigned, which is the one that failed.
        missingId: {
            id = ru.brivavia.R.id.btnDelete;
            Button btnDelete = ViewBindings.findChildViewById(rootView, id);
            if (btnDelete == null) {
                break missingId;
            }

            id = ru.brivavia.R.id.btnSave;
            Button btnSave = ViewBindings.findChildViewById(rootView, id);
            if (btnSave == null) {
                break missingId;
            }

            id = ru.brivavia.R.id.etDescription;
            EditText etDescription = ViewBindings.findChildViewById(rootView, id);
            if (etDescription == null) {
                break missingId;
            }

            id = ru.brivavia.R.id.etName;
            EditText etName = ViewBindings.findChildViewById(rootView, id);
            if (etName == null) {
                break missingId;
            }

            id = ru.brivavia.R.id.etPosition;
            EditText etPosition = ViewBindings.findChildViewById(rootView, id);
            if (etPosition == null) {
                break missingId;
            }

            id = R.id.ivBeginning;
            ImageView ivBeginning = ViewBindings.findChildViewById(rootView, id);
            if (ivBeginning == null) {
                break missingId;
            }

            id = R.id.ivEnding;
            ImageView ivEnding = ViewBindings.findChildViewById(rootView, id);
            if (ivEnding == null) {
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

            id = R.id.rlName;
            RelativeLayout rlName = ViewBindings.findChildViewById(rootView, id);
            if (rlName == null) {
                break missingId;
            }

            id = R.id.rlNameTitle;
            RelativeLayout rlNameTitle = ViewBindings.findChildViewById(rootView, id);
            if (rlNameTitle == null) {
                break missingId;
            }

            id = R.id.rlPosition;
            RelativeLayout rlPosition = ViewBindings.findChildViewById(rootView, id);
            if (rlPosition == null) {
                break missingId;
            }

            id = R.id.rlPositionTtile;
            RelativeLayout rlPositionTtile = ViewBindings.findChildViewById(rootView, id);
            if (rlPositionTtile == null) {
                break missingId;
            }

            // If the layout has no view with this ID, or the lookup returns null, the break leaves
            // id equal to scTillNow's ID. Every earlier view has already been found by this point.
            id = ru.brivavia.R.id.scTillNow;
            SwitchCompat scTillNow = ViewBindings.findChildViewById(rootView, id);
            if (scTillNow == null) {
                break missingId;
            }

            id = ru.brivavia.R.id.tvBeginning;
            TextView tvBeginning = ViewBindings.findChildViewById(rootView, id);
            if (tvBeginning == null) {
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

            id = R.id.tvNameTitle;
            TextView tvNameTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvNameTitle == null) {
                break missingId;
            }

            id = R.id.tvPositionTitle;
            TextView tvPositionTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvPositionTitle == null) {
                break missingId;
            }

            id = ru.brivavia.R.id.vgRoot;
            NestedScrollView vgRoot = ViewBindings.findChildViewById(rootView, id);
            if (vgRoot == null) {
                break missingId;
            }

            // Reached only after all twenty-two lookups succeed. A root that is not a
            // CoordinatorLayout fails here with ClassCastException instead.
            return new ActivityWorkSettingsBinding((CoordinatorLayout) rootView, btnDelete, btnSave, etDescription,
                    etName, etPosition, ivBeginning, ivEnding, rlBeginning, rlDescription, rlDescriptionTitle, rlEnding,
                    rlName, rlNameTitle, rlPosition, rlPositionTtile, scTillNow, tvBeginning, tvDescriptionTitle,
                    tvEnding, tvNameTitle, tvPositionTitle, vgRoot);
        }
        // Converts the failing ID into its resource name so that the exception message identifies
        // the absent view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
