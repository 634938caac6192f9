/*
 * Binds the item_people_new_group layout: its root LinearLayout plus the username and vgNewGroup
 * views beneath it. Both inflate overloads build the tree and pass it to bind, which returns a
 * filled binding or throws a NullPointerException naming the first missing id.
 */
package ru.brivavia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.brivavia.app.R;

public final class ItemPeopleNewGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView username;

  @NonNull
  public final LinearLayout vgNewGroup;

  private ItemPeopleNewGroupBinding(@NonNull LinearLayout rootView, @NonNull TextView username,
                                    @NonNull LinearLayout vgNewGroup) {
    this.rootView = rootView;
    this.username = username;
    this.vgNewGroup = vgNewGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPeopleNewGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is built without a container's layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPeopleNewGroupBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so its layout params apply to root; attaching is done by hand
    // below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_people_new_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPeopleNewGroupBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before searching, so a break leaves id on the view that was absent; if
    // both views are missing the message names username, the first one searched.
    missingId: {
      // This id is taken from ru.brivavia.R, not the app's R. It must equal the id the username
      // view carries in the layout, or bind fails here.
      id = ru.brivavia.R.id.username;
      TextView username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      id = R.id.vgNewGroup;
      LinearLayout vgNewGroup = ViewBindings.findChildViewById(rootView, id);
      if (vgNewGroup == null) {
        break missingId;
      }

      return new ItemPeopleNewGroupBinding((LinearLayout) rootView, username, vgNewGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
