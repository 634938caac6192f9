/*
 * Shared view model logic for publication feeds. It turns user actions on posts (likes, poll votes
 * and new options, event attendance, deletion, downloads, sharing, link copying, view counts) into
 * data-source calls, observes results on the main thread and reports them to the screen as
 * one-shot events through its LiveData fields. Multiple-choice poll selections are kept per
 * adapter position in a private map and sent only when the vote button is clicked, while
 * single-choice votes go out at once. When a post wraps a shared post, requests target the shared
 * post and results are copied back into the wrapper.
 */
package ru.brivavia.publications

import android.app.Activity
import android.app.Application
import android.content.ClipData
import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import androidx.collection.LongSparseArray
import androidx.lifecycle.MutableLiveData
import io.reactivex.android.schedulers.AndroidSchedulers
import java.net.UnknownHostException
import ru.brivavia.MainApp
import ru.brivavia.R
import ru.brivavia.base.extensions.Event
import ru.brivavia.base.extensions.postEvent
import ru.brivavia.data.databases.PublicationsBase
import ru.brivavia.domain.auth.LocalConfigDataSource
import ru.brivavia.domain.events.EventDataSource
import ru.brivavia.domain.files.FilesDataSource
import ru.brivavia.domain.messenger.MessengerDataSource
import ru.brivavia.domain.network.response.publications.PollData
import ru.brivavia.domain.publications.ChangePostLike
import ru.brivavia.domain.publications.Post
import ru.brivavia.domain.publications.PublicationsDataSource
import ru.brivavia.domain.users.StateDataSource
import ru.brivavia.domain.users.User
import ru.brivavia.main.BaseViewModel
import timber.log.Timber

