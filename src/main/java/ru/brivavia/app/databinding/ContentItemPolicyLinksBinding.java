/*
 * Wraps the content_item_policy_links layout, a LinearLayout holding three Buttons, in an object
 * with a final field per view. Both inflate overloads inflate the layout and call bind. bind finds
 * the three buttons by id in order and takes the container from the root itself. If a button is
 * missing, bind throws a NullPointerException naming the first absent id.
 */
package ru.brivavia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.brivavia.app.R;

public final class ContentItemPolicyLinksBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnFeedback;

  @NonNull
  public final Button btnPolicy;

  @NonNull
  public final Button btnTermsOfUse;

  /**
   * Same object as rootView, since bind assigns the cast root to it instead of searching for a
   * child.
   */
  @NonNull
  public final LinearLayout llPublicationTitleContainer;

  private ContentItemPolicyLinksBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnFeedback, @NonNull Button btnPolicy, @NonNull Button btnTermsOfUse,
      @NonNull LinearLayout llPublicationTitleContainer) {
    this.rootView = rootView;
    this.btnFeedback = btnFeedback;
    this.btnPolicy = btnPolicy;
    this.btnTermsOfUse = btnTermsOfUse;
    this.llPublicationTitleContainer = llPublicationTitleContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentItemPolicyLinksBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is neither given container layout params nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentItemPolicyLinksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent here only feeds layout params, and attaching is done by addView below. Parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.content_item_policy_links, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentItemPolicyLinksBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out with id left at the missing view's id, so only the first
    // absent button in this order is reported.
    missingId: {
      id = ru.brivavia.R.id.btnFeedback;
      Button btnFeedback = ViewBindings.findChildViewById(rootView, id);
      if (btnFeedback == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.btnPolicy;
      Button btnPolicy = ViewBindings.findChildViewById(rootView, id);
      if (btnPolicy == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.btnTermsOfUse;
      Button btnTermsOfUse = ViewBindings.findChildViewById(rootView, id);
      if (btnTermsOfUse == null) {
        break missingId;
      }

      // The cast runs after all three buttons are found and throws ClassCastException if the root
      // is not a LinearLayout.
      LinearLayout llPublicationTitleContainer = (LinearLayout) rootView;

      return new ContentItemPolicyLinksBinding((LinearLayout) rootView, btnFeedback, btnPolicy,
          btnTermsOfUse, llPublicationTitleContainer);
    }
    // getResourceName converts the remembered id into the package:type/entry name shown in the
    // exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
