/*
 * Drives a publications list screen. The init block copies the screen's extras from
 * SavedStateHandle into fields, then calls loadData, which either loads a group's posts awaiting
 * moderation or calls loadStartData. loadStartData subscribes to the Single that getPosts picks
 * from those fields, observes on uiScheduler, sets poll flags on each post and reports through
 * one-shot LiveData events. Paging state (loadMoreUrl, isNoMoreData, page) comes from each
 * response's paging.next and is reset by reloadPublications. Moderators accept or reject a pending
 * post by its checkId, pin changes trigger a full reload, and every subscription is added to
 * subscriptions.
 */
package ru.brivavia.publications.group_and_user

import android.app.Application
import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.collection.LongSparseArray
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.amplitude.api.Amplitude
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import ru.brivavia.R
import ru.brivavia.base.extensions.Event
import ru.brivavia.base.extensions.postEvent
import ru.brivavia.domain.auth.LocalConfigDataSource
import ru.brivavia.domain.events.EventDataSource
import ru.brivavia.domain.files.FilesDataSource
import ru.brivavia.domain.messenger.MessengerDataSource
import ru.brivavia.domain.publications.ChangePostLike
import ru.brivavia.domain.publications.ChangePostPin
import ru.brivavia.domain.publications.GetPublications
import ru.brivavia.domain.publications.GetPublicationsByTopicLabel
import ru.brivavia.domain.publications.GetUserPublications
import ru.brivavia.domain.publications.Post
import ru.brivavia.domain.publications.PostsData
import ru.brivavia.domain.publications.PublicationsDataSource
import ru.brivavia.domain.users.StateDataSource
import ru.brivavia.publications.BasePublicationsViewModel
import ru.brivavia.publications.LikesProcessor
import timber.log.Timber

