/*
 * Binds the people_item layout, a LinearLayout row that holds a SimpleDraweeView, a Button, an
 * ImageView and two TextViews. inflate creates the row, attaches it to parent only on request and
 * passes it to bind. bind finds the five children by id in a fixed order and returns a binding
 * only when all are present; otherwise it throws, naming the first missing id. Every field is
 * final, so the binding keeps the views that were found at bind time.
 */
package ru.brivavia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import ru.brivavia.app.R;

public final class PeopleItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SimpleDraweeView authorPhoto;

  @NonNull
  public final Button btnInvite;

  @NonNull
  public final ImageView ivOnlineStatus;

  @NonNull
  public final TextView tvOnline;

  @NonNull
  public final TextView username;

  private PeopleItemBinding(@NonNull LinearLayout rootView,
      @NonNull SimpleDraweeView authorPhoto, @NonNull Button btnInvite,
      @NonNull ImageView ivOnlineStatus, @NonNull TextView tvOnline, @NonNull TextView username) {
    this.rootView = rootView;
    this.authorPhoto = authorPhoto;
    this.btnInvite = btnInvite;
    this.ivOnlineStatus = ivOnlineStatus;
    this.tvOnline = tvOnline;
    this.username = username;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PeopleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PeopleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that bind runs on the row itself; addView then needs a
    // non-null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.people_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PeopleItemBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks here with id left at the view that was not found. For example, if
    // authorPhoto and btnInvite are found but ivOnlineStatus is not, the error names
    // ivOnlineStatus and tvOnline and username are never searched.
    missingId: {
      // Ids here alternate between ru.brivavia.R and this package's R. Each value must match the
      // id in the inflated layout, or the lookup returns null and bind throws.
      id = ru.brivavia.R.id.authorPhoto;
      SimpleDraweeView authorPhoto = ViewBindings.findChildViewById(rootView, id);
      if (authorPhoto == null) {
        break missingId;
      }

      id = R.id.btnInvite;
      Button btnInvite = ViewBindings.findChildViewById(rootView, id);
      if (btnInvite == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.ivOnlineStatus;
      ImageView ivOnlineStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivOnlineStatus == null) {
        break missingId;
      }

      id = R.id.tvOnline;
      TextView tvOnline = ViewBindings.findChildViewById(rootView, id);
      if (tvOnline == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.username;
      TextView username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      // Built only after all five lookups succeed, so a partly filled binding is never returned.
      // The unchecked cast throws ClassCastException if the root is not a LinearLayout.
      return new PeopleItemBinding((LinearLayout) rootView, authorPhoto, btnInvite, ivOnlineStatus,
          tvOnline, username);
    }
    // getResourceName turns the stored id into a readable name; for an id that the context's
    // resources do not know, it throws Resources.NotFoundException instead of reaching the
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
