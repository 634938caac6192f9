/*
 * Binds the share-contact layout, a ConstraintLayout root holding an add-contacts button, an app
 * bar view and a RecyclerView of users. Both inflate overloads funnel into bind, which looks up
 * the button, the app bar and the list in that order. The app bar is wrapped in its own
 * ContentAppBarBinding. vgMain is the root itself, so vgMain and getRoot return the same view.
 * bind throws a NullPointerException naming the first required view it cannot find.
 */
package ru.brivavia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.brivavia.app.R;

public final class ActivityShareContactBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button addContactsBtn;

  @NonNull
  public final ContentAppBarBinding appBar;

  @NonNull
  public final RecyclerView rvUsers;

  @NonNull
  public final ConstraintLayout vgMain;

  /**
   * bind passes the same ConstraintLayout for rootView and vgMain, so both fields point to one
   * object.
   */
  private ActivityShareContactBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button addContactsBtn, @NonNull ContentAppBarBinding appBar,
      @NonNull RecyclerView rvUsers, @NonNull ConstraintLayout vgMain) {
    this.rootView = rootView;
    this.addContactsBtn = addContactsBtn;
    this.appBar = appBar;
    this.rvUsers = rvUsers;
    this.vgMain = vgMain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShareContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_share_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShareContactBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ru.brivavia.R.id.addContactsBtn;
      Button addContactsBtn = ViewBindings.findChildViewById(rootView, id);
      if (addContactsBtn == null) {
        break missingId;
      }

      // Found as a plain View and then handed to ContentAppBarBinding.bind, which gives typed
      // access to the app bar's children. Any exception from that call leaves this method before
      // rvUsers is looked up.
      id = R.id.appBar;
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      ContentAppBarBinding binding_appBar = ContentAppBarBinding.bind(appBar);

      // Checked after the app bar, so when both are absent the message names the app bar, not
      // rvUsers.
      id = ru.brivavia.R.id.rvUsers;
      RecyclerView rvUsers = ViewBindings.findChildViewById(rootView, id);
      if (rvUsers == null) {
        break missingId;
      }

      // vgMain is the layout's root view itself
      ConstraintLayout vgMain = (ConstraintLayout) rootView;

      return new ActivityShareContactBinding((ConstraintLayout) rootView, addContactsBtn,
          binding_appBar, rvUsers, vgMain);
    }
    // The failing id's resource name goes into the message; reaching this line means one of the
    // three lookups returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
