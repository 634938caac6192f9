/*
 * Binds the event layout: an app bar with toolbar and vgCollapsing group, a save button, a
 * RecyclerView, and four RelativeLayouts with four count TextViews. inflate inflates
 * R.layout.activity_event and passes the root to bind, which resolves thirteen required views in a
 * fixed order. It returns a binding only if every lookup succeeds, and the first missing view ends
 * the search with a NullPointerException carrying that id's resource name. The object then only
 * holds final references for the caller to read, with no other state.
 */
package ru.brivavia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ru.brivavia.app.R;

public final class ActivityEventBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarMain;

  @NonNull
  public final FloatingActionButton fabSave;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Each RelativeLayout is looked up by its own id, and bind does not check that it contains the
   * matching count TextView.
   */
  @NonNull
  public final RelativeLayout relativeLayoutCancelled;

  @NonNull
  public final RelativeLayout relativeLayoutInvites;

  @NonNull
  public final RelativeLayout relativeLayoutPassed;

  @NonNull
  public final RelativeLayout relativeLayoutYours;

  /**
   * The four count TextViews are separate fields, each found independently by its own id.
   */
  @NonNull
  public final TextView textViewCancelledCount;

  @NonNull
  public final TextView textViewInvitesCount;

  @NonNull
  public final TextView textViewPassedCount;

  @NonNull
  public final TextView textViewYoursCount;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LinearLayout vgCollapsing;

  /**
   * Private, and its parameters follow the order of the lookups in bind, so adding a view means
   * changing the fields, this list and the call in bind together.
   */
  private ActivityEventBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarMain, @NonNull FloatingActionButton fabSave,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout relativeLayoutCancelled,
      @NonNull RelativeLayout relativeLayoutInvites, @NonNull RelativeLayout relativeLayoutPassed,
      @NonNull RelativeLayout relativeLayoutYours, @NonNull TextView textViewCancelledCount,
      @NonNull TextView textViewInvitesCount, @NonNull TextView textViewPassedCount,
      @NonNull TextView textViewYoursCount, @NonNull Toolbar toolbar,
      @NonNull LinearLayout vgCollapsing) {
    this.rootView = rootView;
    this.appBarMain = appBarMain;
    this.fabSave = fabSave;
    this.recyclerView = recyclerView;
    this.relativeLayoutCancelled = relativeLayoutCancelled;
    this.relativeLayoutInvites = relativeLayoutInvites;
    this.relativeLayoutPassed = relativeLayoutPassed;
    this.relativeLayoutYours = relativeLayoutYours;
    this.textViewCancelledCount = textViewCancelledCount;
    this.textViewInvitesCount = textViewInvitesCount;
    this.textViewPassedCount = textViewPassedCount;
    this.textViewYoursCount = textViewYoursCount;
    this.toolbar = toolbar;
    this.vgCollapsing = vgCollapsing;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEventBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the root is inflated without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, then attaches by hand when asked; bind gets the layout root either way,
    // and attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEventBinding bind(@NonNull View rootView) {
    // Keeps the id of the lookup in progress so the message below can name it after a break.
    int id;
    // Any null lookup breaks to the throw after this block, so the constructor runs only with
    // every view present.
    missingId: {
      // Some ids here come from this package's R and others from ru.brivavia.R. A lookup succeeds
      // only when the value matches the id in the inflated layout.
      id = R.id.appBarMain;
      AppBarLayout appBarMain = ViewBindings.findChildViewById(rootView, id);
      if (appBarMain == null) {
        break missingId;
      }

      id = R.id.fabSave;
      FloatingActionButton fabSave = ViewBindings.findChildViewById(rootView, id);
      if (fabSave == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.relativeLayoutCancelled;
      RelativeLayout relativeLayoutCancelled = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutCancelled == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.relativeLayoutInvites;
      RelativeLayout relativeLayoutInvites = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutInvites == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.relativeLayoutPassed;
      RelativeLayout relativeLayoutPassed = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutPassed == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.relativeLayoutYours;
      RelativeLayout relativeLayoutYours = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutYours == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.textViewCancelledCount;
      TextView textViewCancelledCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewCancelledCount == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.textViewInvitesCount;
      TextView textViewInvitesCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewInvitesCount == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.textViewPassedCount;
      TextView textViewPassedCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewPassedCount == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.textViewYoursCount;
      TextView textViewYoursCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewYoursCount == null) {
        break missingId;
      }

      // toolbar and vgCollapsing use this package's R ids, like appBarMain and fabSave; the nine
      // views between them use ru.brivavia.R.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.vgCollapsing;
      LinearLayout vgCollapsing = ViewBindings.findChildViewById(rootView, id);
      if (vgCollapsing == null) {
        break missingId;
      }

      // The root cast requires a CoordinatorLayout, and any other root type throws
      // ClassCastException here.
      return new ActivityEventBinding((CoordinatorLayout) rootView, appBarMain, fabSave, recyclerView,
          relativeLayoutCancelled, relativeLayoutInvites, relativeLayoutPassed, relativeLayoutYours,
          textViewCancelledCount, textViewInvitesCount, textViewPassedCount, textViewYoursCount,
          toolbar, vgCollapsing);
    }
    // Converts the id left by the failed lookup into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so no half-built binding escapes.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
