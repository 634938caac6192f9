/*
 * Binds activity_give_thanks to a post button, a text input, an add-hashtag image, a RecyclerView,
 * a description text view and a FrameLayout, all found under a CoordinatorLayout root. inflate
 * builds the tree and calls bind. bind looks up the six views in order and constructs the binding
 * only after all are found, so a returned binding has every field set. Unlike the feedback and
 * group bindings, vgRoot here is a descendant located by ID, not the root itself.
 */
package ru.brivavia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;

import ru.brivavia.app.R;

public final class ActivityGiveThanksBinding implements ViewBinding {
  /**
   * The layout's root and the value of getRoot. It is a different object from vgRoot below.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button btnPost;

  @NonNull
  public final TextInputEditText etText;

  @NonNull
  public final ImageView ivAddHashtag;

  @NonNull
  public final RecyclerView rvAwards;

  @NonNull
  public final TextView tvBadgeDescription;

  /**
   * Found by ID under the root, so it is a descendant FrameLayout and not the object getRoot
   * returns.
   */
  @NonNull
  public final FrameLayout vgRoot;

  /**
   * Private, so only bind creates instances, and only after all six lookups succeed.
   */
  private ActivityGiveThanksBinding(@NonNull CoordinatorLayout rootView, @NonNull Button btnPost,
      @NonNull TextInputEditText etText, @NonNull ImageView ivAddHashtag,
      @NonNull RecyclerView rvAwards, @NonNull TextView tvBadgeDescription,
      @NonNull FrameLayout vgRoot) {
    this.rootView = rootView;
    this.btnPost = btnPost;
    this.etText = etText;
    this.ivAddHashtag = ivAddHashtag;
    this.rvAwards = rvAwards;
    this.tvBadgeDescription = tvBadgeDescription;
    this.vgRoot = vgRoot;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGiveThanksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGiveThanksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater use parent only for layout parameters, and attaching
    // happens below. Calling with a null parent and attachToParent set to true fails at addView.
    View root = inflater.inflate(R.layout.activity_give_thanks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGiveThanksBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and the first null result leaves the block. For example, if
    // rvAwards is missing, id holds ru.brivavia.R.id.rvAwards, tvBadgeDescription and vgRoot are
    // never searched, and the message names rvAwards.
    missingId: {
      id = ru.brivavia.R.id.btnPost;
      Button btnPost = ViewBindings.findChildViewById(rootView, id);
      if (btnPost == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.etText;
      TextInputEditText etText = ViewBindings.findChildViewById(rootView, id);
      if (etText == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.ivAddHashtag;
      ImageView ivAddHashtag = ViewBindings.findChildViewById(rootView, id);
      if (ivAddHashtag == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.rvAwards;
      RecyclerView rvAwards = ViewBindings.findChildViewById(rootView, id);
      if (rvAwards == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.tvBadgeDescription;
      TextView tvBadgeDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvBadgeDescription == null) {
        break missingId;
      }

      // vgRoot needs the same lookup as the other views because it is a child here. Renaming its
      // ID in the layout makes bind fail.
      id = ru.brivavia.R.id.vgRoot;
      FrameLayout vgRoot = ViewBindings.findChildViewById(rootView, id);
      if (vgRoot == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a CoordinatorLayout.
      return new ActivityGiveThanksBinding((CoordinatorLayout) rootView, btnPost, etText,
          ivAddHashtag, rvAwards, tvBadgeDescription, vgRoot);
    }
    // Turns the numeric ID left by the failed lookup into its package:type/name form. An ID
    // unknown to these resources raises Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
