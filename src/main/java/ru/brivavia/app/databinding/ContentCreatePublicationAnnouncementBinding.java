/*
 * Binds the content_create_publication_announcement layout, giving typed access to its title and
 * text fields, the where-to-publish text view and the root LinearLayout. Callers inflate it with
 * either overload or bind a view they inflated. Both paths meet in bind, which finds the three
 * children by id. Any absent child aborts with an exception naming it, so a returned binding
 * always has every field set.
 */
package ru.brivavia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.brivavia.app.R;

public final class ContentCreatePublicationAnnouncementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etTextAnnouncement;

  @NonNull
  public final EditText etTitleAnnouncement;

  /**
   * Not a child found by id: bind stores the root LinearLayout here, so it is the same object
   * getRoot returns.
   */
  @NonNull
  public final LinearLayout nsContainerCreateAnnouncement;

  @NonNull
  public final TextView tvChoiceWhereAnnouncement;

  /**
   * Private; only bind calls it, and only once every child lookup has returned non-null.
   */
  private ContentCreatePublicationAnnouncementBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etTextAnnouncement, @NonNull EditText etTitleAnnouncement,
      @NonNull LinearLayout nsContainerCreateAnnouncement,
      @NonNull TextView tvChoiceWhereAnnouncement) {
    this.rootView = rootView;
    this.etTextAnnouncement = etTextAnnouncement;
    this.etTitleAnnouncement = etTitleAnnouncement;
    this.nsContainerCreateAnnouncement = nsContainerCreateAnnouncement;
    this.tvChoiceWhereAnnouncement = tvChoiceWhereAnnouncement;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentCreatePublicationAnnouncementBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent because the root is added to it right after
   * inflation; with false the parent, if any, only shapes the root's layout params.
   */
  @NonNull
  public static ContentCreatePublicationAnnouncementBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_create_publication_announcement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks etTextAnnouncement, etTitleAnnouncement and tvChoiceWhereAnnouncement in that order, so
   * if more than one is absent the message names the earliest.
   */
  @NonNull
  public static ContentCreatePublicationAnnouncementBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be reported by name.
    int id;
    missingId: {
      // These ids are taken from ru.brivavia.R, not from the imported ru.brivavia.app.R.
      id = ru.brivavia.R.id.etTextAnnouncement;
      EditText etTextAnnouncement = ViewBindings.findChildViewById(rootView, id);
      if (etTextAnnouncement == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.etTitleAnnouncement;
      EditText etTitleAnnouncement = ViewBindings.findChildViewById(rootView, id);
      if (etTitleAnnouncement == null) {
        break missingId;
      }

      // The cast sits between lookups but does not touch id; a root that is not a LinearLayout
      // throws ClassCastException here, not the missing-view exception.
      LinearLayout nsContainerCreateAnnouncement = (LinearLayout) rootView;

      id = ru.brivavia.R.id.tvChoiceWhereAnnouncement;
      TextView tvChoiceWhereAnnouncement = ViewBindings.findChildViewById(rootView, id);
      if (tvChoiceWhereAnnouncement == null) {
        break missingId;
      }

      return new ContentCreatePublicationAnnouncementBinding((LinearLayout) rootView,
          etTextAnnouncement, etTitleAnnouncement, nsContainerCreateAnnouncement,
          tvChoiceWhereAnnouncement);
    }
    // Resolves the id of the failed lookup to its package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
