/*
 * Binds the item_menu_edit_post layout, whose RelativeLayout root is also published as
 * buttonNewPost and holds a required icon ImageView, a label TextView and a plain View. bind
 * resolves the three children in the order icon, text, view, and all three ids come from
 * ru.brivavia.app.R. As in the other bindings, a missing child makes bind throw a
 * NullPointerException naming its resource.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.brivavia.app.R;

public final class ItemMenuEditPostBinding implements ViewBinding {
  /**
   * The same object as buttonNewPost; getRoot returns it typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout buttonNewPost;

  @NonNull
  public final ImageView buttonNewPostIcon;

  @NonNull
  public final TextView buttonNewPostText;

  @NonNull
  public final View buttonNewPostView;

  private ItemMenuEditPostBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout buttonNewPost, @NonNull ImageView buttonNewPostIcon,
      @NonNull TextView buttonNewPostText, @NonNull View buttonNewPostView) {
    this.rootView = rootView;
    this.buttonNewPost = buttonNewPost;
    this.buttonNewPostIcon = buttonNewPostIcon;
    this.buttonNewPostText = buttonNewPostText;
    this.buttonNewPostView = buttonNewPostView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMenuEditPostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMenuEditPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true and parent is null, addView throws NullPointerException after
    // inflation has already finished.
    View root = inflater.inflate(R.layout.item_menu_edit_post, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMenuEditPostBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The root serves as buttonNewPost, so a listener or state set through either reference
      // lands on the same view. For a root that is not a RelativeLayout, this cast fails with
      // ClassCastException before any lookup.
      RelativeLayout buttonNewPost = (RelativeLayout) rootView;

      id = R.id.buttonNewPostIcon;
      ImageView buttonNewPostIcon = ViewBindings.findChildViewById(rootView, id);
      if (buttonNewPostIcon == null) {
        break missingId;
      }

      id = R.id.buttonNewPostText;
      TextView buttonNewPostText = ViewBindings.findChildViewById(rootView, id);
      if (buttonNewPostText == null) {
        break missingId;
      }

      id = R.id.buttonNewPostView;
      // Looked up as a plain View, so a view of any type with this id passes the check.
      View buttonNewPostView = ViewBindings.findChildViewById(rootView, id);
      if (buttonNewPostView == null) {
        break missingId;
      }

      return new ItemMenuEditPostBinding((RelativeLayout) rootView, buttonNewPost, buttonNewPostIcon,
          buttonNewPostText, buttonNewPostView);
    }
    // id holds the id of the lookup that broke out, for example buttonNewPostText's when the icon
    // was found and the text was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
