/*
 * Binds the layout content_publication_choose_group, which has a single text view,
 * tvChoiceWherePost, into a parent the caller supplies. inflate adds the layout's views directly
 * to that parent, then binds the parent, so getRoot returns the caller's container. bind finds the
 * text view by id or throws a NullPointerException naming the id.
 */
package ru.brivavia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.brivavia.app.R;

public final class ContentPublicationChooseGroupBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvChoiceWherePost;

  private ContentPublicationChooseGroupBinding(@NonNull View rootView,
      @NonNull TextView tvChoiceWherePost) {
    this.rootView = rootView;
    this.tvChoiceWherePost = tvChoiceWherePost;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no overload without a parent, because inflation writes straight into the given
   * container.
   */
  @NonNull
  public static ContentPublicationChooseGroupBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails early with a message naming the argument, before the inflater or bind uses parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, LayoutInflater attaches the inflated views to
    // parent.
    inflater.inflate(R.layout.content_publication_choose_group, parent);
    // The parent is bound instead of a separate inflated view, so the lookup searches the whole
    // container.
    return bind(parent);
  }

  @NonNull
  public static ContentPublicationChooseGroupBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      id = ru.brivavia.R.id.tvChoiceWherePost;
      TextView tvChoiceWherePost = ViewBindings.findChildViewById(rootView, id);
      if (tvChoiceWherePost == null) {
        break missingId;
      }

      return new ContentPublicationChooseGroupBinding(rootView, tvChoiceWherePost);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
