/*
 * Binds the more-menu layout: a LinearLayout root with a set of TextView entries, a birthday text
 * and an online-store RecyclerView. inflate builds the layout and passes its root to bind, which
 * casts the root, then resolves each of the thirteen child views in declaration order; only when
 * all are present does it build the binding, otherwise it throws naming the first missing id.
 */
package ru.brivavia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.brivavia.app.R;

public final class FragmentMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not a child view: bind assigns the root itself here, so linearLayout and getRoot() are the
   * same object.
   */
  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView llDisk;

  @NonNull
  public final RecyclerView rvOnlineStore;

  @NonNull
  public final TextView tvBirthday;

  @NonNull
  public final TextView vgAbout;

  @NonNull
  public final TextView vgApp;

  @NonNull
  public final TextView vgDebug;

  @NonNull
  public final TextView vgDocuments;

  @NonNull
  public final TextView vgEvents;

  @NonNull
  public final TextView vgGroups;

  @NonNull
  public final TextView vgPages;

  @NonNull
  public final TextView vgQRCode;

  @NonNull
  public final TextView vgReferences;

  @NonNull
  public final TextView vgSupport;

  /**
   * Private: instances come only from bind, after every argument has been found, so no public
   * field is null.
   */
  private FragmentMoreBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout linearLayout,
      @NonNull TextView llDisk, @NonNull RecyclerView rvOnlineStore, @NonNull TextView tvBirthday,
      @NonNull TextView vgAbout, @NonNull TextView vgApp, @NonNull TextView vgDebug,
      @NonNull TextView vgDocuments, @NonNull TextView vgEvents, @NonNull TextView vgGroups,
      @NonNull TextView vgPages, @NonNull TextView vgQRCode, @NonNull TextView vgReferences,
      @NonNull TextView vgSupport) {
    this.rootView = rootView;
    this.linearLayout = linearLayout;
    this.llDisk = llDisk;
    this.rvOnlineStore = rvOnlineStore;
    this.tvBirthday = tvBirthday;
    this.vgAbout = vgAbout;
    this.vgApp = vgApp;
    this.vgDebug = vgDebug;
    this.vgDocuments = vgDocuments;
    this.vgEvents = vgEvents;
    this.vgGroups = vgGroups;
    this.vgPages = vgPages;
    this.vgQRCode = vgQRCode;
    this.vgReferences = vgReferences;
    this.vgSupport = vgSupport;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless form: no container layout params are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params; when attachToParent is true the root is added below,
    // so parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMoreBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before any lookup, so a layout whose root is not a LinearLayout fails
      // with ClassCastException rather than the missing-view exception.
      LinearLayout linearLayout = (LinearLayout) rootView;

      // From here id is set before each lookup, so a break leaves it on the first absent view;
      // e.g. if llDisk and vgSupport are both missing, only llDisk is reported because nothing
      // after it is searched.
      id = R.id.llDisk;
      TextView llDisk = ViewBindings.findChildViewById(rootView, id);
      if (llDisk == null) {
        break missingId;
      }

      id = R.id.rvOnlineStore;
      // findChildViewById returns a type inferred from the assignment, so a view of another class
      // under this id surfaces as ClassCastException, not as a missing id.
      RecyclerView rvOnlineStore = ViewBindings.findChildViewById(rootView, id);
      if (rvOnlineStore == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.tvBirthday;
      TextView tvBirthday = ViewBindings.findChildViewById(rootView, id);
      if (tvBirthday == null) {
        break missingId;
      }

      id = R.id.vgAbout;
      TextView vgAbout = ViewBindings.findChildViewById(rootView, id);
      if (vgAbout == null) {
        break missingId;
      }

      id = R.id.vgApp;
      TextView vgApp = ViewBindings.findChildViewById(rootView, id);
      if (vgApp == null) {
        break missingId;
      }

      id = R.id.vgDebug;
      TextView vgDebug = ViewBindings.findChildViewById(rootView, id);
      if (vgDebug == null) {
        break missingId;
      }

      id = R.id.vgDocuments;
      TextView vgDocuments = ViewBindings.findChildViewById(rootView, id);
      if (vgDocuments == null) {
        break missingId;
      }

      id = R.id.vgEvents;
      TextView vgEvents = ViewBindings.findChildViewById(rootView, id);
      if (vgEvents == null) {
        break missingId;
      }

      id = R.id.vgGroups;
      TextView vgGroups = ViewBindings.findChildViewById(rootView, id);
      if (vgGroups == null) {
        break missingId;
      }

      id = R.id.vgPages;
      TextView vgPages = ViewBindings.findChildViewById(rootView, id);
      if (vgPages == null) {
        break missingId;
      }

      id = R.id.vgQRCode;
      TextView vgQRCode = ViewBindings.findChildViewById(rootView, id);
      if (vgQRCode == null) {
        break missingId;
      }

      id = R.id.vgReferences;
      TextView vgReferences = ViewBindings.findChildViewById(rootView, id);
      if (vgReferences == null) {
        break missingId;
      }

      id = R.id.vgSupport;
      TextView vgSupport = ViewBindings.findChildViewById(rootView, id);
      if (vgSupport == null) {
        break missingId;
      }

      return new FragmentMoreBinding((LinearLayout) rootView, linearLayout, llDisk, rvOnlineStore,
          tvBirthday, vgAbout, vgApp, vgDebug, vgDocuments, vgEvents, vgGroups, vgPages, vgQRCode,
          vgReferences, vgSupport);
    }
    // Reached only through a break; getResourceName turns id into a package:id/name string, so the
    // message names the view, e.g. one ending in id/vgQRCode.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
