/*
 * Gives typed access to the content_publication_link layout. inflate creates the view tree and
 * hands its root to bind, which resolves the image and three text children by id in a fixed order
 * and throws on the first missing one. The root LinearLayout is stored twice, as rootView for
 * getRoot and as vgLinkContainer, so both refer to one view. Instances come only from inflate or
 * bind.
 */
package ru.brivavia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.brivavia.app.R;

public final class ContentPublicationLinkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLinkImage;

  @NonNull
  public final TextView tvLinkDescription;

  @NonNull
  public final TextView tvLinkHost;

  @NonNull
  public final TextView tvLinkTitle;

  @NonNull
  public final LinearLayout vgLinkContainer;

  private ContentPublicationLinkBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivLinkImage, @NonNull TextView tvLinkDescription,
      @NonNull TextView tvLinkHost, @NonNull TextView tvLinkTitle,
      @NonNull LinearLayout vgLinkContainer) {
    this.rootView = rootView;
    this.ivLinkImage = ivLinkImage;
    this.tvLinkDescription = tvLinkDescription;
    this.tvLinkHost = tvLinkHost;
    this.tvLinkTitle = tvLinkTitle;
    this.vgLinkContainer = vgLinkContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentPublicationLinkBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the root is neither attached nor given layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentPublicationLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater. The root is added to parent below instead,
    // so a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.content_publication_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentPublicationLinkBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Each id comes from ru.brivavia.app.R. At a break, id still holds the id of the view just
    // found missing, for example R.id.tvLinkHost when the description is found but the host is
    // not.
    missingId: {
      id = R.id.ivLinkImage;
      ImageView ivLinkImage = ViewBindings.findChildViewById(rootView, id);
      if (ivLinkImage == null) {
        break missingId;
      }

      id = R.id.tvLinkDescription;
      TextView tvLinkDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvLinkDescription == null) {
        break missingId;
      }

      id = R.id.tvLinkHost;
      TextView tvLinkHost = ViewBindings.findChildViewById(rootView, id);
      if (tvLinkHost == null) {
        break missingId;
      }

      id = R.id.tvLinkTitle;
      TextView tvLinkTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLinkTitle == null) {
        break missingId;
      }

      // Cast, not lookup: throws ClassCastException if the root is not a LinearLayout.
      LinearLayout vgLinkContainer = (LinearLayout) rootView;

      return new ContentPublicationLinkBinding((LinearLayout) rootView, ivLinkImage,
          tvLinkDescription, tvLinkHost, tvLinkTitle, vgLinkContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
