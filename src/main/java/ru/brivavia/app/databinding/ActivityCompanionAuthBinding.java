/*
 * Gives typed access to the companion sign-in layout: three buttons, an avatar image, a text view
 * and a scrolling container. Inflating hands the layout root to bind, which finds the six children
 * by id in a fixed order. bind throws NullPointerException naming the first id that is missing,
 * then casts the root to CoordinatorLayout for getRoot.
 */
package ru.brivavia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.brivavia.app.R;

public final class ActivityCompanionAuthBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button btnEnter;

  @NonNull
  public final Button btnFeedback;

  @NonNull
  public final Button btnReject;

  /**
   * Typed as ScrollView, so the view with this id in this layout must be a ScrollView for the
   * field to hold it.
   */
  @NonNull
  public final ScrollView fragmentContainer;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView tvAuth;

  private ActivityCompanionAuthBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Button btnEnter, @NonNull Button btnFeedback, @NonNull Button btnReject,
      @NonNull ScrollView fragmentContainer, @NonNull ImageView ivAvatar,
      @NonNull TextView tvAuth) {
    this.rootView = rootView;
    this.btnEnter = btnEnter;
    this.btnFeedback = btnFeedback;
    this.btnReject = btnReject;
    this.fragmentContainer = fragmentContainer;
    this.ivAvatar = ivAvatar;
    this.tvAuth = tvAuth;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCompanionAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCompanionAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that bind gets the layout root and not the parent, which must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_companion_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCompanionAuthBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the missing view.
    int id;
    // All six ids come from ru.brivavia.R. Because id is set before each lookup, a missing
    // btnReject, for example, leaves id at btnReject's id after btnEnter and btnFeedback were
    // found.
    missingId: {
      id = ru.brivavia.R.id.btnEnter;
      Button btnEnter = ViewBindings.findChildViewById(rootView, id);
      if (btnEnter == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.btnFeedback;
      Button btnFeedback = ViewBindings.findChildViewById(rootView, id);
      if (btnFeedback == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.btnReject;
      Button btnReject = ViewBindings.findChildViewById(rootView, id);
      if (btnReject == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.fragmentContainer;
      ScrollView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.ivAvatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.tvAuth;
      TextView tvAuth = ViewBindings.findChildViewById(rootView, id);
      if (tvAuth == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null; a root that is not a
      // CoordinatorLayout throws ClassCastException here instead.
      return new ActivityCompanionAuthBinding((CoordinatorLayout) rootView, btnEnter, btnFeedback,
          btnReject, fragmentContainer, ivAvatar, tvAuth);
    }
    // Turns the failing id into its resource name for the exception message; an id the resources
    // do not know would throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
