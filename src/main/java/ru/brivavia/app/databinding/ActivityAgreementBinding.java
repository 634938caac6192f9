/*
 * Binds the activity_agreement layout into typed fields: a CoordinatorLayout root holding a
 * Button, a ScrollView, two TextViews and a LinearLayout. inflate builds the view tree and passes
 * its root to bind. bind resolves the five children by id one after another, then either returns
 * the binding or throws a NullPointerException naming the first id it did not find.
 */
package ru.brivavia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.brivavia.app.R;

public final class ActivityAgreementBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button btnAccept;

  @NonNull
  public final ScrollView svAgreement;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvAgreementTitle;

  @NonNull
  public final LinearLayout vgMain;

  /**
   * Private, so a binding exists only after bind has found every view; each field is final and set
   * once here.
   */
  private ActivityAgreementBinding(@NonNull CoordinatorLayout rootView, @NonNull Button btnAccept,
      @NonNull ScrollView svAgreement, @NonNull TextView tvAgreement,
      @NonNull TextView tvAgreementTitle, @NonNull LinearLayout vgMain) {
    this.rootView = rootView;
    this.btnAccept = btnAccept;
    this.svAgreement = svAgreement;
    this.tvAgreement = tvAgreement;
    this.tvAgreementTitle = tvAgreementTitle;
    this.vgMain = vgMain;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root. If attachToParent is true
    // and the parent is null, the addView below throws.
    View root = inflater.inflate(R.layout.activity_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAgreementBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set for the error message.
    int id;
    // Lookups go btnAccept, svAgreement, tvAgreement, tvAgreementTitle, vgMain; if svAgreement and
    // vgMain are both absent, the message names svAgreement.
    missingId: {
      id = ru.brivavia.R.id.btnAccept;
      Button btnAccept = ViewBindings.findChildViewById(rootView, id);
      if (btnAccept == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.svAgreement;
      ScrollView svAgreement = ViewBindings.findChildViewById(rootView, id);
      if (svAgreement == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.tvAgreement;
      TextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.tvAgreementTitle;
      TextView tvAgreementTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreementTitle == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.vgMain;
      LinearLayout vgMain = ViewBindings.findChildViewById(rootView, id);
      if (vgMain == null) {
        break missingId;
      }

      // rootView must be a CoordinatorLayout, or this cast throws ClassCastException even though
      // every child was found.
      return new ActivityAgreementBinding((CoordinatorLayout) rootView, btnAccept, svAgreement,
          tvAgreement, tvAgreementTitle, vgMain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
