/*
 * Wraps the media screen layout, holding its root ConstraintLayout and typed handles to an error
 * text, a player view and a Lottie loading animation. Callers get an instance from either inflate
 * overload, which inflates the layout and passes the root to bind, or by calling bind on a root
 * they already have. bind resolves each child by ID and then either builds the holder or throws,
 * naming the first ID it could not find.
 */
package ru.brivavia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.exoplayer2.ui.PlayerView;

import ru.brivavia.app.R;

public final class ActivityMediaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView errorText;

  /**
   * This is not a separate child view: bind stores the root itself here, so this field and getRoot
   * return the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout fragmentContainer;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final LottieAnimationView progressLoading;

  /**
   * Private, so instances come only from bind, after every lookup has returned non-null.
   */
  private ActivityMediaBinding(@NonNull ConstraintLayout rootView, @NonNull TextView errorText,
      @NonNull ConstraintLayout fragmentContainer, @NonNull PlayerView playerView,
      @NonNull LottieAnimationView progressLoading) {
    this.rootView = rootView;
    this.errorText = errorText;
    this.fragmentContainer = fragmentContainer;
    this.playerView = playerView;
    this.progressLoading = progressLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMediaBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent-derived layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; the parent, if given, only supplies layout
    // params, and the add below does the attaching. When attachToParent is true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMediaBinding bind(@NonNull View rootView) {
    // Required child views are looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      id = ru.brivavia.R.id.errorText;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root that is not a ConstraintLayout fails with
      // ClassCastException rather than the missing-view exception.
      ConstraintLayout fragmentContainer = (ConstraintLayout) rootView;

      id = ru.brivavia.R.id.playerView;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.progressLoading;
      LottieAnimationView progressLoading = ViewBindings.findChildViewById(rootView, id);
      if (progressLoading == null) {
        break missingId;
      }

      return new ActivityMediaBinding((ConstraintLayout) rootView, errorText, fragmentContainer,
          playerView, progressLoading);
    }
    // This is reached only by a break, so id still holds the ID that failed. getResourceName turns
    // that ID into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
