/*
 * Binds the item_resume_work layout, a RelativeLayout root with a chevron image and three
 * TextViews for start date, text and title. bind checks the children in field order and exposes
 * the root twice, as getRoot() and as rlBase. inflate feeds bind, so a missing child surfaces as a
 * NullPointerException carrying the resource name of its id.
 */
package ru.brivavia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.brivavia.app.R;

public final class ItemResumeWorkBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivChevron;

  /**
   * The same object as the root; bind fills it by casting rootView rather than by an id lookup.
   */
  @NonNull
  public final RelativeLayout rlBase;

  @NonNull
  public final TextView tvStartDate;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final TextView tvTitle;

  private ItemResumeWorkBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivChevron,
      @NonNull RelativeLayout rlBase, @NonNull TextView tvStartDate, @NonNull TextView tvText,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivChevron = ivChevron;
    this.rlBase = rlBase;
    this.tvStartDate = tvStartDate;
    this.tvText = tvText;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemResumeWorkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemResumeWorkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_resume_work, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemResumeWorkBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the missing view.
    int id;
    missingId: {
      id = R.id.ivChevron;
      ImageView ivChevron = ViewBindings.findChildViewById(rootView, id);
      if (ivChevron == null) {
        break missingId;
      }

      // No lookup happens here, so id still holds R.id.ivChevron and this step cannot break out; a
      // root that is not a RelativeLayout throws ClassCastException here, after ivChevron has been
      // found.
      RelativeLayout rlBase = (RelativeLayout) rootView;

      id = R.id.tvStartDate;
      TextView tvStartDate = ViewBindings.findChildViewById(rootView, id);
      if (tvStartDate == null) {
        break missingId;
      }

      // tvText and tvTitle use ids from ru.brivavia.R, while ivChevron and tvStartDate use the
      // imported app R class.
      id = ru.brivavia.R.id.tvText;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView is cast a second time for the root field, so rootView and rlBase end up as the
      // same instance.
      return new ItemResumeWorkBinding((RelativeLayout) rootView, ivChevron, rlBase, tvStartDate,
          tvText, tvTitle);
    }
    // For example, if ivChevron and tvStartDate were found but tvText was not, id holds tvText's
    // id and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
