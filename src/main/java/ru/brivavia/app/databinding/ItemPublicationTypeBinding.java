/*
 * Binds the item_publication_type layout: a ConstraintLayout root holding a MaterialButton,
 * btnNewPost, and a TextView, tvName. inflate creates the tree and calls bind. bind finds both
 * children by id and throws a NullPointerException with the resource name of the first one
 * missing.
 */
package ru.brivavia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ru.brivavia.app.R;

public final class ItemPublicationTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnNewPost;

  @NonNull
  public final TextView tvName;

  private ItemPublicationTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnNewPost, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.btnNewPost = btnNewPost;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPublicationTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPublicationTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_publication_type, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPublicationTypeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Both ids here come from the ru.brivavia R class, not from the app's R imported above.
      id = ru.brivavia.R.id.btnNewPost;
      MaterialButton btnNewPost = ViewBindings.findChildViewById(rootView, id);
      if (btnNewPost == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, and the unchecked cast throws ClassCastException
      // otherwise.
      return new ItemPublicationTypeBinding((ConstraintLayout) rootView, btnNewPost, tvName);
    }
    // Example: if btnNewPost is found but tvName is not, id holds the tvName id when this line
    // runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
