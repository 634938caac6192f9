/*
 * Binds item_poll_option, a LinearLayout root with fifteen named children: a CheckBox, five
 * ImageViews, three LinearLayouts, a ProgressBar, two RelativeLayouts and three TextViews. inflate
 * creates the tree and passes it to bind, which resolves the children one at a time in field order
 * and stops at the first absent one, throwing a NullPointerException that names it; a binding is
 * returned only when every child was found.
 */
package ru.brivavia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.brivavia.app.R;

/**
 * Each public field is final and set once by the private constructor, so a binding always refers
 * to the views of the one tree it was built from.
 */
public final class ItemPollOptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbVoted;

  @NonNull
  public final ImageView ivChevron;

  @NonNull
  public final ImageView ivPhoto1;

  @NonNull
  public final ImageView ivPhoto2;

  @NonNull
  public final ImageView ivPhoto3;

  @NonNull
  public final ImageView ivVoted;

  @NonNull
  public final LinearLayout llAvatarBox;

  @NonNull
  public final LinearLayout llBase;

  @NonNull
  public final LinearLayout llDetails;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout rlPercent;

  @NonNull
  public final RelativeLayout rlVoted;

  @NonNull
  public final TextView tvAnswer;

  @NonNull
  public final TextView tvPercent;

  @NonNull
  public final TextView tvPollVotes;

  /**
   * Arguments are positional and several share a type, so the ImageView or LinearLayout parameters
   * could be swapped in bind's call without any compile error; the order here and in that call
   * must match the fields.
   */
  private ItemPollOptionBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbVoted,
                                @NonNull ImageView ivChevron, @NonNull ImageView ivPhoto1,
                                @NonNull ImageView ivPhoto2, @NonNull ImageView ivPhoto3,
                                @NonNull ImageView ivVoted, @NonNull LinearLayout llAvatarBox,
                                @NonNull LinearLayout llBase, @NonNull LinearLayout llDetails,
                                @NonNull ProgressBar progressBar, @NonNull RelativeLayout rlPercent,
                                @NonNull RelativeLayout rlVoted, @NonNull TextView tvAnswer,
                                @NonNull TextView tvPercent, @NonNull TextView tvPollVotes) {
    this.rootView = rootView;
    this.cbVoted = cbVoted;
    this.ivChevron = ivChevron;
    this.ivPhoto1 = ivPhoto1;
    this.ivPhoto2 = ivPhoto2;
    this.ivPhoto3 = ivPhoto3;
    this.ivVoted = ivVoted;
    this.llAvatarBox = llAvatarBox;
    this.llBase = llBase;
    this.llDetails = llDetails;
    this.progressBar = progressBar;
    this.rlPercent = rlPercent;
    this.rlVoted = rlVoted;
    this.tvAnswer = tvAnswer;
    this.tvPercent = tvPercent;
    this.tvPollVotes = tvPollVotes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that bind received and cast.
    return rootView;
  }

  @NonNull
  public static ItemPollOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPollOptionBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; a parent, when given, only supplies layout params, and it is
    // added to separately when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_poll_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPollOptionBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup assigns id first, so when a check breaks out the shared error code below
    // reports the failing view. Example: if ivPhoto2 and tvAnswer are both absent, the fourth
    // lookup breaks, id stays at R.id.ivPhoto2, and tvAnswer is never searched, so only ivPhoto2
    // appears in the message.
    missingId: {
      id = R.id.cbVoted;
      CheckBox cbVoted = ViewBindings.findChildViewById(rootView, id);
      if (cbVoted == null) {
        break missingId;
      }

      id = R.id.ivChevron;
      ImageView ivChevron = ViewBindings.findChildViewById(rootView, id);
      if (ivChevron == null) {
        break missingId;
      }

      id = R.id.ivPhoto1;
      ImageView ivPhoto1 = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto1 == null) {
        break missingId;
      }

      id = R.id.ivPhoto2;
      ImageView ivPhoto2 = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto2 == null) {
        break missingId;
      }

      id = R.id.ivPhoto3;
      ImageView ivPhoto3 = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto3 == null) {
        break missingId;
      }

      id = R.id.ivVoted;
      ImageView ivVoted = ViewBindings.findChildViewById(rootView, id);
      if (ivVoted == null) {
        break missingId;
      }

      id = R.id.llAvatarBox;
      LinearLayout llAvatarBox = ViewBindings.findChildViewById(rootView, id);
      if (llAvatarBox == null) {
        break missingId;
      }

      // llBase alone is resolved through ru.brivavia.R. The layout's llBase must carry that id or
      // binding stops here.
      id = ru.brivavia.R.id.llBase;
      LinearLayout llBase = ViewBindings.findChildViewById(rootView, id);
      if (llBase == null) {
        break missingId;
      }

      id = R.id.llDetails;
      LinearLayout llDetails = ViewBindings.findChildViewById(rootView, id);
      if (llDetails == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rlPercent;
      RelativeLayout rlPercent = ViewBindings.findChildViewById(rootView, id);
      if (rlPercent == null) {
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

      id = R.id.tvPercent;
      TextView tvPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvPercent == null) {
        break missingId;
      }

      id = R.id.tvPollVotes;
      TextView tvPollVotes = ViewBindings.findChildViewById(rootView, id);
      if (tvPollVotes == null) {
        break missingId;
      }

      // Runs only after all fifteen lookups succeed; the cast needs the layout's root to be a
      // LinearLayout.
      return new ItemPollOptionBinding((LinearLayout) rootView, cbVoted, ivChevron, ivPhoto1,
          ivPhoto2, ivPhoto3, ivVoted, llAvatarBox, llBase, llDetails, progressBar, rlPercent,
          rlVoted, tvAnswer, tvPercent, tvPollVotes);
    }
    // getResourceName maps the numeric id held in id back to its resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
