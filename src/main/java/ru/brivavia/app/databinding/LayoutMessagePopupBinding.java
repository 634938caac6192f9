/*
 * Binds the layout_message_popup layout, a LinearLayout root with two RecyclerViews, to typed
 * fields. inflate builds the view tree and hands it to bind, which resolves both lists by id and
 * returns a binding whose fields are final. A missing child stops binding with a
 * NullPointerException that names that child's resource id.
 */
package ru.brivavia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.brivavia.app.R;

public final class LayoutMessagePopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvChatAction;

  @NonNull
  public final RecyclerView rvEmoji;

  private LayoutMessagePopupBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvChatAction, @NonNull RecyclerView rvEmoji) {
    this.rootView = rootView;
    this.rvChatAction = rvChatAction;
    this.rvEmoji = rvEmoji;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMessagePopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMessagePopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only for layout params; attaching is done by addView below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_message_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMessagePopupBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run rvChatAction, then rvEmoji; the first null breaks out with id set to that view's
    // id, so at most one missing view is reported per call.
    missingId: {
      id = R.id.rvChatAction;
      RecyclerView rvChatAction = ViewBindings.findChildViewById(rootView, id);
      if (rvChatAction == null) {
        break missingId;
      }

      id = R.id.rvEmoji;
      RecyclerView rvEmoji = ViewBindings.findChildViewById(rootView, id);
      if (rvEmoji == null) {
        break missingId;
      }

      // The root is cast to LinearLayout without a check; a root of another type fails here with
      // ClassCastException rather than with the missing-id error.
      return new LayoutMessagePopupBinding((LinearLayout) rootView, rvChatAction, rvEmoji);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
