/*
 * Binds the views of the activity_about layout into typed fields. inflate builds the layout and
 * passes its root to bind. bind looks up each required child by id and either builds the binding
 * or throws with the first missing id. The root must be a RelativeLayout for the cast in bind to
 * succeed.
 */
package ru.brivavia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.brivavia.app.R;

public final class ActivityAboutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnLicenses;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView tvBuildInfo;

  private ActivityAboutBinding(@NonNull RelativeLayout rootView, @NonNull Button btnLicenses,
      @NonNull ImageView imageView2, @NonNull TextView textView3,
      @NonNull TextView tvBuildInfo) {
    this.rootView = rootView;
    this.btnLicenses = btnLicenses;
    this.imageView2 = imageView2;
    this.textView3 = textView3;
    this.tvBuildInfo = tvBuildInfo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the result is detached and the root's layout parameters are not applied
    // until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater, so this returns the layout's own root rather than
    // the parent. When attachToParent is true the step below needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set for the error message.
    int id;
    // The lookups run in field order, so when several views are missing the exception names the
    // first one, for example btnLicenses ahead of imageView2.
    missingId: {
      id = ru.brivavia.R.id.btnLicenses;
      Button btnLicenses = ViewBindings.findChildViewById(rootView, id);
      if (btnLicenses == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      // This id is read from the imported ru.brivavia.app.R, while the other three come from
      // ru.brivavia.R.
      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.tvBuildInfo;
      TextView tvBuildInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvBuildInfo == null) {
        break missingId;
      }

      // A root of any other view type makes this cast throw ClassCastException instead of the
      // missing-view error.
      return new ActivityAboutBinding((RelativeLayout) rootView, btnLicenses, imageView2, textView3,
          tvBuildInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
