/*
 * Binds item_publication_announcement: a RelativeLayout root with a CardView, an ImageView, a
 * RelativeLayout and a TextView inside it. inflate builds the tree and delegates to bind, which
 * resolves the four children in field order and returns a binding only when every one is present;
 * otherwise it throws a NullPointerException carrying the resource name of the first id not found.
 */
package ru.brivavia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.brivavia.app.R;

public final class ItemPublicationAnnouncementBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardViewActiveIndicator;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final RelativeLayout rlShadow;

  @NonNull
  public final TextView tvName;

  private ItemPublicationAnnouncementBinding(@NonNull RelativeLayout rootView,
                                             @NonNull CardView cardViewActiveIndicator,
                                             @NonNull ImageView ivImage,
                                             @NonNull RelativeLayout rlShadow,
                                             @NonNull TextView tvName) {
    this.rootView = rootView;
    this.cardViewActiveIndicator = cardViewActiveIndicator;
    this.ivImage = ivImage;
    this.rlShadow = rlShadow;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPublicationAnnouncementBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and leaves the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPublicationAnnouncementBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent,
                                                           boolean attachToParent) {
    // Inflation itself is never asked to attach; the parent only provides layout params, and
    // addView below attaches it when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_publication_announcement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPublicationAnnouncementBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before each search lets the error code after the block know which view was
    // absent. Example: if rlShadow is missing, the third lookup breaks with id at R.id.rlShadow
    // and tvName is never looked up.
    missingId: {
      id = R.id.cardViewActiveIndicator;
      CardView cardViewActiveIndicator = ViewBindings.findChildViewById(rootView, id);
      if (cardViewActiveIndicator == null) {
        break missingId;
      }

      id = R.id.ivImage;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.rlShadow;
      RelativeLayout rlShadow = ViewBindings.findChildViewById(rootView, id);
      if (rlShadow == null) {
        break missingId;
      }

      // tvName alone is resolved through ru.brivavia.R. The other three use the app's R.
      id = ru.brivavia.R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // All four views were found; the root must be a RelativeLayout for the cast.
      return new ItemPublicationAnnouncementBinding((RelativeLayout) rootView,
          cardViewActiveIndicator, ivImage, rlShadow, tvName);
    }
    // getResourceName turns id into its name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
