/*
 * Wraps the activity_create_chat layout, with an app bar and collapsing toolbar, title and
 * description input fields, an avatar image, a save area and a switch, in typed fields. inflate
 * creates the view tree and hands its root to bind. bind looks up each child by ID in declaration
 * order and throws on the first one that is missing. When all are found, it casts the root to
 * RelativeLayout and passes everything to the private constructor. The root is exposed twice,
 * through getRoot() and through vgRoot.
 */
package ru.brivavia.app.databinding;

import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.brivavia.app.R;

/**
 * A view binding with typed references to all views.
 */
public final class ActivityCreateChatBinding implements ViewBinding {
    /**
     * The root view of this binding.
     */
    @NonNull
    private final android.widget.RelativeLayout rootView;

    @NonNull
    public final com.google.android.material.appbar.AppBarLayout ablProfile;

    @NonNull
    public final android.widget.Button btnSave;

    @NonNull
    public final com.google.android.material.appbar.CollapsingToolbarLayout ctlProfile;

    @NonNull
    public final com.google.android.material.textfield.TextInputEditText etDescription;

    @NonNull
    public final com.google.android.material.textfield.TextInputEditText etTitle;

    /**
     * A Fresco SimpleDraweeView, so images are loaded into it through that library's image API
     * instead of plain ImageView setters.
     */
    @NonNull
    public final com.facebook.drawee.view.SimpleDraweeView ivAvatar;

    /**
     * Typed as NestedScrollView, so code that treats it as a LinearLayout would not compile.
     */
    @NonNull
    public final androidx.core.widget.NestedScrollView llBase;

    @NonNull
    public final android.widget.RelativeLayout rlSave;

    @NonNull
    public final android.widget.Switch switchEnableEditing;

    @NonNull
    public final com.google.android.material.textfield.TextInputLayout tilDescription;

    @NonNull
    public final com.google.android.material.textfield.TextInputLayout tilTitle;

    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;

    @NonNull
    public final android.widget.TextView tvEditAvatar;

    @NonNull
    public final android.widget.LinearLayout vgCollapsing;

    /**
     * Same instance as rootView; it is taken by casting the root, not by an ID lookup.
     */
    @NonNull
    public final android.widget.RelativeLayout vgRoot;

    /**
     * Construct a binding.
     */
    private ActivityCreateChatBinding(@NonNull android.widget.RelativeLayout rootView,
            @NonNull com.google.android.material.appbar.AppBarLayout ablProfile,
            @NonNull android.widget.Button btnSave,
            @NonNull com.google.android.material.appbar.CollapsingToolbarLayout ctlProfile,
            @NonNull com.google.android.material.textfield.TextInputEditText etDescription,
            @NonNull com.google.android.material.textfield.TextInputEditText etTitle,
            @NonNull com.facebook.drawee.view.SimpleDraweeView ivAvatar,
            @NonNull androidx.core.widget.NestedScrollView llBase,
            @NonNull android.widget.RelativeLayout rlSave, @NonNull android.widget.Switch switchEnableEditing,
            @NonNull com.google.android.material.textfield.TextInputLayout tilDescription,
            @NonNull com.google.android.material.textfield.TextInputLayout tilTitle,
            @NonNull androidx.appcompat.widget.Toolbar toolbar,
            @NonNull android.widget.TextView tvEditAvatar,
            @NonNull android.widget.LinearLayout vgCollapsing, @NonNull android.widget.RelativeLayout vgRoot) {
        // Called only from bind, after every view was found, so each field is non-null from
        // construction on.
        this.rootView = rootView;
        this.ablProfile = ablProfile;
        this.btnSave = btnSave;
        this.ctlProfile = ctlProfile;
        this.etDescription = etDescription;
        this.etTitle = etTitle;
        this.ivAvatar = ivAvatar;
        this.llBase = llBase;
        this.rlSave = rlSave;
        this.switchEnableEditing = switchEnableEditing;
        this.tilDescription = tilDescription;
        this.tilTitle = tilTitle;
        this.toolbar = toolbar;
        this.tvEditAvatar = tvEditAvatar;
        this.vgCollapsing = vgCollapsing;
        this.vgRoot = vgRoot;
    }

    /**
     * Gets the root view of this binding.
     */
    @Override
    @NonNull
    public android.widget.RelativeLayout getRoot() {
        // Returns the inflated RelativeLayout root, the same object held in vgRoot.
        return rootView;
    }

