/*
 * Binds the topic-picker screen's layout to typed fields. inflate builds the view tree from
 * activity_pick_topic and passes its root to bind. bind finds the search field, the topic list and
 * the search card below that root and keeps them, with the root, in one holder whose fields never
 * change.
 */
package ru.brivavia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.brivavia.app.R;

public final class ActivityPickTopicBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final RecyclerView rvTopics;

  @NonNull
  public final CardView vgSearch;

  private ActivityPickTopicBinding(@NonNull CoordinatorLayout rootView,
      @NonNull EditText etSearch, @NonNull RecyclerView rvTopics, @NonNull CardView vgSearch) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.rvTopics = rvTopics;
    this.vgSearch = vgSearch;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPickTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPickTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root, and
    // attaching is left to the next step; with a null parent the root gets no parent-derived
    // params.
    View root = inflater.inflate(R.layout.activity_pick_topic, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails at this call, so callers who ask to attach
      // must supply the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPickTopicBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Views are looked up in field order, so the first absent one is the one named. For example,
    // if etSearch is found but rvTopics is not, id still holds the rvTopics id when the break
    // lands below.
    missingId: {
      id = ru.brivavia.R.id.etSearch;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.rvTopics;
      RecyclerView rvTopics = ViewBindings.findChildViewById(rootView, id);
      if (rvTopics == null) {
        break missingId;
      }

      id = R.id.vgSearch;
      CardView vgSearch = ViewBindings.findChildViewById(rootView, id);
      if (vgSearch == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a CoordinatorLayout ends in a
      // ClassCastException, not the missing-view error.
      return new ActivityPickTopicBinding((CoordinatorLayout) rootView, etSearch, rvTopics,
          vgSearch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
