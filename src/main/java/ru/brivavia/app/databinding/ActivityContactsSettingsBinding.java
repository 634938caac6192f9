/*
 * Wraps the activity_contacts_settings layout, an app bar with a collapsing toolbar above text
 * fields, icons, row containers, a switch and a save button, in typed fields. inflate creates the
 * tree and hands its root to bind. bind looks up each child by ID in declaration order, stops at
 * the first one that is missing and throws. Otherwise it passes every view, plus the root cast to
 * CoordinatorLayout, to the private constructor. All fields are final and set once, so a binding's
 * references never change after bind returns.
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
public final class ActivityContactsSettingsBinding implements ViewBinding {
    /**
     * The root view of this binding.
     */
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout rootView;

    @NonNull
    public final com.google.android.material.appbar.AppBarLayout ablProfile;

    @NonNull
    public final android.widget.Button btnSave;

    @NonNull
    public final com.google.android.material.appbar.CollapsingToolbarLayout ctlProfile;

    @NonNull
    public final android.widget.EditText etEmail;

    @NonNull
    public final android.widget.EditText etFacebook;

    @NonNull
    public final android.widget.EditText etInstagram;

    @NonNull
    public final android.widget.EditText etLinkedin;

    /**
     * Held as a plain TextView, unlike the neighbouring EditText fields, so EditText-only methods
     * are not reachable through it without a cast.
     */
    @NonNull
    public final android.widget.TextView etPhoneMobile;

    @NonNull
    public final android.widget.ImageView etPhoneMobileArrow;

    @NonNull
    public final android.widget.ImageView etPhoneWorkArrow;

    @NonNull
    public final android.widget.EditText etSkype;

    @NonNull
    public final android.widget.EditText etSlack;

    @NonNull
    public final android.widget.EditText etTelegram;

    @NonNull
    public final android.widget.EditText etTwitter;

    @NonNull
    public final android.widget.EditText etVkontakte;

    @NonNull
    public final android.widget.ImageView ivFacebook;

    @NonNull
    public final android.widget.ImageView ivMobilePhone;

    @NonNull
    public final android.widget.ImageView ivWorkPhone;

    @NonNull
    public final android.widget.LinearLayout llBase;

    @NonNull
    public final android.widget.TextView mobilePhoneTitle;

    @NonNull
    public final android.widget.RelativeLayout rlFacebook;

    @NonNull
    public final android.widget.RelativeLayout rlMobilePhone;

    @NonNull
    public final android.widget.RelativeLayout rlWorkPhone;

    @NonNull
    public final android.widget.Switch switchEnableEditing;

    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;

    @NonNull
    public final android.widget.TextView tvWorkPhone;

    /**
     * Same object as rootView and getRoot(); bind casts the root rather than looking it up by ID,
     * so this field cannot cause a missing-ID error.
     */
    @NonNull
    public final androidx.coordinatorlayout.widget.CoordinatorLayout vgRoot;

    /**
     * Construct a binding.
     */
    private ActivityContactsSettingsBinding(
            @NonNull androidx.coordinatorlayout.widget.CoordinatorLayout rootView,
            @NonNull com.google.android.material.appbar.AppBarLayout ablProfile,
            @NonNull android.widget.Button btnSave,
            @NonNull com.google.android.material.appbar.CollapsingToolbarLayout ctlProfile,
            @NonNull android.widget.EditText etEmail, @NonNull android.widget.EditText etFacebook,
            @NonNull android.widget.EditText etInstagram, @NonNull android.widget.EditText etLinkedin,
            @NonNull android.widget.TextView etPhoneMobile,
            @NonNull android.widget.ImageView etPhoneMobileArrow,
            @NonNull android.widget.ImageView etPhoneWorkArrow, @NonNull android.widget.EditText etSkype,
            @NonNull android.widget.EditText etSlack, @NonNull android.widget.EditText etTelegram,
            @NonNull android.widget.EditText etTwitter, @NonNull android.widget.EditText etVkontakte,
            @NonNull android.widget.ImageView ivFacebook, @NonNull android.widget.ImageView ivMobilePhone,
            @NonNull android.widget.ImageView ivWorkPhone, @NonNull android.widget.LinearLayout llBase,
            @NonNull android.widget.TextView mobilePhoneTitle,
            @NonNull android.widget.RelativeLayout rlFacebook,
            @NonNull android.widget.RelativeLayout rlMobilePhone,
            @NonNull android.widget.RelativeLayout rlWorkPhone,
            @NonNull android.widget.Switch switchEnableEditing,
            @NonNull androidx.appcompat.widget.Toolbar toolbar,
            @NonNull android.widget.TextView tvWorkPhone,
            @NonNull androidx.coordinatorlayout.widget.CoordinatorLayout vgRoot) {
        // Stores references only; bind has already checked every argument for null before calling
        // this.
        this.rootView = rootView;
        this.ablProfile = ablProfile;
        this.btnSave = btnSave;
        this.ctlProfile = ctlProfile;
        this.etEmail = etEmail;
        this.etFacebook = etFacebook;
        this.etInstagram = etInstagram;
        this.etLinkedin = etLinkedin;
        this.etPhoneMobile = etPhoneMobile;
        this.etPhoneMobileArrow = etPhoneMobileArrow;
        this.etPhoneWorkArrow = etPhoneWorkArrow;
        this.etSkype = etSkype;
        this.etSlack = etSlack;
        this.etTelegram = etTelegram;
        this.etTwitter = etTwitter;
        this.etVkontakte = etVkontakte;
        this.ivFacebook = ivFacebook;
        this.ivMobilePhone = ivMobilePhone;
        this.ivWorkPhone = ivWorkPhone;
        this.llBase = llBase;
        this.mobilePhoneTitle = mobilePhoneTitle;
        this.rlFacebook = rlFacebook;
        this.rlMobilePhone = rlMobilePhone;
        this.rlWorkPhone = rlWorkPhone;
        this.switchEnableEditing = switchEnableEditing;
        this.toolbar = toolbar;
        this.tvWorkPhone = tvWorkPhone;
        this.vgRoot = vgRoot;
    }

    /**
     * Gets the root view of this binding.
     */
    @Override
    @NonNull
    public androidx.coordinatorlayout.widget.CoordinatorLayout getRoot() {
        // Returns the object that was passed to bind, which is also held in vgRoot.
        return rootView;
    }

    @NonNull
    public static ActivityContactsSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, LayoutInflater generates no layout parameters for the root, so the
        // root's layout attributes take effect only once a container adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityContactsSettingsBinding inflate(@NonNull LayoutInflater inflater,
                @Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the return value is always the layout root, which bind needs; a
        // given parent only supplies layout parameters here.
        android.view.View root = inflater.inflate(R.layout.activity_contacts_settings, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityContactsSettingsBinding bind(@NonNull android.view.View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Each lookup stores its ID in id before it searches, so breaking out of this block leaves
        // id naming the failed view. Checks stop at the first miss: if etEmail and etSkype were
        // both absent, only etEmail's resource name would reach the message.
        missingId: {
            id = R.id.ablProfile;
            // findChildViewById is generic and returns whatever type the variable asks for, so a
            // view of an incompatible class under this ID fails with ClassCastException at this
            // assignment, not with the missing-ID error.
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

            id = ru.brivavia.R.id.etEmail;
            android.widget.EditText etEmail = ViewBindings.findChildViewById(rootView, id);
            if (etEmail == null) {
                break missingId;
            }

            id = ru.brivavia.R.id.etFacebook;
            android.widget.EditText etFacebook = ViewBindings.findChildViewById(rootView, id);
            if (etFacebook == null) {
                break missingId;
            }

            id = ru.brivavia.R.id.etInstagram;
            android.widget.EditText etInstagram = ViewBindings.findChildViewById(rootView, id);
            if (etInstagram == null) {
                break missingId;
            }

            id = ru.brivavia.R.id.etLinkedin;
            android.widget.EditText etLinkedin = ViewBindings.findChildViewById(rootView, id);
            if (etLinkedin == null) {
                break missingId;
            }

            // Declared as TextView, so a layout may place any TextView subclass under this ID and
            // still bind.
            id = ru.brivavia.R.id.etPhoneMobile;
            android.widget.TextView etPhoneMobile = ViewBindings.findChildViewById(rootView, id);
            if (etPhoneMobile == null) {
                break missingId;
            }

            id = ru.brivavia.R.id.etPhoneMobileArrow;
            android.widget.ImageView etPhoneMobileArrow = ViewBindings.findChildViewById(rootView, id);
            if (etPhoneMobileArrow == null) {
                break missingId;
            }

            id = ru.brivavia.R.id.etPhoneWorkArrow;
            android.widget.ImageView etPhoneWorkArrow = ViewBindings.findChildViewById(rootView, id);
            if (etPhoneWorkArrow == null) {
                break missingId;
            }

            id = ru.brivavia.R.id.etSkype;
            android.widget.EditText etSkype = ViewBindings.findChildViewById(rootView, id);
            if (etSkype == null) {
                break missingId;
            }

            id = ru.brivavia.R.id.etSlack;
            android.widget.EditText etSlack = ViewBindings.findChildViewById(rootView, id);
            if (etSlack == null) {
                break missingId;
            }

            id = ru.brivavia.R.id.etTelegram;
            android.widget.EditText etTelegram = ViewBindings.findChildViewById(rootView, id);
            if (etTelegram == null) {
                break missingId;
            }

            id = ru.brivavia.R.id.etTwitter;
            android.widget.EditText etTwitter = ViewBindings.findChildViewById(rootView, id);
            if (etTwitter == null) {
                break missingId;
            }

            id = ru.brivavia.R.id.etVkontakte;
            android.widget.EditText etVkontakte = ViewBindings.findChildViewById(rootView, id);
            if (etVkontakte == null) {
                break missingId;
            }

            id = R.id.ivFacebook;
            android.widget.ImageView ivFacebook = ViewBindings.findChildViewById(rootView, id);
            if (ivFacebook == null) {
                break missingId;
            }

            id = R.id.ivMobilePhone;
            android.widget.ImageView ivMobilePhone = ViewBindings.findChildViewById(rootView, id);
            if (ivMobilePhone == null) {
                break missingId;
            }

            id = R.id.ivWorkPhone;
            android.widget.ImageView ivWorkPhone = ViewBindings.findChildViewById(rootView, id);
            if (ivWorkPhone == null) {
                break missingId;
            }

            // Any missing lookup from here to tvWorkPhone still aborts the whole bind, even though
            // the earlier views were found.
            id = ru.brivavia.R.id.llBase;
            android.widget.LinearLayout llBase = ViewBindings.findChildViewById(rootView, id);
            if (llBase == null) {
                break missingId;
            }

            id = ru.brivavia.R.id.mobilePhoneTitle;
            android.widget.TextView mobilePhoneTitle = ViewBindings.findChildViewById(rootView, id);
            if (mobilePhoneTitle == null) {
                break missingId;
            }

            id = ru.brivavia.R.id.rlFacebook;
            android.widget.RelativeLayout rlFacebook = ViewBindings.findChildViewById(rootView, id);
            if (rlFacebook == null) {
                break missingId;
            }

            id = ru.brivavia.R.id.rlMobilePhone;
            android.widget.RelativeLayout rlMobilePhone = ViewBindings.findChildViewById(rootView, id);
            if (rlMobilePhone == null) {
                break missingId;
            }

            id = ru.brivavia.R.id.rlWorkPhone;
            android.widget.RelativeLayout rlWorkPhone = ViewBindings.findChildViewById(rootView, id);
            if (rlWorkPhone == null) {
                break missingId;
            }

            // Stored as android.widget.Switch, so the view under this ID must be that class or a
            // subclass.
            id = ru.brivavia.R.id.switchEnableEditing;
            android.widget.Switch switchEnableEditing = ViewBindings.findChildViewById(rootView, id);
            if (switchEnableEditing == null) {
                break missingId;
            }

            id = R.id.toolbar;
            androidx.appcompat.widget.Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Last ID lookup; when it succeeds, every field except vgRoot has been resolved.
            id = ru.brivavia.R.id.tvWorkPhone;
            android.widget.TextView tvWorkPhone = ViewBindings.findChildViewById(rootView, id);
            if (tvWorkPhone == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout root is not a CoordinatorLayout; the same
            // cast is repeated for rootView below.
            androidx.coordinatorlayout.widget.CoordinatorLayout vgRoot = (androidx.coordinatorlayout.widget.CoordinatorLayout) rootView;

            // Arguments follow the constructor's parameter order; swapping two of the same type,
            // such as two EditText values, would compile but bind the wrong views.
            return new ActivityContactsSettingsBinding((androidx.coordinatorlayout.widget.CoordinatorLayout) rootView,
                    ablProfile, btnSave, ctlProfile, etEmail, etFacebook, etInstagram, etLinkedin,
                    etPhoneMobile, etPhoneMobileArrow, etPhoneWorkArrow, etSkype, etSlack,
                    etTelegram, etTwitter, etVkontakte, ivFacebook, ivMobilePhone, ivWorkPhone,
                    llBase, mobilePhoneTitle, rlFacebook, rlMobilePhone, rlWorkPhone,
                    switchEnableEditing, toolbar, tvWorkPhone, vgRoot);
        }
        // Reached only through a break; getResourceName turns the numeric id back into the
        // resource name shown in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
