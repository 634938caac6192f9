/*
 * Wraps a bottom-sheet dialog layout in one object holding its sheet container, a progress bar, a
 * list and a view behind the sheet. Both inflate methods end in bind. bind looks up four children
 * of the CoordinatorLayout root in order and builds the instance only when every one is present.
 * Otherwise it throws with the resource name of the first missing id.
 */
package ru.brivavia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.brivavia.app.R;

public final class FragmentTagUserDialogBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * The ConstraintLayout found under this id; the root itself is not searched for it.
   */
  @NonNull
  public final ConstraintLayout layoutBottomSheet;

  @NonNull
  public final ProgressBar pinChatLoading;

  @NonNull
  public final RecyclerView rvAttachments;

  /**
   * Typed as plain View, so any widget class carrying this id satisfies the lookup.
   */
  @NonNull
  public final View vTouchOutside;

  private FragmentTagUserDialogBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ConstraintLayout layoutBottomSheet, @NonNull ProgressBar pinChatLoading,
      @NonNull RecyclerView rvAttachments, @NonNull View vTouchOutside) {
    this.rootView = rootView;
    this.layoutBottomSheet = layoutBottomSheet;
    this.pinChatLoading = pinChatLoading;
    this.rvAttachments = rvAttachments;
    this.vTouchOutside = vTouchOutside;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTagUserDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTagUserDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; the root is attached below only when attachToParent
    // is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_tag_user_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTagUserDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first saves its id, so a break leaves id on the first missing view; the order is
    // layoutBottomSheet, pinChatLoading, rvAttachments, vTouchOutside, and e.g. a missing progress
    // bar stops the search before the list is checked.
    missingId: {
      id = R.id.layoutBottomSheet;
      ConstraintLayout layoutBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomSheet == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.pinChatLoading;
      ProgressBar pinChatLoading = ViewBindings.findChildViewById(rootView, id);
      if (pinChatLoading == null) {
        break missingId;
      }

      id = R.id.rvAttachments;
      RecyclerView rvAttachments = ViewBindings.findChildViewById(rootView, id);
      if (rvAttachments == null) {
        break missingId;
      }

      id = R.id.vTouchOutside;
      View vTouchOutside = ViewBindings.findChildViewById(rootView, id);
      if (vTouchOutside == null) {
        break missingId;
      }

      return new FragmentTagUserDialogBinding((CoordinatorLayout) rootView, layoutBottomSheet,
          pinChatLoading, rvAttachments, vTouchOutside);
    }
    // Turns the saved id into its full name, in the form package:id/name, for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
