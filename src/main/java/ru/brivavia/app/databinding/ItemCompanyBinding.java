/*
 * Binds the item_company row, whose root is itself the address TextView, so the binding holds one
 * view under two names. inflate builds the view and hands it to bind, which does no id lookups and
 * only casts the root.
 */
package ru.brivavia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.brivavia.app.R;

public final class ItemCompanyBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView tvAddress;

    /**
     * Both arguments are the same TextView when called from bind.
     */
    private ItemCompanyBinding(@NonNull TextView rootView, @NonNull TextView tvAddress) {
        this.rootView = rootView;
        this.tvAddress = tvAddress;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCompanyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCompanyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                             boolean attachToParent) {
        // Inflating without attaching makes the inflater return the TextView itself, which bind
        // requires; parent only shapes its layout parameters.
        View root = inflater.inflate(R.layout.item_company, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCompanyBinding bind(@NonNull View rootView) {
        // A null view is rejected with a NullPointerException whose message is "rootView".
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any type other than TextView fails here with ClassCastException.
        TextView tvAddress = (TextView) rootView;

        return new ItemCompanyBinding((TextView) rootView, tvAddress);
    }
}
