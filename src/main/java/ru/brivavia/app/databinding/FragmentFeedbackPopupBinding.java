/*
 * Gives typed access to the fragment_feedback_popup layout, a ConstraintLayout root with a button,
 * an image view and a message text view. inflate builds the tree, may attach it to a parent, and
 * passes the root to bind. bind looks up the three children in order and returns the binding, or
 * throws a NullPointerException naming the first id absent.
 */
package ru.brivavia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.brivavia.app.R;

public final class FragmentFeedbackPopupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnOK;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final TextView tvMessage;

  /**
   * Private, so instances come only from bind, after all three lookups have returned non-null
   * views.
   */
  private FragmentFeedbackPopupBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnOK,
      @NonNull ImageView imageView3, @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.btnOK = btnOK;
    this.imageView3 = imageView3;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFeedbackPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and no attachment, so the root is not placed in any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFeedbackPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflation keeps the returned view as the layout root; a given parent
    // only provides layout parameters.
    View root = inflater.inflate(R.layout.fragment_feedback_popup, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFeedbackPopupBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the missing view's id left in id.
    int id;
    // btnOK is checked first, then imageView3, then tvMessage, so with several views missing the
    // message names the earliest in that order.
    missingId: {
      id = ru.brivavia.R.id.btnOK;
      Button btnOK = ViewBindings.findChildViewById(rootView, id);
      if (btnOK == null) {
        break missingId;
      }

      // The imageView3 id comes from the imported R, while the other two come from ru.brivavia.R.
      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // The cast needs the popup's root to be a ConstraintLayout.
      return new FragmentFeedbackPopupBinding((ConstraintLayout) rootView, btnOK, imageView3,
          tvMessage);
    }
    // Only a break leads here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