    @NonNull
    public static ActivityCreateChatBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means LayoutInflater generates no layout parameters for the root until a
        // container adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCreateChatBinding inflate(@NonNull LayoutInflater inflater,
                @Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflater returns the layout root and not parent, which
        // keeps bind's root cast valid.
        android.view.View root = inflater.inflate(R.layout.activity_create_chat, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCreateChatBinding bind(@NonNull android.view.View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // id is overwritten before each search, so after a break it holds the failed view's ID.
        // Lookups stop at the first miss: with etTitle and toolbar both absent, only etTitle is
        // reported.
        missingId: {
            id = R.id.ablProfile;
            com.google.android.material.appbar.AppBarLayout ablProfile = ViewBindings.findChildViewById(rootView, id);
            if (ablProfile == null) {
                break missingId;
            }

            id = ru.brivavia.R.id.btnSave;
            android.widget.Button btnSave = ViewBindings.findChildViewById(rootView, id);
            if (btnSave == null) {
                break missingId;
            }

            id = R.id.ctlProfile;
            com.google.android.material.appbar.CollapsingToolbarLayout ctlProfile = ViewBindings.findChildViewById(rootView, id);
            if (ctlProfile == null) {
                break missingId;
            }

            id = ru.brivavia.R.id.etDescription;
            // The generic lookup returns the type this variable declares, so a view of another
            // class under this ID throws ClassCastException here, not the missing-ID error.
            com.google.android.material.textfield.TextInputEditText etDescription = ViewBindings.findChildViewById(rootView, id);
            if (etDescription == null) {
                break missingId;
            }

            id = ru.brivavia.R.id.etTitle;
            com.google.android.material.textfield.TextInputEditText etTitle = ViewBindings.findChildViewById(rootView, id);
            if (etTitle == null) {
                break missingId;
            }

            id = ru.brivavia.R.id.ivAvatar;
            // The layout must declare this view as a SimpleDraweeView or a subclass for this
            // assignment to succeed.
            com.facebook.drawee.view.SimpleDraweeView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = ru.brivavia.R.id.llBase;
            androidx.core.widget.NestedScrollView llBase = ViewBindings.findChildViewById(rootView, id);
            if (llBase == null) {
                break missingId;
            }

            id = ru.brivavia.R.id.rlSave;
            android.widget.RelativeLayout rlSave = ViewBindings.findChildViewById(rootView, id);
            if (rlSave == null) {
                break missingId;
            }

            id = ru.brivavia.R.id.switchEnableEditing;
            android.widget.Switch switchEnableEditing = ViewBindings.findChildViewById(rootView, id);
            if (switchEnableEditing == null) {
                break missingId;
            }

            id = R.id.tilDescription;
            com.google.android.material.textfield.TextInputLayout tilDescription = ViewBindings.findChildViewById(rootView, id);
            if (tilDescription == null) {
                break missingId;
            }

            id = ru.brivavia.R.id.tilTitle;
            com.google.android.material.textfield.TextInputLayout tilTitle = ViewBindings.findChildViewById(rootView, id);
            if (tilTitle == null) {
                break missingId;
            }

            id = R.id.toolbar;
            androidx.appcompat.widget.Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = ru.brivavia.R.id.tvEditAvatar;
            android.widget.TextView tvEditAvatar = ViewBindings.findChildViewById(rootView, id);
            if (tvEditAvatar == null) {
                break missingId;
            }

            // Last ID lookup; after it, every field except vgRoot is resolved.
            id = R.id.vgCollapsing;
            android.widget.LinearLayout vgCollapsing = ViewBindings.findChildViewById(rootView, id);
            if (vgCollapsing == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout root is not a RelativeLayout; the
            // constructor call repeats this cast.
            android.widget.RelativeLayout vgRoot = (android.widget.RelativeLayout) rootView;

            // Arguments must follow the constructor's parameter order; swapping same-typed ones,
            // such as etTitle and etDescription or tilTitle and tilDescription, would compile but
            // bind the wrong views.
            return new ActivityCreateChatBinding((android.widget.RelativeLayout) rootView, ablProfile,
                    btnSave, ctlProfile, etDescription, etTitle, ivAvatar, llBase, rlSave,
                    switchEnableEditing, tilDescription, tilTitle, toolbar, tvEditAvatar, vgCollapsing,
                    vgRoot);
        }
        // Only reached by a break; the resource name turns the failed numeric id into a readable
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