@Suppress("MemberVisibilityCanPrivate")
abstract class BasePublicationsViewModel(
  private val localConfigDataSource: LocalConfigDataSource,
  private val eventDataSource: EventDataSource,
  private val filesDataSource: FilesDataSource,
  private val publicationsDataSource: PublicationsDataSource,
  private val messageDataSource: MessengerDataSource,
  private val stateDataSource: StateDataSource,
  private val changePostLike: ChangePostLike,
  application: Application
) : BaseViewModel(application) {

  lateinit var publicationsBase: PublicationsBase

  /**
   * indexOfKey returns a negative index for an absent key, so removing a key that is not present
   * does nothing.
   */
  protected fun removeChangeBlock(changeBlocks: LongSparseArray<Boolean>, key: Long) {
    val pos = changeBlocks.indexOfKey(key)
    if (pos >= 0) {
      changeBlocks.delete(changeBlocks.keyAt(pos))
    }
  }

  /**
   * The update event is posted only when the check reports false. Errors are logged and nothing is
   * posted.
   */
  protected fun checkHeaderForAppUpdate() {
    subscriptions += stateDataSource.checkLegacyBackend()
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe({ isLegacy ->
        Timber.d("isLegacyBackend $isLegacy")
        if (!isLegacy) postEvent(goToUpdateApp, true)
      }, { Timber.e("checkHeaderForAppUpdate: error: ${it.message}") })
  }

  /**
   * Read once when the view model is built. Like handling and isAuthorMyUser compare against its
   * id.
   */
  protected var myUser: User = localConfigDataSource.getMyUser()

  internal var postPosition = -1

  /**
   * Describes a poll change for the adapter. isVotingBlocked is true when the returned poll data
   * lists at least one vote of the current user.
   */
  data class ChangePollInfo(
    val adapterPosition: Int,
    val updatedPost: Post,
    val pollData: PollData,
    val isRepost: Boolean,
    val isVotingBlocked: Boolean
  )

  val changePoll = MutableLiveData<Event<ChangePollInfo>>()
  val changePostEventStatus = MutableLiveData<Event<Pair<Int, Post>>>()
  val changePostAdapterPos = MutableLiveData<Event<Pair<Int, Post>>>()
  /**
   * Maps an adapter position to the option indices picked in a multiple-choice poll that have not
   * been sent yet. saveUpdateToCache writes to it, onVoteButtonClick reads it, and votePost resets
   * an entry when it sends an empty update.
   */
  private val mapping = mutableMapOf<Int, List<Int>>()
  val onPublicationDeletedAtPos = MutableLiveData<Event<Int>>()
  val dismissLoadingDialog = MutableLiveData<Event<Boolean>>()
  val clearReadMoreStates = MutableLiveData<Event<Boolean>>()
  val startActivityIntent = MutableLiveData<Event<Intent>>()
  val setMyUserId = MutableLiveData<Event<Long>>()
  val showPublications = MutableLiveData<Event<List<Post>?>>()
  val showTags = MutableLiveData<List<Post>?>()
  val showTagsTitle = MutableLiveData<Event<String>>()
  val goToUpdateApp = MutableLiveData<Event<Boolean>>()

  var isNotForSearch = true

  fun onVoteButtonClick(post: Post, position: Int) {
    Timber.i("Mapping: $mapping, position: $position")
    Timber.i("Keys: ${mapping.keys}")
    // If no selection is cached for this position, the click is ignored.
    if (!mapping.keys.contains(position)) return
    val updatedList = mapping[position] ?: listOf()
    votePost(post, updatedList, position)
  }

  fun changeLikeState(post: Post, adapterPos: Int) {
    // A non-negative index means a like request for this post id is still pending, so repeated
    // taps are dropped. doAfterTerminate releases the block after success or error.
    if (likeChangeBlocks.indexOfKey(post.id) >= 0) return
    likeChangeBlocks.put(post.id, true)
    // The direction comes from the post's current state, so a post already liked by the user gets
    // its like removed.
    val addLike = !LikesProcessor.isLikedByMe(myUser.id, post)
    subscriptions += changePostLike.execute(ChangePostLike.Params(addLike, post.id))
      .observeOn(AndroidSchedulers.mainThread())
      .doAfterTerminate { removeChangeBlock(likeChangeBlocks, post.id) }
      .subscribe({
        // The view changes only after the server accepts the change. The new likes are computed
        // locally and not fetched again.
        changeViewLikeState(post, adapterPos, addLike)
      }, {
        Timber.e(it)
      })
  }

  private fun changeViewLikeState(post: Post, adapterPos: Int, addLike: Boolean) {
    val likes = LikesProcessor.proceedLikeChange(myUser, post, addLike)
    Timber.d("Log: changeLikeState Main likes ${likes.reactions.joinToString()}")
    val newPost = post.copy(likes = likes)
    postEvent(changePostAdapterPos, Pair(adapterPos, newPost))
  }

  /**
   * Stores the symmetric difference of the cached and new indices. For example, old [1,2] and
   * update [2,3] give [1,2,2,3], the duplicates are {2}, and removeAll drops every 2, leaving
   * [1,3].
   */
  private fun saveUpdateToCache(update: List<Int>, adapterPosition: Int) {
    val oldList = mapping[adapterPosition] ?: listOf()
    val duplicates = oldList.intersect(update.toSet())
    val result = oldList + update
    val mutable = result.toMutableList()
    mutable.removeAll(duplicates)
    mapping[adapterPosition] = mutable.toList()
  }

  fun addNewPollOption(basePost: Post, text: String, adapterPosition: Int) {
    // For a repost, the option is added to the shared post's poll, while the event still carries
    // the outer post.
    val isRepost = basePost.sharedPost != null
    val post = basePost.sharedPost ?: basePost

    subscriptions += publicationsDataSource.addOption(post.id, text)
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe({
        // A null result posts no event.
        if (it != null) {
          val info = createPollInfo(isRepost, basePost, it, adapterPosition)
          postEvent(changePoll, info)
        }
      }, {
        Timber.e(it)
      })
  }

  fun changePublicationInPost(post: Post) {
    Timber.i("Change closed post")
    Timber.d("Log: changePublicationInPost saved = ${post.id}")
    // canVote is true when the user already has votes in this poll. Both flags are set on the
    // given post in place, and the change is sent for position 0.
    val pollData = post.pollData ?: post.sharedPost?.pollData
    val canVote = pollData?.currentUserVotes?.isNotEmpty() ?: false
    post.showingRevoteButton = canVote
    post.votingBlocked = canVote
    postEvent(changePostAdapterPos, Pair(0, post))
  }

  fun changePublication(post: Post?, adapterPos: Int) {
    post?.let {
      postEvent(changePostAdapterPos, Pair(adapterPos, it))
    }
  }

  fun changeVoteState(post: Post, options: List<Int>,
    clickedItem: Any,
    optionIndex: Int,
    adapterPosition: Int,
    pollOptionsManager: PollOptionsManager,
    isRepost: Boolean,
    isMultipleChoice: Boolean
  ) {
    // Multiple-choice toggles optionIndex within options; for example, [1] with index 3 gives
    // [1,3]. Single-choice clears the vote or replaces it: [2] with index 2 gives [], and with
    // index 3 gives [3].
    val updatedList = if (isMultipleChoice) {
      if (options.contains(optionIndex)) {
        // remove vote from option
        val mutable = options.toMutableList()
        mutable.remove(optionIndex)
        mutable.toList()
      } else {
        // vote
        options + optionIndex
      }
    } else {
      if (options.contains(optionIndex)) {
        // remove vote
        listOf()
      } else {
        // vote
        listOf(optionIndex)
      }
    }

    Timber.i("Is multiple choice: $isMultipleChoice")

    // Multiple-choice changes are only cached and are sent later by onVoteButtonClick.
    if (isMultipleChoice) {
      Timber.i("Saving to cache")
      saveUpdateToCache(updatedList, adapterPosition)
      return
    }

    votePost(post, updatedList, adapterPosition)
  }

  /**
   * Keys are post ids with a like request in progress. They are added in changeLikeState and
   * removed through removeChangeBlock.
   */
  private var likeChangeBlocks = LongSparseArray<Boolean>()

  fun votePost(basePost: Post, update: List<Int>, adapterPosition: Int) {
    val isRepost = basePost.sharedPost != null
    val post = basePost.sharedPost ?: basePost

    Timber.d("Log: onVoteButtonClick votePost ${post.id} isRepost = $isRepost")

    // An empty update withdraws every vote, so the cache entry is replaced with the empty list. A
    // non-empty update leaves the cache unchanged.
    if (update.isEmpty()) {
      mapping[adapterPosition] = update
    }
    subscriptions += publicationsDataSource.answerPollOptions(post.id, update)
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe({
        Timber.d("Log: votePost-- $it")
        val info = createPollInfo(isRepost, basePost, it, adapterPosition)
        postEvent(changePoll, info)
      }, {
        Timber.e(it)
      })
  }

  /**
   * For a repost, only the shared post gets the new poll data and the outer post keeps its own.
   */
  private fun createPollInfo(isRepost: Boolean, basePost: Post, pollData: PollData, adapterPosition: Int): ChangePollInfo {
    val updatedPost = if (isRepost) {
      val updatedSharedPost = basePost.sharedPost?.copy(pollData = pollData)
      basePost.copy(sharedPost = updatedSharedPost)
    } else basePost.copy(pollData = pollData)
    val info = ChangePollInfo(adapterPosition, updatedPost, pollData, isRepost,
      pollData.currentUserVotes?.isNotEmpty() ?: false)
    Timber.d("Log: changePoll updatedPost.pollData =${updatedPost.pollData}")
    return info
  }

  protected fun processError(error: Throwable) {
    Timber.e("Log: processError $error")
    // The VPN hint replaces the message only for that app flavor on an UnknownHostException.
    // Otherwise the error's own message is shown, which may be null.
    if (MainApp.isLeroymerlin() && error is UnknownHostException) {
      postEvent(showError, appContext.getString(R.string.splash_error_vpn))
    } else {
      postEvent(showError, error.message)
    }
  }

  fun isAuthorMyUser(post: Post): Boolean {
    return post.author.id == myUser.id
  }

  fun deletePublication(postId: Long, adapterPos: Int) {
    Timber.d("Log: deletePublication postId $postId adapterPos $adapterPos")
    // Loading is shown before the request, and doAfterTerminate posts showContent after success or
    // error. Only success reports the position to remove.
    postEvent(showLoading, true)
    subscriptions.add(publicationsDataSource.deletePublication(postId)
      .observeOn(AndroidSchedulers.mainThread())
      .doAfterTerminate {
        postEvent(showContent, true)
      }
      .subscribe({
        Timber.d("Log: deletePublication SUCCESS postId $postId adapterPos $adapterPos")
        postEvent(onPublicationDeletedAtPos, adapterPos)
      }, this::processError))
  }

  fun downloadFile(sourceUrl: String, filename: String) {
    Timber.d("Log: Base downloadFile $filename")
    // Success is only logged. Failures go through processError and are shown to the user.
    subscriptions += filesDataSource.downloadFile(sourceUrl, filename)
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe({
        Timber.d("Log: filesDataSource.downloadFile SUCCESS $filename")
      }, this::processError)
  }

  fun sharePost(post: Post, activity: Activity) {
    val sendIntent = Intent()
    // For post id 42 the link is baseCoreUrl followed by "/UserItems/Details/42". The chooser is
    // started with a null title.
    val url = "${localConfigDataSource.baseCoreUrl}/UserItems/Details/${post.id}"
    sendIntent.action = Intent.ACTION_SEND
    sendIntent.putExtra(Intent.EXTRA_TEXT, url)
    sendIntent.type = "text/plain"
    val attach: Intent = Intent.createChooser(sendIntent, null)
    activity.startActivity(attach)
  }

  /**
   * Builds an explicit intent for the ShareActivity inside the package that the messenger data
   * source names, with the text as EXTRA_TEXT.
   */
  private fun getSharingChatIntent(context: Context, text: String): Intent {
    val intent = Intent()
    val messengerPackage = messageDataSource.getMessengerPackage()
    intent.component = ComponentName(messengerPackage, "$messengerPackage.share.ShareActivity")
    intent.putExtra(Intent.EXTRA_TEXT, text)
    return intent
  }

  /**
   * Sends the attendance status for the event of the post (or of its shared post).
   */
  fun changeEventStatus(post: Post, status: String, adapterPos: Int? = null) {
    val isSharedPost = post.sharedPost != null
    // The request uses the shared post's id when there is one. The response then replaces only the
    // shared post inside the wrapper, or else the whole post.
    val newPost = post.sharedPost?.id ?: post.id
    subscriptions += eventDataSource.attendEvent(newPost, status)
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe({ response ->
        var newPost = if (isSharedPost) {
          post.copy(sharedPost = response)
        } else {
          response
        }
        Timber.d("Log: changeStatus Successfully adapterPos = $adapterPos newPost title ${newPost.title} isSharedPost = $isSharedPost")
        // Callers that pass a position get changePostEventStatus. Without one, the post goes to
        // changePostAdapterPos at position 0.
        if (adapterPos != null) {
          postEvent(changePostEventStatus, Pair(adapterPos, newPost))
        } else {
          postEvent(changePostAdapterPos, Pair(0, newPost))
        }
      }, {
        Timber.e(it)
      })
  }

  fun copyLinkToPost(post: Post) {
    // For post id 7 the clip is deepLinkUrl() followed directly by "posts/7", and the clip label
    // is the post title.
    val clipData = "${localConfigDataSource.deepLinkUrl()}posts/${post.id}"
    Timber.d("Log: copyLinkToPost $clipData")
    val clipboard = appContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    clipboard.setPrimaryClip(ClipData.newPlainText(post.title, clipData))
  }

  fun updateViewsCount(postId: Long) {
    Timber.d("Log: updateViewsCount $postId")
    // The server call runs without updating any view, and failures are only logged.
    subscriptions += publicationsDataSource.updateViewsCount(postId)
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe({
        Timber.d("Log: updateViewsCount SUCCESS $postId")
      }, {
        Timber.e(it)
      })
  }
}
