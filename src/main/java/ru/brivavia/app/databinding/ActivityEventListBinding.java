/*
 * Binds the event list layout, which holds the same app bar, save button, RecyclerView and four
 * count rows as the event layout, plus tvNearEvents and vgRoot, a second handle on the root.
 * inflate inflates R.layout.activity_event_list and hands its root to bind. bind resolves fourteen
 * child views in order, then reuses the root itself as vgRoot. A missing child stops the lookup
 * and raises NullPointerException naming its id. Instances are built only through bind, so every
 * field is non-null once a binding exists.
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

public final class ActivityEventListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarMain;

  @NonNull
  public final FloatingActionButton fabSave;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout relativeLayoutCancelled;

  @NonNull
  public final RelativeLayout relativeLayoutInvites;

  @NonNull
  public final RelativeLayout relativeLayoutPassed;

  @NonNull
  public final RelativeLayout relativeLayoutYours;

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
  public final TextView tvNearEvents;

  @NonNull
  public final LinearLayout vgCollapsing;

  /**
   * Not found by lookup: bind sets it to the root view, so vgRoot and getRoot() are the same
   * object.
   */
  @NonNull
  public final CoordinatorLayout vgRoot;

  /**
   * Private; its parameter order mirrors the lookup order in bind and must stay in step with the
   * constructor call there.
   */
  private ActivityEventListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarMain, @NonNull FloatingActionButton fabSave,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout relativeLayoutCancelled,
      @NonNull RelativeLayout relativeLayoutInvites, @NonNull RelativeLayout relativeLayoutPassed,
      @NonNull RelativeLayout relativeLayoutYours, @NonNull TextView textViewCancelledCount,
      @NonNull TextView textViewInvitesCount, @NonNull TextView textViewPassedCount,
      @NonNull TextView textViewYoursCount, @NonNull Toolbar toolbar,
      @NonNull TextView tvNearEvents, @NonNull LinearLayout vgCollapsing,
      @NonNull CoordinatorLayout vgRoot) {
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
    this.tvNearEvents = tvNearEvents;
    this.vgCollapsing = vgCollapsing;
    this.vgRoot = vgRoot;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEventListBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching, so parent layout params do not apply to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEventListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches by hand if asked, so bind always receives the layout root;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_event_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEventListBinding bind(@NonNull View rootView) {
    // Holds the id of the latest lookup, which after a break names the view that was missing.
    int id;
    // A break here skips construction and falls through to the throw below the block.
    missingId: {
      // Ids come from both this package's R and ru.brivavia.R. A view is found only when the id
      // value matches the one in the inflated layout.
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

      // toolbar uses this package's R, as do appBarMain, fabSave and vgCollapsing, while
      // tvNearEvents next uses ru.brivavia.R.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.tvNearEvents;
      TextView tvNearEvents = ViewBindings.findChildViewById(rootView, id);
      if (tvNearEvents == null) {
        break missingId;
      }

      id = R.id.vgCollapsing;
      LinearLayout vgCollapsing = ViewBindings.findChildViewById(rootView, id);
      if (vgCollapsing == null) {
        break missingId;
      }

      // The root is cast here with no lookup, so no id is checked for vgRoot.
      CoordinatorLayout vgRoot = (CoordinatorLayout) rootView;

      // The root is cast again for the rootView argument; both casts need a CoordinatorLayout root
      // or throw ClassCastException.
      return new ActivityEventListBinding((CoordinatorLayout) rootView, appBarMain, fabSave,
          recyclerView, relativeLayoutCancelled, relativeLayoutInvites, relativeLayoutPassed,
          relativeLayoutYours, textViewCancelledCount, textViewInvitesCount, textViewPassedCount,
          textViewYoursCount, toolbar, tvNearEvents, vgCollapsing, vgRoot);
    }
    // id still holds the value from the failed lookup, and getResourceName turns it into a name.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by that resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
