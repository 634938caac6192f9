/*
 * Wraps the activity_other_app_login layout in an object holding typed, final references to its
 * CoordinatorLayout root and four child views. Callers either inflate the layout through one of
 * the two inflate overloads or pass an already inflated tree to bind. Both paths end in bind,
 * which resolves every child once and fails fast if any is absent. The fields are set once, so a
 * binding keeps pointing at the views it was built from even if the tree later changes.
 */
package ru.brivavia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.brivavia.app.R;

public final class ActivityOtherAppLoginBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, which returns the same object bind received, cast to
   * CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button btnContinue;

  @NonNull
  public final Button btnItsNotMe;

  @NonNull
  public final ScrollView fragmentContainer;

  @NonNull
  public final TextView tvContinueInfo;

  private ActivityOtherAppLoginBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Button btnContinue, @NonNull Button btnItsNotMe, @NonNull ScrollView fragmentContainer,
      @NonNull TextView tvContinueInfo) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.btnItsNotMe = btnItsNotMe;
    this.fragmentContainer = fragmentContainer;
    this.tvContinueInfo = tvContinueInfo;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOtherAppLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater builds no LayoutParams for the root, so its layout_
    // attributes only take effect once some container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOtherAppLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. Parent is passed only so the root gets LayoutParams
    // for that parent type, and attaching is done by hand below so bind always gets the layout
    // root rather than the parent.
    View root = inflater.inflate(R.layout.activity_other_app_login, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOtherAppLoginBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.btnContinue;
      Button btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.btnItsNotMe;
      Button btnItsNotMe = ViewBindings.findChildViewById(rootView, id);
      if (btnItsNotMe == null) {
        break missingId;
      }

      // This id comes from ru.brivavia.R, not the imported R. Either way it must equal the id in
      // the layout, or the lookup returns null and bind throws.
      id = ru.brivavia.R.id.fragmentContainer;
      ScrollView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.tvContinueInfo;
      TextView tvContinueInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvContinueInfo == null) {
        break missingId;
      }

      // The cast requires the layout root to be a CoordinatorLayout. Any other root type throws
      // ClassCastException here, after all children were already found.
      return new ActivityOtherAppLoginBinding((CoordinatorLayout) rootView, btnContinue,
          btnItsNotMe, fragmentContainer, tvContinueInfo);
    }
    // Reached only through break, so id still holds the value set just before the failed lookup.
    // For example, with btnContinue found and btnItsNotMe missing it equals R.id.btnItsNotMe, and
    // the message names that view's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
