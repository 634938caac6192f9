/*
 * Gives typed access to the dialog_chat_exit layout, a ConstraintLayout root holding three buttons
 * and one text view. inflate builds the tree from the layout resource, may attach it to a parent,
 * and passes the root to bind. bind resolves the four children in order, then either builds the
 * binding or throws a NullPointerException naming the first id it did not find.
 */
package ru.brivavia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.brivavia.app.R;

public final class DialogChatExitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button cancelExit;

  @NonNull
  public final Button exitChat;

  @NonNull
  public final Button exitChatRemoveHistory;

  @NonNull
  public final TextView textView4;

  /**
   * Private, so only bind creates instances, once all four views have been found non-null.
   */
  private DialogChatExitBinding(@NonNull ConstraintLayout rootView, @NonNull Button cancelExit,
      @NonNull Button exitChat, @NonNull Button exitChatRemoveHistory,
      @NonNull TextView textView4) {
    this.rootView = rootView;
    this.cancelExit = cancelExit;
    this.exitChat = exitChat;
    this.exitChatRemoveHistory = exitChatRemoveHistory;
    this.textView4 = textView4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChatExitBinding inflate(@NonNull LayoutInflater inflater) {
    // Works as inflating with a null parent and no attachment, so the returned root is not placed
    // in any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChatExitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the dialog's own root. parent, if given,
    // only supplies layout parameters until addView attaches the root below.
    View root = inflater.inflate(R.layout.dialog_chat_exit, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChatExitBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the missing view's id left in id.
    int id;
    missingId: {
      // The three button ids come from ru.brivavia.R, while textView4 comes from the imported R.
      id = ru.brivavia.R.id.cancelExit;
      Button cancelExit = ViewBindings.findChildViewById(rootView, id);
      if (cancelExit == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.exitChat;
      Button exitChat = ViewBindings.findChildViewById(rootView, id);
      if (exitChat == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.exitChatRemoveHistory;
      Button exitChatRemoveHistory = ViewBindings.findChildViewById(rootView, id);
      if (exitChatRemoveHistory == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      // The cast needs the dialog layout's root to be a ConstraintLayout.
      return new DialogChatExitBinding((ConstraintLayout) rootView, cancelExit, exitChat,
          exitChatRemoveHistory, textView4);
    }
    // Reached only through a break. For example, if cancelExit was found but exitChat was not, id
    // still holds exitChat's id and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
