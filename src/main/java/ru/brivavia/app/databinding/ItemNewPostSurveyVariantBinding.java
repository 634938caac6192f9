/*
 * Binds the item_new_post_survey_variant layout to final fields: a RelativeLayout root with an
 * EditText for one survey option and a delete image. The inflate overloads inflate the layout and
 * pass its root to bind, which finds both children by id and returns the holder. Callers read and
 * edit the option text through etPostSurveyVariant and attach a click handler to ivDelete.
 */
package ru.brivavia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.brivavia.app.R;

public final class ItemNewPostSurveyVariantBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found under the root in bind; it is never null in a constructed binding, because bind throws
   * before constructing one if the view is absent.
   */
  @NonNull
  public final EditText etPostSurveyVariant;

  @NonNull
  public final ImageView ivDelete;

  private ItemNewPostSurveyVariantBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText etPostSurveyVariant, @NonNull ImageView ivDelete) {
    this.rootView = rootView;
    this.etPostSurveyVariant = etPostSurveyVariant;
    this.ivDelete = ivDelete;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewPostSurveyVariantBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewPostSurveyVariantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build layout params; the optional add follows, and it needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_new_post_survey_variant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewPostSurveyVariantBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so a break reports the first missing child; for example, with
    // etPostSurveyVariant present and ivDelete absent, the message names ivDelete.
    missingId: {
      id = R.id.etPostSurveyVariant;
      EditText etPostSurveyVariant = ViewBindings.findChildViewById(rootView, id);
      if (etPostSurveyVariant == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.ivDelete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      return new ItemNewPostSurveyVariantBinding((RelativeLayout) rootView, etPostSurveyVariant,
          ivDelete);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
