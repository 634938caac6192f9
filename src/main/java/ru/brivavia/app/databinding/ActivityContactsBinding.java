/*
 * Wraps the activity_contacts layout so code can reach its views through typed fields instead of
 * repeated ID lookups. inflate builds the view tree and passes its root to bind. bind finds the
 * RecyclerView and the SwipeRefreshLayout by ID under that root and gives them, with the root cast
 * to FrameLayout, to the private constructor. A missing view ends binding with an exception, so a
 * partly filled binding is never returned.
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
public final class ActivityContactsBinding implements ViewBinding {
    /**
     * The root view of this binding.
     */
    @NonNull
    private final android.widget.FrameLayout rootView;

    /**
     * Looked up first in bind, so if both views are absent the error message names this view's ID.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvContacts;

    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout srlContacts;

    /**
     * Construct a binding.
     */
    private ActivityContactsBinding(@NonNull android.widget.FrameLayout rootView,
            @NonNull androidx.recyclerview.widget.RecyclerView rvContacts,
            @NonNull androidx.swiperefreshlayout.widget.SwipeRefreshLayout srlContacts) {
        // Only bind calls this, after it has checked both views for null, so the fields need no
        // later null checks.
        this.rootView = rootView;
        this.rvContacts = rvContacts;
        this.srlContacts = srlContacts;
    }

    /**
     * Gets the root view of this binding.
     */
    @Override
    @NonNull
    public android.widget.FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityContactsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityContactsBinding inflate(@NonNull LayoutInflater inflater,
                @Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the call returns the layout's own root and not parent; a given
        // parent only supplies layout parameters, and attaching happens separately below.
        android.view.View root = inflater.inflate(R.layout.activity_contacts, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityContactsBinding bind(@NonNull android.view.View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            id = ru.brivavia.R.id.rvContacts;
            androidx.recyclerview.widget.RecyclerView rvContacts = ViewBindings.findChildViewById(rootView, id);
            if (rvContacts == null) {
                break missingId;
            }

            id = ru.brivavia.R.id.srlContacts;
            androidx.swiperefreshlayout.widget.SwipeRefreshLayout srlContacts = ViewBindings.findChildViewById(rootView, id);
            if (srlContacts == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout's root element is not a FrameLayout.
            return new ActivityContactsBinding((android.widget.FrameLayout) rootView, rvContacts,
                    srlContacts);
        }
        // id still holds the ID of the lookup that failed, so the message names that view's
        // resource entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
