/*
 * Binds item_show_prev_comments, a CardView root holding a ProgressBar and a TextView. Both
 * inflate overloads end in bind. bind looks up pbMoreComments and then tvShowPrevComments, builds
 * the holder only when both exist, and otherwise throws a NullPointerException naming the missing
 * id.
 */
package ru.brivavia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.brivavia.app.R;

public final class ItemShowPrevCommentsBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ProgressBar pbMoreComments;

  @NonNull
  public final TextView tvShowPrevComments;

  private ItemShowPrevCommentsBinding(@NonNull CardView rootView,
      @NonNull ProgressBar pbMoreComments, @NonNull TextView tvShowPrevComments) {
    this.rootView = rootView;
    this.pbMoreComments = pbMoreComments;
    this.tvShowPrevComments = tvShowPrevComments;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShowPrevCommentsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShowPrevCommentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the layout params; the view is attached below, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_show_prev_comments, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShowPrevCommentsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the missing view.
    int id;
    missingId: {
      // This lookup runs first, so if both views are absent the error names pbMoreComments.
      id = R.id.pbMoreComments;
      ProgressBar pbMoreComments = ViewBindings.findChildViewById(rootView, id);
      if (pbMoreComments == null) {
        break missingId;
      }

      id = R.id.tvShowPrevComments;
      TextView tvShowPrevComments = ViewBindings.findChildViewById(rootView, id);
      if (tvShowPrevComments == null) {
        break missingId;
      }

      // Both children exist here; a root that is not a CardView fails this cast with
      // ClassCastException.
      return new ItemShowPrevCommentsBinding((CardView) rootView, pbMoreComments,
          tvShowPrevComments);
    }
    // id is the one whose lookup failed, resolved to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
