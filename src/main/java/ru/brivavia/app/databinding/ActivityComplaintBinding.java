/*
 * Gives typed access to the complaint layout: a button, a comment field inside a TextInputLayout,
 * a RecyclerView, a text view and a LinearLayout. Inflating hands the layout root to bind, which
 * finds each child by id in a fixed order. bind throws NullPointerException naming the first view
 * it cannot find, and it casts the root to CoordinatorLayout for getRoot.
 */
package ru.brivavia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ru.brivavia.app.R;

public final class ActivityComplaintBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button btnEnter;

  @NonNull
  public final TextInputEditText etComment;

  @NonNull
  public final LinearLayout llBase;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextInputLayout tilComment;

  @NonNull
  public final TextView tvText;

  private ActivityComplaintBinding(@NonNull CoordinatorLayout rootView, @NonNull Button btnEnter,
      @NonNull TextInputEditText etComment, @NonNull LinearLayout llBase,
      @NonNull RecyclerView recyclerView, @NonNull TextInputLayout tilComment,
      @NonNull TextView tvText) {
    this.rootView = rootView;
    this.btnEnter = btnEnter;
    this.etComment = etComment;
    this.llBase = llBase;
    this.recyclerView = recyclerView;
    this.tilComment = tilComment;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityComplaintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityComplaintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the layout root, not the parent, reaches bind; addView then
    // attaches it on request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_complaint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityComplaintBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the missing view.
    int id;
    // The label gives one exit for every failed lookup. id is set before each lookup, so if
    // recyclerView is missing, for example, id holds recyclerView's id when the block is left.
    missingId: {
      id = ru.brivavia.R.id.btnEnter;
      Button btnEnter = ViewBindings.findChildViewById(rootView, id);
      if (btnEnter == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.etComment;
      TextInputEditText etComment = ViewBindings.findChildViewById(rootView, id);
      if (etComment == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.llBase;
      LinearLayout llBase = ViewBindings.findChildViewById(rootView, id);
      if (llBase == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // tilComment's id comes from ru.brivavia.app.R while the others here come from
      // ru.brivavia.R. Each must equal the id used in the layout, or the lookup fails.
      id = R.id.tilComment;
      TextInputLayout tilComment = ViewBindings.findChildViewById(rootView, id);
      if (tilComment == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.tvText;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // Only reached when all six views were found; the cast fails with ClassCastException if the
      // root is not a CoordinatorLayout.
      return new ActivityComplaintBinding((CoordinatorLayout) rootView, btnEnter, etComment, llBase,
          recyclerView, tilComment, tvText);
    }
    // Names the failing id through its full resource name; an id unknown to the resources would
    // make this call throw Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here at bind time keeps a null from ever reaching a public field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
