/*
 * Binds the set-status layout: a CoordinatorLayout root holding a text field, an EmojiEditText, an
 * image view, a counter label, a button, a RecyclerView and two layouts. The inflate overloads
 * load the layout and pass the root to bind. bind resolves eight child ids in order and builds the
 * binding only if every lookup succeeds. clBase is not looked up at all; it is the root view
 * itself, so clBase and getRoot refer to the same object. On the first missing child, bind throws
 * a NullPointerException naming that view's resource.
 */
package ru.brivavia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vanniktech.emoji.EmojiEditText;

import ru.brivavia.app.R;

public final class ActivitySetStatusBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button btnEnter;

  @NonNull
  public final CoordinatorLayout clBase;

  @NonNull
  public final EditText etSetStatus;

  @NonNull
  public final EmojiEditText etSmile;

  @NonNull
  public final ImageView ivSmile;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlBase;

  @NonNull
  public final TextView tvCounter;

  /**
   * Takes the root followed by all nine public views in declaration order. This includes clBase,
   * even though bind passes the same object for clBase and rootView.
   */
  private ActivitySetStatusBinding(@NonNull CoordinatorLayout rootView, @NonNull Button btnEnter,
      @NonNull CoordinatorLayout clBase, @NonNull EditText etSetStatus,
      @NonNull EmojiEditText etSmile, @NonNull ImageView ivSmile, @NonNull LinearLayout llTop,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout rlBase,
      @NonNull TextView tvCounter) {
    this.rootView = rootView;
    this.btnEnter = btnEnter;
    this.clBase = clBase;
    this.etSetStatus = etSetStatus;
    this.etSmile = etSmile;
    this.ivSmile = ivSmile;
    this.llTop = llTop;
    this.recyclerView = recyclerView;
    this.rlBase = rlBase;
    this.tvCounter = tvCounter;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that bind sees the layout's root; addView attaches it afterwards only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_set_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetStatusBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break it names the failed view. For example,
    // if ivSmile is absent, the first three lookups succeed and the message names ivSmile.
    missingId: {
      id = ru.brivavia.R.id.btnEnter;
      Button btnEnter = ViewBindings.findChildViewById(rootView, id);
      if (btnEnter == null) {
        break missingId;
      }

      // Obtained by casting the root rather than by an id search, so this step cannot fail for a
      // CoordinatorLayout root. It also leaves id untouched, so a later failure still reports the
      // right view.
      CoordinatorLayout clBase = (CoordinatorLayout) rootView;

      id = ru.brivavia.R.id.etSetStatus;
      EditText etSetStatus = ViewBindings.findChildViewById(rootView, id);
      if (etSetStatus == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.etSmile;
      EmojiEditText etSmile = ViewBindings.findChildViewById(rootView, id);
      if (etSmile == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.ivSmile;
      ImageView ivSmile = ViewBindings.findChildViewById(rootView, id);
      if (ivSmile == null) {
        break missingId;
      }

      id = R.id.llTop;
      LinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.rlBase;
      RelativeLayout rlBase = ViewBindings.findChildViewById(rootView, id);
      if (rlBase == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.tvCounter;
      TextView tvCounter = ViewBindings.findChildViewById(rootView, id);
      if (tvCounter == null) {
        break missingId;
      }

      // The root is cast a second time here, and both casts yield the same CoordinatorLayout
      // instance that clBase already holds.
      return new ActivitySetStatusBinding((CoordinatorLayout) rootView, btnEnter, clBase,
          etSetStatus, etSmile, ivSmile, llTop, recyclerView, rlBase, tvCounter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
