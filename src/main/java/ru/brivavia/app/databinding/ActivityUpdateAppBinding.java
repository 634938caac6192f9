/*
 * Holds final references to a button and two text views found under a LinearLayout root. inflate
 * inflates the layout and calls bind, which looks the three views up in order and throws, naming
 * the first one it cannot find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.brivavia.app.R;

public final class ActivityUpdateAppBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnUpdate;

  @NonNull
  public final TextView tvUpdateBody;

  @NonNull
  public final TextView tvUpdateTitle;

  private ActivityUpdateAppBinding(@NonNull LinearLayout rootView, @NonNull Button btnUpdate,
      @NonNull TextView tvUpdateBody, @NonNull TextView tvUpdateTitle) {
    this.rootView = rootView;
    this.btnUpdate = btnUpdate;
    this.tvUpdateBody = tvUpdateBody;
    this.tvUpdateTitle = tvUpdateTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpdateAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpdateAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view as the layout root, so bind gets the
    // root even when a parent is given.
    View root = inflater.inflate(R.layout.activity_update_app, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent; otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpdateAppBinding bind(@NonNull View rootView) {
    // Set before each lookup, so if btnUpdate is found but tvUpdateBody is not, id still holds
    // R.id.tvUpdateBody when the error is built.
    int id;
    missingId: {
      id = R.id.btnUpdate;
      Button btnUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdate == null) {
        break missingId;
      }

      id = R.id.tvUpdateBody;
      TextView tvUpdateBody = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateBody == null) {
        break missingId;
      }

      id = R.id.tvUpdateTitle;
      TextView tvUpdateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout, or ClassCastException is thrown
      // here.
      return new ActivityUpdateAppBinding((LinearLayout) rootView, btnUpdate, tvUpdateBody,
          tvUpdateTitle);
    }
    // Turns the id into a resource name of the form package:id/entryName for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
