/*
 * Binds the content_create_publication_event layout: title, text and place fields, the
 * where-to-publish selector, start and end date and time text views with their two labels, and the
 * root LinearLayout. Either inflate overload produces the view and passes it to bind, as a caller
 * with a view of its own can do directly. bind resolves ten children by id and uses the root
 * itself as the container field. Any absent child stops it with an exception naming that view, so
 * a returned binding has every field set.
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

public final class ContentCreatePublicationEventBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etPlaceEvent;

  @NonNull
  public final EditText etTextEvent;

  @NonNull
  public final EditText etTitleEvent;

  /**
   * Same object as the root LinearLayout rather than a child found by id.
   */
  @NonNull
  public final LinearLayout nsContainerCreateEvent;

  @NonNull
  public final TextView textViewBeginning;

  @NonNull
  public final TextView textViewEnding;

  @NonNull
  public final TextView tvChoiceWhereEvent;

  @NonNull
  public final TextView tvDateEnd;

  @NonNull
  public final TextView tvDateStart;

  @NonNull
  public final TextView tvTimeEnd;

  @NonNull
  public final TextView tvTimeStart;

  /**
   * Private; bind is the only caller and passes it views already checked for null.
   */
  private ContentCreatePublicationEventBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etPlaceEvent, @NonNull EditText etTextEvent,
      @NonNull EditText etTitleEvent, @NonNull LinearLayout nsContainerCreateEvent,
      @NonNull TextView textViewBeginning, @NonNull TextView textViewEnding,
      @NonNull TextView tvChoiceWhereEvent, @NonNull TextView tvDateEnd,
      @NonNull TextView tvDateStart, @NonNull TextView tvTimeEnd, @NonNull TextView tvTimeStart) {
    this.rootView = rootView;
    this.etPlaceEvent = etPlaceEvent;
    this.etTextEvent = etTextEvent;
    this.etTitleEvent = etTitleEvent;
    this.nsContainerCreateEvent = nsContainerCreateEvent;
    this.textViewBeginning = textViewBeginning;
    this.textViewEnding = textViewEnding;
    this.tvChoiceWhereEvent = tvChoiceWhereEvent;
    this.tvDateEnd = tvDateEnd;
    this.tvDateStart = tvDateStart;
    this.tvTimeEnd = tvTimeEnd;
    this.tvTimeStart = tvTimeStart;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentCreatePublicationEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, because the root is added to it after
   * inflating; with false a given parent only sets the root's layout params.
   */
  @NonNull
  public static ContentCreatePublicationEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_create_publication_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in a fixed order, from etPlaceEvent through tvTimeStart; the first null ends the
   * search, so only that view is named even if later ones are also absent.
   */
  @NonNull
  public static ContentCreatePublicationEventBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be reported by name.
    int id;
    missingId: {
      // Most ids here come from ru.brivavia.R; only textViewBeginning and textViewEnding use the
      // imported ru.brivavia.app.R.
      id = ru.brivavia.R.id.etPlaceEvent;
      EditText etPlaceEvent = ViewBindings.findChildViewById(rootView, id);
      if (etPlaceEvent == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.etTextEvent;
      EditText etTextEvent = ViewBindings.findChildViewById(rootView, id);
      if (etTextEvent == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.etTitleEvent;
      EditText etTitleEvent = ViewBindings.findChildViewById(rootView, id);
      if (etTitleEvent == null) {
        break missingId;
      }

      // The cast leaves id as it was; a root that is not a LinearLayout throws ClassCastException
      // here, not the missing-view exception.
      LinearLayout nsContainerCreateEvent = (LinearLayout) rootView;

      // Starts the two label lookups that use the imported R class instead of ru.brivavia.R.
      id = R.id.textViewBeginning;
      TextView textViewBeginning = ViewBindings.findChildViewById(rootView, id);
      if (textViewBeginning == null) {
        break missingId;
      }

      id = R.id.textViewEnding;
      TextView textViewEnding = ViewBindings.findChildViewById(rootView, id);
      if (textViewEnding == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.tvChoiceWhereEvent;
      TextView tvChoiceWhereEvent = ViewBindings.findChildViewById(rootView, id);
      if (tvChoiceWhereEvent == null) {
        break missingId;
      }

      // From here on the date and time views are looked up end before start, so a layout missing
      // both tvDateEnd and tvDateStart reports tvDateEnd.
      id = ru.brivavia.R.id.tvDateEnd;
      TextView tvDateEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvDateEnd == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.tvDateStart;
      TextView tvDateStart = ViewBindings.findChildViewById(rootView, id);
      if (tvDateStart == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.tvTimeEnd;
      TextView tvTimeEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeEnd == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.tvTimeStart;
      TextView tvTimeStart = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeStart == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameters; because almost all are
      // TextViews, swapping two of them would still compile but bind the wrong views.
      return new ContentCreatePublicationEventBinding((LinearLayout) rootView, etPlaceEvent,
          etTextEvent, etTitleEvent, nsContainerCreateEvent, textViewBeginning, textViewEnding,
          tvChoiceWhereEvent, tvDateEnd, tvDateStart, tvTimeEnd, tvTimeStart);
    }
    // Resolves the id of the failed lookup to its package:type/name string for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
