/*
 * Gives typed access to the content_publication_poll layout. Its LinearLayout root holds a Button,
 * an EditText, five ImageViews, two nested LinearLayouts, a RelativeLayout, a RecyclerView and a
 * TextView. The inflate methods build the tree and pass its root to bind, which finds these twelve
 * children by id in a fixed order and throws on the first one missing. Otherwise bind returns a
 * binding in which llPoll and rootView are the same root object. The constructor is private, so
 * only inflate and bind create instances.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.brivavia.app.R;

public final class ContentPublicationPollBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind stores the same view in llPoll.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnVote;

  @NonNull
  public final EditText etAnswerVariant;

  @NonNull
  public final ImageView ivChevron;

  @NonNull
  public final ImageView ivPhoto1;

  @NonNull
  public final ImageView ivPhoto2;

  @NonNull
  public final ImageView ivPhoto3;

  @NonNull
  public final ImageView ivSend;

  @NonNull
  public final LinearLayout llAvatarBox;

  @NonNull
  public final LinearLayout llDetails;

  @NonNull
  public final LinearLayout llPoll;

  @NonNull
  public final RelativeLayout rlInput;

  @NonNull
  public final RecyclerView rvPollAnswers;

  @NonNull
  public final TextView tvPollVotes;

  private ContentPublicationPollBinding(@NonNull LinearLayout rootView, @NonNull Button btnVote,
      @NonNull EditText etAnswerVariant, @NonNull ImageView ivChevron, @NonNull ImageView ivPhoto1,
      @NonNull ImageView ivPhoto2, @NonNull ImageView ivPhoto3, @NonNull ImageView ivSend,
      @NonNull LinearLayout llAvatarBox, @NonNull LinearLayout llDetails,
      @NonNull LinearLayout llPoll, @NonNull RelativeLayout rlInput,
      @NonNull RecyclerView rvPollAnswers, @NonNull TextView tvPollVotes) {
    this.rootView = rootView;
    this.btnVote = btnVote;
    this.etAnswerVariant = etAnswerVariant;
    this.ivChevron = ivChevron;
    this.ivPhoto1 = ivPhoto1;
    this.ivPhoto2 = ivPhoto2;
    this.ivPhoto3 = ivPhoto3;
    this.ivSend = ivSend;
    this.llAvatarBox = llAvatarBox;
    this.llDetails = llDetails;
    this.llPoll = llPoll;
    this.rlInput = rlInput;
    this.rvPollAnswers = rvPollAnswers;
    this.tvPollVotes = tvPollVotes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentPublicationPollBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attaching, so the caller must place getRoot into a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentPublicationPollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attachment happens through addView below, so the result is
    // always the inflated root. This means a null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.content_publication_poll, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentPublicationPollBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Checks follow field order. If btnVote and etAnswerVariant exist but ivChevron does not,
      // the break leaves id equal to R.id.ivChevron and the message names that entry.
      id = R.id.btnVote;
      Button btnVote = ViewBindings.findChildViewById(rootView, id);
      if (btnVote == null) {
        break missingId;
      }

      id = R.id.etAnswerVariant;
      EditText etAnswerVariant = ViewBindings.findChildViewById(rootView, id);
      if (etAnswerVariant == null) {
        break missingId;
      }

      id = R.id.ivChevron;
      ImageView ivChevron = ViewBindings.findChildViewById(rootView, id);
      if (ivChevron == null) {
        break missingId;
      }

      id = R.id.ivPhoto1;
      ImageView ivPhoto1 = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto1 == null) {
        break missingId;
      }

      id = R.id.ivPhoto2;
      ImageView ivPhoto2 = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto2 == null) {
        break missingId;
      }

      id = R.id.ivPhoto3;
      ImageView ivPhoto3 = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto3 == null) {
        break missingId;
      }

      // ivSend alone takes its id from ru.brivavia.R; every other id here comes from
      // ru.brivavia.app.R.
      id = ru.brivavia.R.id.ivSend;
      ImageView ivSend = ViewBindings.findChildViewById(rootView, id);
      if (ivSend == null) {
        break missingId;
      }

      id = R.id.llAvatarBox;
      LinearLayout llAvatarBox = ViewBindings.findChildViewById(rootView, id);
      if (llAvatarBox == null) {
        break missingId;
      }

      id = R.id.llDetails;
      LinearLayout llDetails = ViewBindings.findChildViewById(rootView, id);
      if (llDetails == null) {
        break missingId;
      }

      // The root is cast into llPoll in the middle of the checks. So a root that is not a
      // LinearLayout throws ClassCastException here, even when rlInput, rvPollAnswers or
      // tvPollVotes are also missing.
      LinearLayout llPoll = (LinearLayout) rootView;

      id = R.id.rlInput;
      RelativeLayout rlInput = ViewBindings.findChildViewById(rootView, id);
      if (rlInput == null) {
        break missingId;
      }

      id = R.id.rvPollAnswers;
      RecyclerView rvPollAnswers = ViewBindings.findChildViewById(rootView, id);
      if (rvPollAnswers == null) {
        break missingId;
      }

      id = R.id.tvPollVotes;
      TextView tvPollVotes = ViewBindings.findChildViewById(rootView, id);
      if (tvPollVotes == null) {
        break missingId;
      }

      return new ContentPublicationPollBinding((LinearLayout) rootView, btnVote, etAnswerVariant,
          ivChevron, ivPhoto1, ivPhoto2, ivPhoto3, ivSend, llAvatarBox, llDetails, llPoll, rlInput,
          rvPollAnswers, tvPollVotes);
    }
    // Reached only through a break; builds the message from the resource name of the first missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
