/*
 * Binds the messenger-install screen: a button, an image, two text views and a NestedScrollView,
 * all found as descendants of a CoordinatorLayout root. inflate creates the layout and calls bind,
 * and bind either returns a binding with all five views set or throws naming the first id it
 * failed to find.
 */
package ru.brivavia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.brivavia.app.R;

public final class FragmentMessengerBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button btnInstallMessenger;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Unlike the root, this is a NestedScrollView located by id inside the layout, so it is a
   * different object from getRoot().
   */
  @NonNull
  public final NestedScrollView vgRoot;

  private FragmentMessengerBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Button btnInstallMessenger, @NonNull ImageView imageView,
      @NonNull TextView tvSubTitle, @NonNull TextView tvTitle, @NonNull NestedScrollView vgRoot) {
    this.rootView = rootView;
    this.btnInstallMessenger = btnInstallMessenger;
    this.imageView = imageView;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
    this.vgRoot = vgRoot;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMessengerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMessengerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only supplies layout params here; attachment happens separately so bind
    // always sees the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_messenger, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMessengerBinding bind(@NonNull View rootView) {
    int id;
    // Five lookups run in order; any null breaks to the throw with id left at the failing view,
    // e.g. a layout lacking only tvTitle reports tvTitle even though the earlier three were found.
    missingId: {
      id = ru.brivavia.R.id.btnInstallMessenger;
      Button btnInstallMessenger = ViewBindings.findChildViewById(rootView, id);
      if (btnInstallMessenger == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.tvSubTitle;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.vgRoot;
      NestedScrollView vgRoot = ViewBindings.findChildViewById(rootView, id);
      if (vgRoot == null) {
        break missingId;
      }

      // The root cast to CoordinatorLayout fails with ClassCastException if the layout's top
      // element is another type.
      return new FragmentMessengerBinding((CoordinatorLayout) rootView, btnInstallMessenger,
          imageView, tvSubTitle, tvTitle, vgRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
