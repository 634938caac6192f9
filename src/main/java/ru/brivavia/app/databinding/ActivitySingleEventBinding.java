/*
 * Holds typed references to the views of the activity_single_event layout, so callers avoid
 * repeated lookups. A caller either inflates the layout through an inflate overload, which always
 * ends in bind, or passes an already inflated root to bind directly. bind resolves thirteen child
 * views by id in a fixed order and constructs the object only when every one is present; otherwise
 * it throws, naming the first absent id. The instance cannot change afterwards: every view field
 * is final and set once in the private constructor.
 */
package ru.brivavia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.brivavia.app.R;

public final class ActivitySingleEventBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout llBase;

  @NonNull
  public final Button notGoingBtn;

  @NonNull
  public final Button notSureBtn;

  @NonNull
  public final RelativeLayout relativeLayoutParticipants;

  @NonNull
  public final RelativeLayout relativeLayoutPotential;

  @NonNull
  public final Button sureBtn;

  @NonNull
  public final TextView textViewDate;

  @NonNull
  public final TextView textViewParticipantsCount;

  @NonNull
  public final TextView textViewPlace;

  @NonNull
  public final TextView textViewPotentialParticipantsCount;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final LinearLayoutCompat toggleButton;

  @NonNull
  public final View viewSeparator;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null
   * before this runs.
   */
  private ActivitySingleEventBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout llBase, @NonNull Button notGoingBtn, @NonNull Button notSureBtn,
      @NonNull RelativeLayout relativeLayoutParticipants,
      @NonNull RelativeLayout relativeLayoutPotential, @NonNull Button sureBtn,
      @NonNull TextView textViewDate, @NonNull TextView textViewParticipantsCount,
      @NonNull TextView textViewPlace, @NonNull TextView textViewPotentialParticipantsCount,
      @NonNull TextView textViewTitle, @NonNull LinearLayoutCompat toggleButton,
      @NonNull View viewSeparator) {
    this.rootView = rootView;
    this.llBase = llBase;
    this.notGoingBtn = notGoingBtn;
    this.notSureBtn = notSureBtn;
    this.relativeLayoutParticipants = relativeLayoutParticipants;
    this.relativeLayoutPotential = relativeLayoutPotential;
    this.sureBtn = sureBtn;
    this.textViewDate = textViewDate;
    this.textViewParticipantsCount = textViewParticipantsCount;
    this.textViewPlace = textViewPlace;
    this.textViewPotentialParticipantsCount = textViewPotentialParticipantsCount;
    this.textViewTitle = textViewTitle;
    this.toggleButton = toggleButton;
    this.viewSeparator = viewSeparator;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySingleEventBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the tree gets no layout params from a parent and is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySingleEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root rather than
    // the parent; a non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_single_event, parent, false);
    // Attaching is done by hand after inflation, so bind always receives the layout's root. This
    // branch requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySingleEventBinding bind(@NonNull View rootView) {
    // Always holds the most recently tried resource id, so when the block is left early it
    // identifies exactly the view that was not found.
    int id;
    // A break out of this labeled block skips the return and falls through to the throw. Only a
    // pass in which all thirteen lookups succeed returns.
    missingId: {
      id = ru.brivavia.R.id.llBase;
      // findChildViewById searches the views beneath rootView. A null result means no view with
      // this id exists there, and the remaining lookups are skipped.
      LinearLayout llBase = ViewBindings.findChildViewById(rootView, id);
      if (llBase == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.notGoingBtn;
      Button notGoingBtn = ViewBindings.findChildViewById(rootView, id);
      if (notGoingBtn == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.notSureBtn;
      Button notSureBtn = ViewBindings.findChildViewById(rootView, id);
      if (notSureBtn == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.relativeLayoutParticipants;
      RelativeLayout relativeLayoutParticipants = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutParticipants == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.relativeLayoutPotential;
      RelativeLayout relativeLayoutPotential = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutPotential == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.sureBtn;
      Button sureBtn = ViewBindings.findChildViewById(rootView, id);
      if (sureBtn == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.textViewDate;
      TextView textViewDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewDate == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.textViewParticipantsCount;
      TextView textViewParticipantsCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewParticipantsCount == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.textViewPlace;
      TextView textViewPlace = ViewBindings.findChildViewById(rootView, id);
      if (textViewPlace == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.textViewPotentialParticipantsCount;
      TextView textViewPotentialParticipantsCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewPotentialParticipantsCount == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.toggleButton;
      LinearLayoutCompat toggleButton = ViewBindings.findChildViewById(rootView, id);
      if (toggleButton == null) {
        break missingId;
      }

      id = R.id.viewSeparator;
      View viewSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeed. The cast throws ClassCastException if the
      // root is not a CoordinatorLayout.
      return new ActivitySingleEventBinding((CoordinatorLayout) rootView, llBase, notGoingBtn,
          notSureBtn, relativeLayoutParticipants, relativeLayoutPotential, sureBtn, textViewDate,
          textViewParticipantsCount, textViewPlace, textViewPotentialParticipantsCount,
          textViewTitle, toggleButton, viewSeparator);
    }
    // Converts the numeric id into its resource name so the message is readable. getResourceName
    // can itself throw if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller never receives a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
