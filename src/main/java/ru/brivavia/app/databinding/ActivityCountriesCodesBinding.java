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
public final class ActivityCountriesCodesBinding implements ViewBinding {
    /**
     * The root view of this binding.
     */
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout rootView;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvCountries;

    /**
     * Construct a binding.
     */
    private ActivityCountriesCodesBinding(
            @NonNull androidx.coordinatorlayout.widget.CoordinatorLayout rootView,
            @NonNull androidx.recyclerview.widget.RecyclerView rvCountries) {
        this.rootView = rootView;
        this.rvCountries = rvCountries;
    }

    /**
     * Gets the root view of this binding.
     */
    @Override
    @NonNull
    public androidx.coordinatorlayout.widget.CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCountriesCodesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCountriesCodesBinding inflate(@NonNull LayoutInflater inflater,
                @Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params here. When attachToParent is true it must be
        // non-null, since addView is called on it.
        android.view.View root = inflater.inflate(R.layout.activity_countries_codes, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCountriesCodesBinding bind(@NonNull android.view.View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // There is a single required view. If rvCountries is absent, the block is left with id
        // still holding its id, and the exception below names it.
        missingId: {
            id = ru.brivavia.R.id.rvCountries;
            androidx.recyclerview.widget.RecyclerView rvCountries = ViewBindings.findChildViewById(rootView, id);
            if (rvCountries == null) {
                break missingId;
            }

            // The cast throws ClassCastException when the layout's root is not a
            // CoordinatorLayout. A missing child is reported as NullPointerException instead.
            return new ActivityCountriesCodesBinding((androidx.coordinatorlayout.widget.CoordinatorLayout) rootView,
                    rvCountries);
        }
        // The resource name reads like "<package>:id/rvCountries".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
