/*
 * Gives typed access to the content_publication_idea layout. inflate builds the tree and passes
 * its root to bind, which finds the three ExpandableTextView children by id and throws on the
 * first missing one. Otherwise it returns a binding whose vgIdea and rootView are the same
 * LinearLayout root. The constructor is private, so instances come only from inflate or bind.
 */
package ru.brivavia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.brivavia.app.R;
import ru.brivavia.utils.ExpandableTextView;

public final class ContentPublicationIdeaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ExpandableTextView tvProblem;

  @NonNull
  public final ExpandableTextView tvResults;

  @NonNull
  public final ExpandableTextView tvSolution;

  @NonNull
  public final LinearLayout vgIdea;

  private ContentPublicationIdeaBinding(@NonNull LinearLayout rootView,
      @NonNull ExpandableTextView tvProblem, @NonNull ExpandableTextView tvResults,
      @NonNull ExpandableTextView tvSolution, @NonNull LinearLayout vgIdea) {
    this.rootView = rootView;
    this.tvProblem = tvProblem;
    this.tvResults = tvResults;
    this.tvSolution = tvSolution;
    this.vgIdea = vgIdea;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentPublicationIdeaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentPublicationIdeaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the root by hand when asked, so bind always receives the
    // inflated root. With attachToParent true, a null parent fails at addView.
    View root = inflater.inflate(R.layout.content_publication_idea, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentPublicationIdeaBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // All three ids come from ru.brivavia.R. Checks run tvProblem, tvResults, tvSolution, so if
    // both tvResults and tvSolution are missing, only tvResults is named.
    missingId: {
      id = ru.brivavia.R.id.tvProblem;
      ExpandableTextView tvProblem = ViewBindings.findChildViewById(rootView, id);
      if (tvProblem == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.tvResults;
      ExpandableTextView tvResults = ViewBindings.findChildViewById(rootView, id);
      if (tvResults == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.tvSolution;
      ExpandableTextView tvSolution = ViewBindings.findChildViewById(rootView, id);
      if (tvSolution == null) {
        break missingId;
      }

      // The root is cast, not looked up; a root that is not a LinearLayout throws
      // ClassCastException here.
      LinearLayout vgIdea = (LinearLayout) rootView;

      return new ContentPublicationIdeaBinding((LinearLayout) rootView, tvProblem, tvResults,
          tvSolution, vgIdea);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
