/*
 * Binds the player_controls layout: a ConstraintLayout root with two ImageViews. inflate produces
 * the tree and hands it to bind. bind checks playPauseBtn, takes the root itself as
 * playerControlsLayout, then checks playerFullscreen. The resulting binding exposes the root
 * twice, through getRoot() and as playerControlsLayout.
 */
package ru.brivavia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.brivavia.app.R;

public final class PlayerControlsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView playPauseBtn;

  /**
   * Not looked up by id: bind casts the root into this field, so it is the same ConstraintLayout
   * as rootView.
   */
  @NonNull
  public final ConstraintLayout playerControlsLayout;

  @NonNull
  public final ImageView playerFullscreen;

  private PlayerControlsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView playPauseBtn,
      @NonNull ConstraintLayout playerControlsLayout, @NonNull ImageView playerFullscreen) {
    this.rootView = rootView;
    this.playPauseBtn = playPauseBtn;
    this.playerControlsLayout = playerControlsLayout;
    this.playerFullscreen = playerFullscreen;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerControlsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerControlsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation; attaching is a separate addView
    // call that requires a non-null parent.
    View root = inflater.inflate(R.layout.player_controls, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerControlsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // These ids come from ru.brivavia.R and must equal the ids in player_controls for the
      // lookups to succeed.
      id = ru.brivavia.R.id.playPauseBtn;
      ImageView playPauseBtn = ViewBindings.findChildViewById(rootView, id);
      if (playPauseBtn == null) {
        break missingId;
      }

      // This cast between the two lookups leaves id unchanged, so a later failure still reports
      // playerFullscreen. A root that is not a ConstraintLayout throws ClassCastException here,
      // before that lookup runs.
      ConstraintLayout playerControlsLayout = (ConstraintLayout) rootView;

      id = ru.brivavia.R.id.playerFullscreen;
      ImageView playerFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (playerFullscreen == null) {
        break missingId;
      }

      return new PlayerControlsBinding((ConstraintLayout) rootView, playPauseBtn,
          playerControlsLayout, playerFullscreen);
    }
    // Reached only by a break, so id is always the id of the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
