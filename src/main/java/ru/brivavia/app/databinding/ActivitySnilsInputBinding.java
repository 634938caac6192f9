/*
 * Binds the views of the activity_snils_input layout. The inflate methods inflate the layout and
 * hand its root to bind, which looks up five required children by id and wraps them, with the
 * CoordinatorLayout root, in an object whose fields are final. If any child is absent, bind throws
 * and names the first missing id in lookup order.
 */
package ru.brivavia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ru.brivavia.app.R;

public final class ActivitySnilsInputBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button btnEnter;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final TextInputEditText etLogin;

  @NonNull
  public final ScrollView fragmentContainer;

  @NonNull
  public final TextInputLayout snilsLayout;

  /**
   * Called only from bind, after every view has been found non-null.
   */
  private ActivitySnilsInputBinding(@NonNull CoordinatorLayout rootView, @NonNull Button btnEnter,
      @NonNull Button btnLogin, @NonNull TextInputEditText etLogin,
      @NonNull ScrollView fragmentContainer, @NonNull TextInputLayout snilsLayout) {
    this.rootView = rootView;
    this.btnEnter = btnEnter;
    this.btnLogin = btnLogin;
    this.etLogin = etLogin;
    this.fragmentContainer = fragmentContainer;
    this.snilsLayout = snilsLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySnilsInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySnilsInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater, so root stays the layout's own top view for
    // bind. Attaching happens just after this and requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_snils_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySnilsInputBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up. After an early break, it is the id that was missing.
    int id;
    // Every failed lookup breaks out of this block to the throw below, so checking stops at the
    // first missing view.
    missingId: {
      id = ru.brivavia.R.id.btnEnter;
      Button btnEnter = ViewBindings.findChildViewById(rootView, id);
      if (btnEnter == null) {
        break missingId;
      }

      id = R.id.btnLogin;
      Button btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.etLogin;
      TextInputEditText etLogin = ViewBindings.findChildViewById(rootView, id);
      if (etLogin == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.fragmentContainer;
      ScrollView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.snilsLayout;
      TextInputLayout snilsLayout = ViewBindings.findChildViewById(rootView, id);
      if (snilsLayout == null) {
        break missingId;
      }

      // The root is cast here, so binding a view that is not a CoordinatorLayout fails even when
      // all children exist.
      return new ActivitySnilsInputBinding((CoordinatorLayout) rootView, btnEnter, btnLogin,
          etLogin, fragmentContainer, snilsLayout);
    }
    // Converts the numeric id to its resource name for the error text. This call can itself throw
    // if these resources do not contain the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
