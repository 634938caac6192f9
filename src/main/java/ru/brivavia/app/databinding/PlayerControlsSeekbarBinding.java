/*
 * Binds the player_controls_seekbar layout, a ConstraintLayout root that holds two ImageViews, a
 * SeekBar, two TextViews and a LinearLayout. inflate creates the tree and delegates to bind. bind
 * checks six children by id in declaration order and takes the root itself as
 * playerControlsLayout. The first missing child ends binding with a NullPointerException that
 * names it; on success every field is final and non-null.
 */
package ru.brivavia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.brivavia.app.R;

public final class PlayerControlsSeekbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView currentTime;

  @NonNull
  public final ImageView playPauseBtn;

  /**
   * Filled by casting the root rather than by an id lookup, so it is the same object that
   * getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout playerControlsLayout;

  @NonNull
  public final ImageView playerFullscreen;

  @NonNull
  public final SeekBar playerSeekBar;

  @NonNull
  public final LinearLayout timeLine;

  @NonNull
  public final TextView totalTime;

  private PlayerControlsSeekbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView currentTime, @NonNull ImageView playPauseBtn,
      @NonNull ConstraintLayout playerControlsLayout, @NonNull ImageView playerFullscreen,
      @NonNull SeekBar playerSeekBar, @NonNull LinearLayout timeLine,
      @NonNull TextView totalTime) {
    this.rootView = rootView;
    this.currentTime = currentTime;
    this.playPauseBtn = playPauseBtn;
    this.playerControlsLayout = playerControlsLayout;
    this.playerFullscreen = playerFullscreen;
    this.playerSeekBar = playerSeekBar;
    this.timeLine = timeLine;
    this.totalTime = totalTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerControlsSeekbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerControlsSeekbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, then attaches by hand; a true attachToParent with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.player_controls_seekbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerControlsSeekbarBinding bind(@NonNull View rootView) {
    int id;
    // The first null lookup jumps out with id still set to that view. For example, if currentTime,
    // playPauseBtn and playerFullscreen are found but playerSeekBar is not, the error names
    // playerSeekBar and timeLine and totalTime are never checked.
    missingId: {
      id = ru.brivavia.R.id.currentTime;
      TextView currentTime = ViewBindings.findChildViewById(rootView, id);
      if (currentTime == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.playPauseBtn;
      ImageView playPauseBtn = ViewBindings.findChildViewById(rootView, id);
      if (playPauseBtn == null) {
        break missingId;
      }

      // Casting the root does not change id. A root of another type throws ClassCastException
      // here, ahead of the remaining four lookups.
      ConstraintLayout playerControlsLayout = (ConstraintLayout) rootView;

      id = ru.brivavia.R.id.playerFullscreen;
      ImageView playerFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (playerFullscreen == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.playerSeekBar;
      SeekBar playerSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (playerSeekBar == null) {
        break missingId;
      }

      // timeLine alone comes from this package's R. The other ids use ru.brivavia.R, and every
      // value must match the layout.
      id = R.id.timeLine;
      LinearLayout timeLine = ViewBindings.findChildViewById(rootView, id);
      if (timeLine == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.totalTime;
      TextView totalTime = ViewBindings.findChildViewById(rootView, id);
      if (totalTime == null) {
        break missingId;
      }

      // Constructed only after all six lookups succeed, so callers never see a partly bound
      // instance.
      return new PlayerControlsSeekbarBinding((ConstraintLayout) rootView, currentTime, playPauseBtn,
          playerControlsLayout, playerFullscreen, playerSeekBar, timeLine, totalTime);
    }
    // Turns the failing id into its resource name for the message; getResourceName itself throws
    // Resources.NotFoundException for an id the resources do not contain.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
