/*
 * Wraps the content_create_publication_post layout, a LinearLayout root with a text field and a
 * TextView, in an object with a final field per view. Both inflate paths inflate the layout and
 * then call bind. bind looks up the two children and fails with the first missing id.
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

public final class ContentCreatePublicationPostBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etText;

  @NonNull
  public final LinearLayout nsContainerCreatePost;

  @NonNull
  public final TextView tvChoiceWherePost;

  private ContentCreatePublicationPostBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etText, @NonNull LinearLayout nsContainerCreatePost,
      @NonNull TextView tvChoiceWherePost) {
    this.rootView = rootView;
    this.etText = etText;
    this.nsContainerCreatePost = nsContainerCreatePost;
    this.tvChoiceWherePost = tvChoiceWherePost;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentCreatePublicationPostBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the caller must attach getRoot() where it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentCreatePublicationPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only shapes layout params here. addView below needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.content_create_publication_post, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentCreatePublicationPostBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // id keeps the last attempted lookup, so a break reports the first missing view in this order.
    missingId: {
      id = ru.brivavia.R.id.etText;
      EditText etText = ViewBindings.findChildViewById(rootView, id);
      if (etText == null) {
        break missingId;
      }

      // The container is the root itself. The cast throws ClassCastException if the root is not a
      // LinearLayout.
      LinearLayout nsContainerCreatePost = (LinearLayout) rootView;

      id = ru.brivavia.R.id.tvChoiceWherePost;
      TextView tvChoiceWherePost = ViewBindings.findChildViewById(rootView, id);
      if (tvChoiceWherePost == null) {
        break missingId;
      }

      return new ContentCreatePublicationPostBinding((LinearLayout) rootView, etText,
          nsContainerCreatePost, tvChoiceWherePost);
    }
    // getResourceName gives the package:type/entry name used in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
