/*
 * Gives typed access to the views of the layout_message_info layout, whose root is a LinearLayout
 * holding two TextViews. Callers either use an inflate overload, which builds the view tree and
 * then calls bind, or pass an already inflated view straight to bind. bind looks up each child by
 * id in a fixed order. It builds the binding only when every child is found; otherwise it throws,
 * naming the first id it could not find.
 */
package ru.brivavia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.brivavia.app.R;

public final class LayoutMessageInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView attachedTvEdited;

  @NonNull
  public final TextView attachedTvSendTime;

  @NonNull
  public final LinearLayout llMediaMessageInfo;

  private LayoutMessageInfoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView attachedTvEdited, @NonNull TextView attachedTvSendTime,
      @NonNull LinearLayout llMediaMessageInfo) {
    this.rootView = rootView;
    this.attachedTvEdited = attachedTvEdited;
    this.attachedTvSendTime = attachedTvSendTime;
    this.llMediaMessageInfo = llMediaMessageInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMessageInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMessageInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent for layout params but never attaches; attachment is done by hand
    // below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_message_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMessageInfoBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump to the shared error path with id still holding
    // the id that failed. For example, if attachedTvEdited is found but attachedTvSendTime is not,
    // the exception names attachedTvSendTime.
    missingId: {
      id = R.id.attachedTvEdited;
      TextView attachedTvEdited = ViewBindings.findChildViewById(rootView, id);
      if (attachedTvEdited == null) {
        break missingId;
      }

      id = R.id.attachedTvSendTime;
      TextView attachedTvSendTime = ViewBindings.findChildViewById(rootView, id);
      if (attachedTvSendTime == null) {
        break missingId;
      }

      LinearLayout llMediaMessageInfo = (LinearLayout) rootView;

      return new LayoutMessageInfoBinding((LinearLayout) rootView, attachedTvEdited,
          attachedTvSendTime, llMediaMessageInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
