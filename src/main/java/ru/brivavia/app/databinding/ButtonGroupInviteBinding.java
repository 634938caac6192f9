/*
 * Wraps button_group_invite, whose whole layout is one TextView exposed both as the root and as
 * tvJoin. Every inflate path ends in bind, which looks up no children and so cannot fail for a
 * missing view.
 */
package ru.brivavia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.brivavia.app.R;

public final class ButtonGroupInviteBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvJoin;

  private ButtonGroupInviteBinding(@NonNull TextView rootView, @NonNull TextView tvJoin) {
    this.rootView = rootView;
    this.tvJoin = tvJoin;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonGroupInviteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonGroupInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.button_group_invite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonGroupInviteBinding bind(@NonNull View rootView) {
    // The explicit check makes a null argument fail with a message naming rootView instead of
    // failing later in a cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // tvJoin is the root itself, so both fields refer to one TextView; any other root type throws
    // ClassCastException.
    TextView tvJoin = (TextView) rootView;

    return new ButtonGroupInviteBinding((TextView) rootView, tvJoin);
  }
}
