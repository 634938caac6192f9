/*
 * Holds typed references to the views of the activity_create_group layout, so callers can reach
 * them without doing their own id lookups. Both inflate overloads build the layout and pass its
 * root to bind. Callers can also call bind directly on a root that was inflated elsewhere. bind
 * finds each required child in a fixed order and then builds the instance. The root must be a
 * CoordinatorLayout and every listed child must exist, or bind fails naming the first missing
 * view. The toolbar is exposed through a nested ContentToolbarBinding rather than as a plain view.
 */
package ru.brivavia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ru.brivavia.app.R;

public final class ActivityCreateGroupBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout ablAppBar;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final TextInputEditText etDescription;

  @NonNull
  public final TextInputEditText etTitle;

  @NonNull
  public final SwitchCompat groupTypeSwitcher;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final NestedScrollView llBase;

  @NonNull
  public final SwitchCompat requireApproveSwitcher;

  @NonNull
  public final RelativeLayout rlSave;

  @NonNull
  public final RecyclerView rvParticipants;

  @NonNull
  public final TextInputLayout tilDescription;

  @NonNull
  public final TextInputLayout tilTitle;

  /**
   * Built inside bind by handing the view found under R.id.toolbar to ContentToolbarBinding.bind,
   * so this field holds that binding rather than the toolbar view itself.
   */
  @NonNull
  public final ContentToolbarBinding toolbar;

  @NonNull
  public final TextView tvAddParticipants;

  @NonNull
  public final TextView tvEditAvatar;

  @NonNull
  public final TextView tvParticipants;

  @NonNull
  public final LinearLayout vgParticipants;

  /**
   * Same object as the one getRoot returns, because bind casts the bound root view itself into
   * this field instead of looking it up.
   */
  @NonNull
  public final CoordinatorLayout vgRoot;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found and has the declared type.
   */
  private ActivityCreateGroupBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout ablAppBar, @NonNull Button btnSave,
      @NonNull TextInputEditText etDescription, @NonNull TextInputEditText etTitle,
      @NonNull SwitchCompat groupTypeSwitcher, @NonNull ImageView ivAvatar,
      @NonNull NestedScrollView llBase, @NonNull SwitchCompat requireApproveSwitcher,
      @NonNull RelativeLayout rlSave, @NonNull RecyclerView rvParticipants,
      @NonNull TextInputLayout tilDescription, @NonNull TextInputLayout tilTitle,
      @NonNull ContentToolbarBinding toolbar, @NonNull TextView tvAddParticipants,
      @NonNull TextView tvEditAvatar, @NonNull TextView tvParticipants,
      @NonNull LinearLayout vgParticipants, @NonNull CoordinatorLayout vgRoot) {
    this.rootView = rootView;
    this.ablAppBar = ablAppBar;
    this.btnSave = btnSave;
    this.etDescription = etDescription;
    this.etTitle = etTitle;
    this.groupTypeSwitcher = groupTypeSwitcher;
    this.ivAvatar = ivAvatar;
    this.llBase = llBase;
    this.requireApproveSwitcher = requireApproveSwitcher;
    this.rlSave = rlSave;
    this.rvParticipants = rvParticipants;
    this.tilDescription = tilDescription;
    this.tilTitle = tilTitle;
    this.toolbar = toolbar;
    this.tvAddParticipants = tvAddParticipants;
    this.tvEditAvatar = tvEditAvatar;
    this.tvParticipants = tvParticipants;
    this.vgParticipants = vgParticipants;
    this.vgRoot = vgRoot;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attachment, so the caller must place getRoot() into a view
   * hierarchy itself.
   */
  @NonNull
  public static ActivityCreateGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater create layout parameters that
    // suit parent. It also makes the return value the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.activity_create_group, parent, false);
    // Only when attachToParent is true is the root added to parent, as its last child, before
    // binding; the one-argument overload passes false and never reaches this branch.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves every child under the given root in the order below and returns a binding. Lookups
   * stop at the first view that is not found, so if both btnSave and tvEditAvatar were absent only
   * btnSave's name would be reported. Each result is cast to its local's type, so a view of
   * another class under an id fails with ClassCastException instead.
   */
  @NonNull
  public static ActivityCreateGroupBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so that a missing view can be reported by name.
    int id;
    // Every failed lookup breaks out of this labeled block to the error path after it. The success
    // path returns from inside, so code after the block runs only on a miss.
    missingId: {
      id = R.id.ablAppBar;
      AppBarLayout ablAppBar = ViewBindings.findChildViewById(rootView, id);
      if (ablAppBar == null) {
        break missingId;
      }

      // This and several later ids come from ru.brivavia.R, while others come from the imported
      // ru.brivavia.app.R. The lookup works the same way either way; only the class supplying the
      // int differs.
      id = ru.brivavia.R.id.btnSave;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.etDescription;
      TextInputEditText etDescription = ViewBindings.findChildViewById(rootView, id);
      if (etDescription == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.etTitle;
      TextInputEditText etTitle = ViewBindings.findChildViewById(rootView, id);
      if (etTitle == null) {
        break missingId;
      }

      id = R.id.groupTypeSwitcher;
      SwitchCompat groupTypeSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (groupTypeSwitcher == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.ivAvatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.llBase;
      NestedScrollView llBase = ViewBindings.findChildViewById(rootView, id);
      if (llBase == null) {
        break missingId;
      }

      id = R.id.requireApproveSwitcher;
      SwitchCompat requireApproveSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (requireApproveSwitcher == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.rlSave;
      RelativeLayout rlSave = ViewBindings.findChildViewById(rootView, id);
      if (rlSave == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.rvParticipants;
      RecyclerView rvParticipants = ViewBindings.findChildViewById(rootView, id);
      if (rvParticipants == null) {
        break missingId;
      }

      id = R.id.tilDescription;
      TextInputLayout tilDescription = ViewBindings.findChildViewById(rootView, id);
      if (tilDescription == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.tilTitle;
      TextInputLayout tilTitle = ViewBindings.findChildViewById(rootView, id);
      if (tilTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Found as a plain View, since the typed wrapper for it is created on the next line.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The nested binding is created before the remaining lookups, so any exception raised while
      // binding the toolbar's contents ends bind before tvAddParticipants is checked.
      ContentToolbarBinding binding_toolbar = ContentToolbarBinding.bind(toolbar);

      id = ru.brivavia.R.id.tvAddParticipants;
      TextView tvAddParticipants = ViewBindings.findChildViewById(rootView, id);
      if (tvAddParticipants == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.tvEditAvatar;
      TextView tvEditAvatar = ViewBindings.findChildViewById(rootView, id);
      if (tvEditAvatar == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.tvParticipants;
      TextView tvParticipants = ViewBindings.findChildViewById(rootView, id);
      if (tvParticipants == null) {
        break missingId;
      }

      id = R.id.vgParticipants;
      LinearLayout vgParticipants = ViewBindings.findChildViewById(rootView, id);
      if (vgParticipants == null) {
        break missingId;
      }

      // Needs no lookup: the root itself is cast, and this throws ClassCastException if the
      // layout's root is not a CoordinatorLayout.
      CoordinatorLayout vgRoot = (CoordinatorLayout) rootView;

      return new ActivityCreateGroupBinding((CoordinatorLayout) rootView, ablAppBar, btnSave,
          etDescription, etTitle, groupTypeSwitcher, ivAvatar, llBase, requireApproveSwitcher,
          rlSave, rvParticipants, tilDescription, tilTitle, binding_toolbar, tvAddParticipants,
          tvEditAvatar, tvParticipants, vgParticipants, vgRoot);
    }
    // Reached only through a break, with id still holding the id of the lookup that just failed.
    // getResourceName turns it into a name of the form package:id/entry, for example ending in
    // id/etTitle when the title field is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the missing view to the caller as an unchecked exception whose message ends with the
    // resource name computed above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
