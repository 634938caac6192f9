/*
 * Binds the content_create_publication_badge layout: the award text field, the badge image and its
 * label, a SimpleDraweeView for an avatar, the who-to-choose text view and the root LinearLayout.
 * Both inflate overloads inflate the layout without attaching it, optionally add it to the parent,
 * then call bind. bind locates five children by id and treats the root itself as the container
 * field. It returns a binding only if all five children are found and otherwise throws with the
 * missing view's name.
 */
package ru.brivavia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import ru.brivavia.app.R;

public final class ContentCreatePublicationBadgeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etTextAward;

  @NonNull
  public final ImageView ivBadgeToChevron;

  /**
   * A SimpleDraweeView, not a plain ImageView, so callers work with it through that class's API.
   */
  @NonNull
  public final SimpleDraweeView ivChevronWhoAvatar;

  /**
   * Same object as the root LinearLayout, not a separate child.
   */
  @NonNull
  public final LinearLayout nsContainerGiveAward;

  @NonNull
  public final TextView tvBadge;

  @NonNull
  public final TextView tvChoiceWho;

  /**
   * Private; bind is the only caller and passes it views already checked for null.
   */
  private ContentCreatePublicationBadgeBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etTextAward, @NonNull ImageView ivBadgeToChevron,
      @NonNull SimpleDraweeView ivChevronWhoAvatar,
      @NonNull LinearLayout nsContainerGiveAward, @NonNull TextView tvBadge,
      @NonNull TextView tvChoiceWho) {
    this.rootView = rootView;
    this.etTextAward = etTextAward;
    this.ivBadgeToChevron = ivBadgeToChevron;
    this.ivChevronWhoAvatar = ivChevronWhoAvatar;
    this.nsContainerGiveAward = nsContainerGiveAward;
    this.tvBadge = tvBadge;
    this.tvChoiceWho = tvChoiceWho;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentCreatePublicationBadgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A null parent is fine only with attachToParent false, since true calls addView on the parent
   * after inflation.
   */
  @NonNull
  public static ContentCreatePublicationBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_create_publication_badge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up etTextAward, ivBadgeToChevron, ivChevronWhoAvatar, tvBadge and tvChoiceWho in that
   * order; the first one missing stops the search and is the one reported.
   */
  @NonNull
  public static ContentCreatePublicationBadgeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be reported by name.
    int id;
    missingId: {
      // All five ids here come from ru.brivavia.R rather than the imported ru.brivavia.app.R.
      id = ru.brivavia.R.id.etTextAward;
      EditText etTextAward = ViewBindings.findChildViewById(rootView, id);
      if (etTextAward == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.ivBadgeToChevron;
      ImageView ivBadgeToChevron = ViewBindings.findChildViewById(rootView, id);
      if (ivBadgeToChevron == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.ivChevronWhoAvatar;
      SimpleDraweeView ivChevronWhoAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivChevronWhoAvatar == null) {
        break missingId;
      }

      // Taken from the root with a cast rather than a lookup; id is left unchanged, and a root of
      // another type throws ClassCastException instead of the missing-view exception.
      LinearLayout nsContainerGiveAward = (LinearLayout) rootView;

      id = ru.brivavia.R.id.tvBadge;
      TextView tvBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvBadge == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.tvChoiceWho;
      TextView tvChoiceWho = ViewBindings.findChildViewById(rootView, id);
      if (tvChoiceWho == null) {
        break missingId;
      }

      // Passes the root twice, once as rootView and once as nsContainerGiveAward.
      return new ContentCreatePublicationBadgeBinding((LinearLayout) rootView, etTextAward,
          ivBadgeToChevron, ivChevronWhoAvatar, nsContainerGiveAward, tvBadge, tvChoiceWho);
    }
    // Converts the id of the failed lookup to its package:type/name string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