@HiltViewModel
class PublicationsListViewModel @Inject constructor(
    private val filesDataSource: FilesDataSource,
    private val publicationsDataSource: PublicationsDataSource,
    private val getUserPublications: GetUserPublications,
    private val getGroupPublications: GetPublications,
    private val getPublicationsByTopicLabel: GetPublicationsByTopicLabel,
    private val changePostLike: ChangePostLike,
    private val changePostPin: ChangePostPin,
    private val eventDataSource: EventDataSource,
    private val messengerRepository: MessengerDataSource,
    private val localConfigDataSource: LocalConfigDataSource,
    private val uiScheduler: Scheduler,
    stateDataSource: StateDataSource,
    savedStateHandle: SavedStateHandle,
    application: Application

) : BasePublicationsViewModel(
    localConfigDataSource = localConfigDataSource,
    eventDataSource = eventDataSource,
    filesDataSource = filesDataSource,
    publicationsDataSource = publicationsDataSource,
    messageDataSource = messengerRepository,
    stateDataSource = stateDataSource,
    changePostLike = changePostLike,
    application = application
) {


    /**
     * These three values are read once, when the ViewModel is built, so later changes in
     * localConfigDataSource do not reach them.
     */
    val baseUrl: String = localConfigDataSource.baseCoreUrl
    val imageToken: String = localConfigDataSource.getAuthToken() ?: ""
    val myUserId = localConfigDataSource.myUserId()

    private var likeChangeBlocks = LongSparseArray<Boolean>()

    val doHideFragment = MutableLiveData<Event<Boolean>>()
    val doShowUserInfoTabs = MutableLiveData<Event<Boolean>>()
    val showToast = MutableLiveData<Event<Int>>()
    val hidePublications = MutableLiveData<Event<Boolean>>()
    val deletePost = MutableLiveData<Event<Int>>()
    val clearPosts = MutableLiveData<Event<Boolean>>()

    internal var isMyPublications: Boolean = false
    internal var groupId: Long? = null
    internal var label: String? = null
    var hideFragment: Boolean = false
    var moderatePosts: Boolean = false

    internal var userId: Long? = null
    var showUserInfo: Boolean = false

    private var isNews: Boolean = false
    private var tagAlias: String? = null
    var searchText: String? = null
    private var postId: Long = 0

    /**
     * Holds the next-page URL from the last response's paging.next. Only the topic-label request
     * in getPosts sends it, and reloadPublications sets it back to null.
     */
    private var loadMoreUrl: String? = null
    /**
     * Set when a response has no next URL. While it is true, loadStartData ignores calls with
     * clearData false, so scrolling past the last page sends no request.
     */
    private var isNoMoreData: Boolean = false
    /**
     * Sent only with the topic-label request. reloadPublications resets it to 0, and nothing here
     * increments it.
     */
    var page: Int = 0

    /**
     * Every field that getPosts and loadData read is filled here before the final loadData(true),
     * so that call must stay last. A missing key leaves its field at the default.
     */
    init {
        Amplitude.getInstance().logEvent("Opened PublicationsList")
        savedStateHandle.getLiveData<Boolean>("ru.brivavia.extra.EXTRA_SHOW_ALL").value?.let {
            isMyPublications = it
        }
        // LABEL, NEED_HIDE and EXTRA_MODERATE_GROUP are read here only when GROUP_ID is present.
        // From the extras, moderatePosts can only become true on a group screen.
        savedStateHandle.getLiveData<Long>("ru.brivavia.extra.GROUP_ID").value?.let {
            groupId = it
            Timber.d("Log: groupId = $groupId")
            savedStateHandle.getLiveData<String>("ru.brivavia.extra.LABEL").value?.let { label ->
                this.label = label
            }
            savedStateHandle.getLiveData<Boolean>("ru.brivavia.extra.NEED_HIDE").value?.let { needHide ->
                hideFragment = needHide
            }
            savedStateHandle.getLiveData<Boolean>("ru.brivavia.extra.EXTRA_MODERATE_GROUP").value?.let { moderateGroup ->
                Timber.d("Log: moderateGroup = $moderateGroup")
                moderatePosts = moderateGroup
            }
        }
        // EXTRA_IS_MY_PROFILE is only read when USER_ID is present, and its value, not just its
        // presence, is posted to doShowUserInfoTabs.
        savedStateHandle.getLiveData<Long>("ru.brivavia.extra.USER_ID").value?.let {
            Timber.d("Log: EXTRA_USER_ID $it")
            userId = it
            showUserInfo = userId != null
            savedStateHandle.getLiveData<Boolean>("ru.brivavia.extra.EXTRA_IS_MY_PROFILE").value?.let { myProfile ->
                Timber.d("Log: EXTRA_IS_MY_PROFILE $myProfile")
                doShowUserInfoTabs.postEvent(myProfile)
            }
        }
        savedStateHandle.getLiveData<String>("ru.brivavia.extra.LABEL").value?.let { label ->
            this.label = label
        }
        savedStateHandle.getLiveData<Boolean>("ru.brivavia.extra.IS_NEWS").value?.let { isNews ->
            this.isNews = isNews
        }
        // The flag is inverted: EXTRA_FOR_SEARCH true makes isNotForSearch false, and loadData
        // then waits for a non-empty searchText.
        savedStateHandle.getLiveData<Boolean>("EXTRA_FOR_SEARCH").value?.let { isForSearch ->
            isNotForSearch = !isForSearch
        }
        // post_pos is only restored when post_ID is also present.
        savedStateHandle.getLiveData<Long>("post_ID").value?.let { id ->
            postId = id
            savedStateHandle.getLiveData<Int>("post_pos").value?.let { pos ->
                postPosition = pos
                Timber.d("Log: savedStateHandle postPosition = $postPosition")
            }
        }
        // Posted before loading starts; it carries false when NEED_HIDE was absent.
        doHideFragment.postEvent(hideFragment)
        Timber.i("Is not for search: $isNotForSearch")
        loadData(true)
    }


    /**
     * Used for the first load and for every reload. checkHeaderForAppUpdate runs on each call,
     * before the branch is chosen.
     */
    fun loadData(clearData: Boolean) {
        checkHeaderForAppUpdate()
        Timber.d("Log: loadData clearData = $clearData")
        // Example: a search screen (EXTRA_FOR_SEARCH true) with searchText null or empty posts
        // showEmpty, and once searchText holds text the same call loads. When both apply,
        // moderation wins over the normal feed.
        if (isNotForSearch || searchText?.isNotEmpty() == true) {
            if (moderatePosts)
                loadModeratePosts()
            else
                loadStartData(clearData)
        } else {
            showEmpty.postEvent(true)
        }
    }

    /**
     * Restarts paging from scratch. It posts the read-more and clear-posts events first, then
     * loads with clearData true, which also skips the isNoMoreData early return.
     */
    fun reloadPublications() {
        Timber.d("Log: reloadPublications")
        page = 0
        isNoMoreData = false
        // This reset is needed because the label request sends loadMoreUrl; a stale value would
        // fetch the next page instead of the first.
        loadMoreUrl = null
        clearReadMoreStates.postEvent(true)
        clearPosts.postEvent(true)
        loadData(true)
    }


    /**
     * Records the response's paging state; a null next URL marks the end of the list.
     */
    private fun proceedLoadMoreUrl(nextUrlFromPaging: String?) {
        Timber.d("Log: loadMorePublications proceedLoadMoreUrl = $nextUrlFromPaging")
        loadMoreUrl = nextUrlFromPaging
        isNoMoreData = nextUrlFromPaging == null
    }

    /**
     * Calls loadStartData directly, skipping loadData's search and moderation checks. Only the
     * user request in getPosts sends tagAlias, and getPosts clears it after building that request,
     * so the filter covers this one load.
     */
    fun onTagClick(alias: String?) {
        Timber.d("Log: onTagClick alias = $alias")
        tagAlias = alias
        clearPosts.postEvent(true)
        loadStartData(true)
    }

    /**
     * showMyPublications defaults to isMyPublications and is passed to getPosts inverted. Example:
     * clearData false with isNoMoreData true returns at once, while clearData true always
     * subscribes.
     */
    fun loadStartData(clearData: Boolean, showMyPublications: Boolean = isMyPublications) {
        Timber.d("Log: loadStartData showMyPublications = $showMyPublications")
        if (!clearData && isNoMoreData) return
        subscriptions.plusAssign(
            getPosts(!showMyPublications, clearData)
                .observeOn(uiScheduler)
                .subscribe({

                    showContent.postEvent(true)

                    val paging = it.paging
                    val posts = it.posts.orEmpty()
                    // Updated before the list is built, so the next loadStartData call already
                    // sees the new end-of-data state.
                    proceedLoadMoreUrl(paging?.next)

                    Timber.d("Log: loadStartData posts = ${posts.size}")
                    // The flags are set on the received Post objects, and those same objects are
                    // returned. A shared post's poll wins over the post's own poll. With current
                    // user votes, the revote button shows and voting is blocked; with none, both
                    // are false; a post with no poll gets no button and blocked voting.
                    val list = posts.map { p ->
                        p.sharedPost?.pollData?.let {
                            val showRevoteButton = !it.currentUserVotes.isNullOrEmpty()
                            p.showingRevoteButton = showRevoteButton
                            p.votingBlocked = showRevoteButton
                        } ?: p.pollData?.let {
                            val showRevoteButton = !it.currentUserVotes.isNullOrEmpty()
                            p.showingRevoteButton = showRevoteButton
                            p.votingBlocked = showRevoteButton
                        } ?: run {
                            p.showingRevoteButton = false
                            p.votingBlocked = true
                        }
                        p
                    }
                    Timber.d("Log: loadStartData posts 2 = ${list.size}")
                    // Only an empty first page hides the list. An empty page loaded with clearData
                    // false still goes to showPublications as an empty list.
                    if (clearData && list.isEmpty()) {
                        hidePublications.postEvent(true)
                    } else {
                        showPublications.postEvent(list)
                        setMyUserId.postEvent(myUser.id)
                    }
                },
                    {

                        processError(it)
                    }
                )
        )
    }


    /**
     * Loads the whole moderation queue in one request and leaves loadMoreUrl and isNoMoreData
     * untouched. With groupId null, nothing is requested and no event is posted.
     */
    private fun loadModeratePosts() {
        Timber.d("Log: loadModeratePosts groupId = ${groupId}")
        groupId?.let { id ->
            subscriptions.plusAssign(
                publicationsDataSource.getGroupModeratePublications(id)
                    .observeOn(uiScheduler)
                    .subscribe({
                        showContent.postEvent(true)

                        Timber.d("Log: loadStartData posts = ${it.posts?.size} moderateGroup = $moderatePosts")
                        val list = it.posts.orEmpty()
                        // Unlike loadStartData, an empty queue hides the publications on every
                        // call, not just the first.
                        if (list.isEmpty()) {
                            hidePublications.postEvent(true)
                        } else {
                            showPublications.postEvent(list)
                            setMyUserId.postEvent(myUser.id)
                        }
                    },
                        {
                            processError(it)
                        }
                    )
            )
        }
    }


    private fun loadSearchPosts() {
        Timber.d("Log: loadModeratePosts groupId = ${groupId}")
    }

    private fun changeViewLikeState(post: Post, adapterPos: Int, addLike: Boolean): Post {
        val likes = LikesProcessor.proceedLikeChange(myUser, post, addLike)
        val changedPost = post.copy(likes = likes)
        changePostAdapterPos.postEvent(adapterPos to changedPost)
        return changedPost
    }

    /**
     * Sends the current pin state, with a null isPinned counted as false, together with the post
     * id. On success, reloadPublications reloads the whole list from the first page instead of
     * patching this one post.
     */
    fun changePinState(post: Post) {
        subscriptions.plusAssign(
            changePostPin.execute(ChangePostPin.Params(post.isPinned == true, post.id))
                .observeOn(uiScheduler)
                .subscribe({
                    Timber.d("changePinState: success: ${post.isPinned}")
                    reloadPublications()
                },
                    {
                        processError(it)
                    })
        )
    }

    /**
     * When the post has no checkId, nothing happens, not even the loading event. The two branches
     * differ only in the request and the success toast.
     */
    fun onAcceptPublication(post: Post, position: Int, accept: Boolean) {
        Timber.d("Log: onAcceptPublication $accept - ${post.id} checkId = ${post.checkId}")
        post.checkId?.let { checkId ->

            showLoading.postEvent(true)

            // Both results are observed on the Android main thread. Success ends loading, shows a
            // toast and posts deletePost with the adapter position. Failure only ends loading and
            // logs, so the post stays and processError is not called.
            if (accept) {
                subscriptions.plusAssign(
                    publicationsDataSource.acceptGroupPublication(checkId = checkId)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            {
                                showContent.postEvent(true)
                                showToast.postEvent(R.string.groups_moderation_accept_success)
                                deletePost.postEvent(position)
                            },
                            {
                                showContent.postEvent(true)
                                Timber.e(it)
                            }
                        )
                )
            } else {
                subscriptions.plusAssign(
                    publicationsDataSource.rejectGroupPublication(checkId = checkId)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            {
                                showContent.postEvent(true)
                                showToast.postEvent(R.string.groups_moderation_decline_success)
                                deletePost.postEvent(position)
                            },
                            {
                                showContent.postEvent(true)
                                Timber.e(it)
                            }
                        )
                )
            }
        }
    }


    /**
     * The source is picked in fixed order: userId wins over groupId, groupId wins over label, and
     * label wins over isNews (the announcements). Only the label path passes loadMoreUrl and page.
     * The user, group and news paths pass just needClear.
     */
    private fun getPosts(showAllPublications: Boolean, clearData: Boolean): Single<PostsData> {
        Timber.d("Log: getPosts userId ${userId} tagAlias = $tagAlias")
        // tagAlias is copied into the params before it is cleared, so this request keeps the
        // filter and later requests go unfiltered.
        userId?.let {
            val single = getUserPublications
                .execute(
                    GetUserPublications.Params(
                        userId = it,
                        feedType = null,
                        tagAlias = tagAlias,
                        clearData = clearData
                    )
                )
            tagAlias = null
            return single
        }

        // The group request always sends tagAlias null, so onTagClick does not filter group
        // screens.
        groupId?.let {
            return getGroupPublications
                .execute(
                    GetPublications.Params(
                        postType = null,
                        feedType = null,
                        groupId = it,
                        tagId = null,
                        tagAlias = null,
                        clearData = clearData
                    )
                )
        }
        // Copied into a local so the null check smart-casts it for the label request below.
        val label = this.label
        // With no label, isNews requests the ANNOUNCEMENT post type with every other filter null.
        if (label == null && isNews)
            return getGroupPublications.execute(
                GetPublications.Params(Post.PostType.ANNOUNCEMENT.string, null, null, null, null, clearData)
            )
        // Thrown synchronously from getPosts, before any subscription, so it reaches the caller of
        // loadStartData rather than processError. Example: with no USER_ID, GROUP_ID or LABEL
        // extra and IS_NEWS absent or false, the load in init throws.
        if (label == null)
            throw IllegalArgumentException("userId / groupId / label / isNews is required")
        return getPublicationsByTopicLabel.execute(
            GetPublicationsByTopicLabel.Params(
                label = label,
                url = loadMoreUrl,
                page = page
            )
        )
    }

}
