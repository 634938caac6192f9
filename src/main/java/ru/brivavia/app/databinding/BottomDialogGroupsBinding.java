/*
 * Binds the bottom_dialog_groups layout, a LinearLayout holding a notification switch and two text
 * views, to typed final fields. Both inflate overloads funnel into bind, which finds the three
 * children by id. It builds the binding only when all three are present and otherwise throws with
 * the first missing view's resource name.
 */
package ru.brivavia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.brivavia.app.R;

public final class BottomDialogGroupsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwitchCompat switchNotification;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvExitOrJoinGroup;

  /**
   * Private so that every instance comes from bind, which has already checked each argument for
   * null.
   */
  private BottomDialogGroupsBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchCompat switchNotification, @NonNull TextView tvEdit,
      @NonNull TextView tvExitOrJoinGroup) {
    this.rootView = rootView;
    this.switchNotification = switchNotification;
    this.tvEdit = tvEdit;
    this.tvExitOrJoinGroup = tvExitOrJoinGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomDialogGroupsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomDialogGroupsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only supplies layout params here; the root is attached below, and only
    // when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.bottom_dialog_groups, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up switchNotification, tvEdit and tvExitOrJoinGroup in that order, so the first of them
   * that is absent decides the exception message.
   */
  @NonNull
  public static BottomDialogGroupsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.switchNotification;
      SwitchCompat switchNotification = ViewBindings.findChildViewById(rootView, id);
      if (switchNotification == null) {
        break missingId;
      }

      id = R.id.tvEdit;
      TextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tvExitOrJoinGroup;
      TextView tvExitOrJoinGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvExitOrJoinGroup == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's top view is not a LinearLayout.
      return new BottomDialogGroupsBinding((LinearLayout) rootView, switchNotification, tvEdit,
          tvExitOrJoinGroup);
    }
    // Resolves the id of the failed lookup to its full package:type/name string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
