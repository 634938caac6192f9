/*
 * Holds typed references to the item_bot_button row, whose root RelativeLayout also serves as
 * llBase, and to its button text view. Callers get an instance through inflate or bind; inflate
 * builds the view tree and passes it to bind, which checks that the text view exists before the
 * private constructor stores both references.
 */
package ru.brivavia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.brivavia.app.R;

public final class ItemBotButtonBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Same object as rootView; bind takes it by casting the root, not by an id lookup.
     */
    @NonNull
    public final RelativeLayout llBase;

    @NonNull
    public final TextView tvButton;

    private ItemBotButtonBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout llBase,
                                 @NonNull TextView tvButton) {
        this.rootView = rootView;
        this.llBase = llBase;
        this.tvButton = tvButton;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemBotButtonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is passed to the inflater only so it can build matching layout parameters;
     * attaching happens separately through addView, so bind always receives the row itself and
     * never the parent.
     */
    @NonNull
    public static ItemBotButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                               boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_bot_button, parent, false);
        // When attachToParent is true, parent must be non-null because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemBotButtonBinding bind(@NonNull View rootView) {
        RelativeLayout llBase = (RelativeLayout) rootView;

        int id;
        // Breaking out of the labeled block leaves id holding the view that was not found, so the
        // exception after the block can name it.
        missingId: {
            id = R.id.tvButton;
            TextView tvButton = ViewBindings.findChildViewById(rootView, id);
            if (tvButton == null) {
                break missingId;
            }

            return new ItemBotButtonBinding((RelativeLayout) rootView, llBase, tvButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
