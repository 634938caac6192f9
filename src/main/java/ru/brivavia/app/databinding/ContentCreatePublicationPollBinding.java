/*
 * Wraps the content_create_publication_poll layout, whose root is a LinearLayout, in an object
 * holding a title field, an add-variant TextView, a RecyclerView, three SwitchCompat toggles and a
 * TextView. Both inflate overloads inflate the layout and hand the root to bind. bind resolves
 * each child by id in a fixed order, reads the container from the root itself, and builds the
 * instance through the private constructor. A missing child aborts with a NullPointerException
 * naming the first id not found, so the fields of a returned binding are never null.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.brivavia.app.R;

public final class ContentCreatePublicationPollBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etTitleSurvey;

  /**
   * Same object as rootView, taken from the root in bind rather than found by id.
   */
  @NonNull
  public final LinearLayout nsContainerCreateSurvey;

  @NonNull
  public final TextView rlAddVariant;

  /**
   * Only the view is bound here. Its adapter and layout manager are not set by this class.
   */
  @NonNull
  public final RecyclerView rvSurveyVariants;

  @NonNull
  public final SwitchCompat switchEnableAnonymous;

  @NonNull
  public final SwitchCompat switchEnableCustomVariants;

  @NonNull
  public final SwitchCompat switchEnableMultipleChoice;

  @NonNull
  public final TextView tvChoiceWhereSurvey;

  private ContentCreatePublicationPollBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etTitleSurvey, @NonNull LinearLayout nsContainerCreateSurvey,
      @NonNull TextView rlAddVariant, @NonNull RecyclerView rvSurveyVariants,
      @NonNull SwitchCompat switchEnableAnonymous,
      @NonNull SwitchCompat switchEnableCustomVariants,
      @NonNull SwitchCompat switchEnableMultipleChoice, @NonNull TextView tvChoiceWhereSurvey) {
    this.rootView = rootView;
    this.etTitleSurvey = etTitleSurvey;
    this.nsContainerCreateSurvey = nsContainerCreateSurvey;
    this.rlAddVariant = rlAddVariant;
    this.rvSurveyVariants = rvSurveyVariants;
    this.switchEnableAnonymous = switchEnableAnonymous;
    this.switchEnableCustomVariants = switchEnableCustomVariants;
    this.switchEnableMultipleChoice = switchEnableMultipleChoice;
    this.tvChoiceWhereSurvey = tvChoiceWhereSurvey;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentCreatePublicationPollBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root has no container layout params and stays detached
    // until the caller adds getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentCreatePublicationPollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and the manual addView below does the
    // attaching. attachToParent true with a null parent fails on that call.
    View root = inflater.inflate(R.layout.content_create_publication_poll, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentCreatePublicationPollBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each break leaves id holding the lookup that failed, which the code after the block turns
    // into the error message.
    missingId: {
      id = ru.brivavia.R.id.etTitleSurvey;
      EditText etTitleSurvey = ViewBindings.findChildViewById(rootView, id);
      if (etTitleSurvey == null) {
        break missingId;
      }

      // The cast runs after only the title lookup. A root that is not a LinearLayout therefore
      // throws ClassCastException before any later missing child could be reported.
      LinearLayout nsContainerCreateSurvey = (LinearLayout) rootView;

      id = ru.brivavia.R.id.rlAddVariant;
      TextView rlAddVariant = ViewBindings.findChildViewById(rootView, id);
      if (rlAddVariant == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.rvSurveyVariants;
      RecyclerView rvSurveyVariants = ViewBindings.findChildViewById(rootView, id);
      if (rvSurveyVariants == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.switchEnableAnonymous;
      SwitchCompat switchEnableAnonymous = ViewBindings.findChildViewById(rootView, id);
      if (switchEnableAnonymous == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.switchEnableCustomVariants;
      SwitchCompat switchEnableCustomVariants = ViewBindings.findChildViewById(rootView, id);
      if (switchEnableCustomVariants == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.switchEnableMultipleChoice;
      SwitchCompat switchEnableMultipleChoice = ViewBindings.findChildViewById(rootView, id);
      if (switchEnableMultipleChoice == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.tvChoiceWhereSurvey;
      TextView tvChoiceWhereSurvey = ViewBindings.findChildViewById(rootView, id);
      if (tvChoiceWhereSurvey == null) {
        break missingId;
      }

      // rootView and nsContainerCreateSurvey are the same view, passed twice so both fields are
      // set.
      return new ContentCreatePublicationPollBinding((LinearLayout) rootView, etTitleSurvey,
          nsContainerCreateSurvey, rlAddVariant, rvSurveyVariants, switchEnableAnonymous,
          switchEnableCustomVariants, switchEnableMultipleChoice, tvChoiceWhereSurvey);
    }
    // Reached only by a break, so id is the first lookup in order that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
