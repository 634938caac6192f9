/*
 * Binds a document widget from layout_document_widget: a LinearLayout root with a list of
 * documents and a title label. Both inflate overloads build the tree and call bind. bind finds
 * rvDocs and then tvDocTitle, and creates the binding only when both exist.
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

public final class LayoutDocumentWidgetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Only the list view is exposed; this binding sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rvDocs;

  @NonNull
  public final TextView tvDocTitle;

  private LayoutDocumentWidgetBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvDocs, @NonNull TextView tvDocTitle) {
    this.rootView = rootView;
    this.rvDocs = rvDocs;
    this.tvDocTitle = tvDocTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDocumentWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDocumentWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater apply parent layout params without attaching;
    // attachment is the explicit addView below.
    View root = inflater.inflate(R.layout.layout_document_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDocumentWidgetBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = ru.brivavia.R.id.rvDocs;
      RecyclerView rvDocs = ViewBindings.findChildViewById(rootView, id);
      if (rvDocs == null) {
        break missingId;
      }

      id = R.id.tvDocTitle;
      TextView tvDocTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDocTitle == null) {
        break missingId;
      }

      return new LayoutDocumentWidgetBinding((LinearLayout) rootView, rvDocs, tvDocTitle);
    }
    // For example, an inflated root with tvDocTitle but no rvDocs breaks at the first check, so
    // the error names rvDocs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
