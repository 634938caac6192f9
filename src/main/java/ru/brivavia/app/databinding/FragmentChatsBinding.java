/*
 * Gives typed access to the fragment_chats layout: a ConstraintLayout root with a
 * FloatingActionButton, a ProgressBar, a RecyclerView and a SwipeRefreshLayout. inflate creates
 * the tree from the layout resource, may attach it to a parent, and calls bind, which looks up the
 * four views by id in a fixed order. A binding exists only once all four are found; otherwise bind
 * throws a NullPointerException naming the first one missing.
 */
package ru.brivavia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ru.brivavia.app.R;

public final class FragmentChatsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton fabNewChat;

  @NonNull
  public final ProgressBar pinChatLoading;

  @NonNull
  public final RecyclerView rvChats;

  @NonNull
  public final SwipeRefreshLayout srlRefresh;

  /**
   * Private, so the only way to get an instance is bind, after each of the four lookups has
   * succeeded.
   */
  private FragmentChatsBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton fabNewChat, @NonNull ProgressBar pinChatLoading,
      @NonNull RecyclerView rvChats, @NonNull SwipeRefreshLayout srlRefresh) {
    this.rootView = rootView;
    this.fabNewChat = fabNewChat;
    this.pinChatLoading = pinChatLoading;
    this.rvChats = rvChats;
    this.srlRefresh = srlRefresh;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attachment, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout root that bind expects, not the
    // parent.
    View root = inflater.inflate(R.layout.fragment_chats, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatsBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the missing view's id left in id.
    int id;
    // The order is fabNewChat, pinChatLoading, rvChats, srlRefresh; if both rvChats and srlRefresh
    // were absent, the message would name rvChats.
    missingId: {
      id = ru.brivavia.R.id.fabNewChat;
      FloatingActionButton fabNewChat = ViewBindings.findChildViewById(rootView, id);
      if (fabNewChat == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.pinChatLoading;
      ProgressBar pinChatLoading = ViewBindings.findChildViewById(rootView, id);
      if (pinChatLoading == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.rvChats;
      RecyclerView rvChats = ViewBindings.findChildViewById(rootView, id);
      if (rvChats == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.srlRefresh;
      SwipeRefreshLayout srlRefresh = ViewBindings.findChildViewById(rootView, id);
      if (srlRefresh == null) {
        break missingId;
      }

      // The cast requires the fragment's root to be a ConstraintLayout, or it throws
      // ClassCastException.
      return new FragmentChatsBinding((ConstraintLayout) rootView, fabNewChat, pinChatLoading,
          rvChats, srlRefresh);
    }
    // Reached only through a break, with id holding the first missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
