/*
 * Wraps the content_create_publication_idea layout, whose root is a LinearLayout, in one object
 * with a final field for each named child view. Both inflate overloads end in bind, which finds
 * each child by id and passes them to the private constructor. The object keeps only these view
 * references.
 */
package ru.brivavia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.brivavia.app.R;

public final class ContentCreatePublicationIdeaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etProblemIdea;

  @NonNull
  public final EditText etResultIdea;

  @NonNull
  public final EditText etSolutionIdea;

  @NonNull
  public final EditText etTitleIdea;

  /**
   * Holds the same object as rootView, because bind takes it from the root instead of looking it
   * up.
   */
  @NonNull
  public final LinearLayout nsContainerCreateIdea;

  @NonNull
  public final TextView tvChoiceWhereIdea;

  private ContentCreatePublicationIdeaBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etProblemIdea, @NonNull EditText etResultIdea,
      @NonNull EditText etSolutionIdea, @NonNull EditText etTitleIdea,
      @NonNull LinearLayout nsContainerCreateIdea, @NonNull TextView tvChoiceWhereIdea) {
    this.rootView = rootView;
    this.etProblemIdea = etProblemIdea;
    this.etResultIdea = etResultIdea;
    this.etSolutionIdea = etSolutionIdea;
    this.etTitleIdea = etTitleIdea;
    this.nsContainerCreateIdea = nsContainerCreateIdea;
    this.tvChoiceWhereIdea = tvChoiceWhereIdea;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentCreatePublicationIdeaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentCreatePublicationIdeaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can build layout params, and attaching is done by
    // hand below. Parent must therefore be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.content_create_publication_idea, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentCreatePublicationIdeaBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A failed lookup leaves this block with id still set to the id that was not found. Only the
    // first missing view in this order is reported.
    missingId: {
      id = ru.brivavia.R.id.etProblemIdea;
      EditText etProblemIdea = ViewBindings.findChildViewById(rootView, id);
      if (etProblemIdea == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.etResultIdea;
      EditText etResultIdea = ViewBindings.findChildViewById(rootView, id);
      if (etResultIdea == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.etSolutionIdea;
      EditText etSolutionIdea = ViewBindings.findChildViewById(rootView, id);
      if (etSolutionIdea == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.etTitleIdea;
      EditText etTitleIdea = ViewBindings.findChildViewById(rootView, id);
      if (etTitleIdea == null) {
        break missingId;
      }

      // If rootView is not a LinearLayout this cast throws ClassCastException before the last
      // lookup runs.
      LinearLayout nsContainerCreateIdea = (LinearLayout) rootView;

      id = ru.brivavia.R.id.tvChoiceWhereIdea;
      TextView tvChoiceWhereIdea = ViewBindings.findChildViewById(rootView, id);
      if (tvChoiceWhereIdea == null) {
        break missingId;
      }

      return new ContentCreatePublicationIdeaBinding((LinearLayout) rootView, etProblemIdea,
          etResultIdea, etSolutionIdea, etTitleIdea, nsContainerCreateIdea, tvChoiceWhereIdea);
    }
    // getResourceName turns the id into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
