/*
 * Binds the item_complaint_option row, a LinearLayout root containing a voted icon, its
 * RelativeLayout holder, an inner LinearLayout and the answer text, to typed fields. inflate
 * builds the tree and passes it to bind, which looks up four children by id in a fixed order and
 * stops at the first absent one. Only when all are found does the private constructor store them
 * with the root.
 */
package ru.brivavia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.brivavia.app.R;

public final class ItemComplaintOptionBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind casts the view it receives to LinearLayout only when building the
     * instance, after all lookups have passed.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivVoted;

    /**
     * Unlike the root aliases in similar rows, this is found by id among the root's descendants,
     * so it is a separate view from rootView.
     */
    @NonNull
    public final LinearLayout llBase;

    @NonNull
    public final RelativeLayout rlVoted;

    @NonNull
    public final TextView tvAnswer;

    /**
     * Private; it is called only from bind once every lookup has returned a view.
     */
    private ItemComplaintOptionBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivVoted,
                                       @NonNull LinearLayout llBase, @NonNull RelativeLayout rlVoted,
                                       @NonNull TextView tvAnswer) {
        this.rootView = rootView;
        this.ivVoted = ivVoted;
        this.llBase = llBase;
        this.rlVoted = rlVoted;
        this.tvAnswer = tvAnswer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemComplaintOptionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemComplaintOptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                     boolean attachToParent) {
        // false makes the inflater return the row itself for bind, while parent, when given, still
        // supplies layout parameters.
        View root = inflater.inflate(R.layout.item_complaint_option, parent, false);
        // A non-null parent is required whenever attachToParent is true, because addView is called
        // on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemComplaintOptionBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id beforehand, so a break leaves id naming the view that was not found;
        // if rlVoted were absent, ivVoted and llBase would pass and the message would name the
        // rlVoted resource.
        missingId: {
            id = R.id.ivVoted;
            ImageView ivVoted = ViewBindings.findChildViewById(rootView, id);
            if (ivVoted == null) {
                break missingId;
            }

            id = ru.brivavia.R.id.llBase;
            LinearLayout llBase = ViewBindings.findChildViewById(rootView, id);
            if (llBase == null) {
                break missingId;
            }

            id = R.id.rlVoted;
            RelativeLayout rlVoted = ViewBindings.findChildViewById(rootView, id);
            if (rlVoted == null) {
                break missingId;
            }

            id = R.id.tvAnswer;
            TextView tvAnswer = ViewBindings.findChildViewById(rootView, id);
            if (tvAnswer == null) {
                break missingId;
            }

            return new ItemComplaintOptionBinding((LinearLayout) rootView, ivVoted, llBase, rlVoted,
                    tvAnswer);
        }
        // The failed id becomes its package:type/entry resource name, which the exception message
        // reports.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
