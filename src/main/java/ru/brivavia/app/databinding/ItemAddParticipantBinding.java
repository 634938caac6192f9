/*
 * Wraps the item_add_participant layout, whose FrameLayout root has no bound children. bind only
 * checks and casts the root, and inflate hands it the newly inflated view.
 */
package ru.brivavia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.brivavia.app.R;

public final class ItemAddParticipantBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ItemAddParticipantBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddParticipantBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddParticipantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is null for the one-argument inflate, where attachToParent is false and no add
    // happens.
    View root = inflater.inflate(R.layout.item_add_participant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddParticipantBinding bind(@NonNull View rootView) {
    // The other bindings here fail on a missing child id. This one has no children to check, so a
    // null root fails at once with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemAddParticipantBinding((FrameLayout) rootView);
  }
}
