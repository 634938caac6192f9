/*
 * Drives the main publications feed screen. It loads the current user, restores their saved feed
 * type, and fetches publications page by page. Results go to the screen through one-shot LiveData
 * events: a full MainPublicationInfo for a first load, or only the posts for a later page. A first
 * load that carries announcements waits for stories to arrive before it shows the posts. The flags
 * isLoading, isNoMoreData and storiesLoading, together with tagAlias, decide which requests run
 * and which arguments they get, so the order of the reset and load calls matters.
 */
package ru.brivavia.publications

import android.app.Application
import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.amplitude.api.Amplitude
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import ru.brivavia.base.extensions.Event
import ru.brivavia.base.extensions.postEvent
import ru.brivavia.data.databases.PublicationsBase
import ru.brivavia.domain.auth.LocalConfigDataSource
import ru.brivavia.domain.events.EventDataSource
import ru.brivavia.domain.files.FilesDataSource
import ru.brivavia.domain.messenger.MessengerDataSource
import ru.brivavia.domain.network.response.publications.HeadTag
import ru.brivavia.domain.publications.AnnouncementData
import ru.brivavia.domain.publications.ChangePostLike
import ru.brivavia.domain.publications.GetPublications
import ru.brivavia.domain.publications.GetStories
import ru.brivavia.domain.publications.Post
import ru.brivavia.domain.publications.PostsData
import ru.brivavia.domain.publications.PublicationsDataSource
import ru.brivavia.domain.publications.StoryData
import ru.brivavia.domain.users.GetMyUser
import ru.brivavia.domain.users.StateDataSource
import ru.brivavia.domain.users.User
import timber.log.Timber

@HiltViewModel
class MainPublicationsListViewModel @Inject constructor(
    private val filesDataSource: FilesDataSource,
    private val publicationsDataSource: PublicationsDataSource,
    private val getPublications: GetPublications,
    private val getStories: GetStories,
    private val changePostLike: ChangePostLike,
    private val stateDataSource: StateDataSource,
    private val eventDataSource: EventDataSource,
    private val getMyUser: GetMyUser,
    private val localConfigDataSource: LocalConfigDataSource,
    private val messageDataSource: MessengerDataSource,
    private val uiScheduler: Scheduler,
    savedStateHandle: SavedStateHandle,
    application: Application
) : BasePublicationsViewModel(
    localConfigDataSource,
    eventDataSource,
    filesDataSource,
    publicationsDataSource,
    messageDataSource,
    stateDataSource,
    changePostLike,
    application
) {

    /**
     * Holds only the most recently received page, because loadPublications replaces this list
     * rather than appending to it.
     */
    var posts: List<Post> = emptyList()
    /**
     * Taken from paging.next of the last page. It is reset to null whenever the feed restarts from
     * the first page.
     */
    private var loadMoreUrl: String? = null
    /**
     * Becomes true when a page comes back without paging.next. After that, loadPublications does
     * nothing until reloadStartData or reloadPublications clears it.
     */
    private var isNoMoreData = false
    private var isLoading = false

    val imageToken: String = localConfigDataSource.getAuthToken() ?: ""
    val myUserId: Long = localConfigDataSource.myUserId()
    var notificationPermissionGranted: Boolean = false

    /**
     * Sends its canonical name with every publications request. It is also written to the user's
     * defaultFeedType, so loadStartData can restore it on the next start.
     */
    var feedType: PublicationsType = PublicationsType.ALL
        set(value) {
            Timber.d("Log: set publicationsType = ${value.toCanonicalName()}")
            field = value
        }

    val initRV = MutableLiveData<Event<String>>()
    val resetAdapter = MutableLiveData<Event<Boolean>>()

    /**
     * Отображение состояния публикаций.
     */
    val showPublicationsFirstLoad = MutableLiveData<Event<MainPublicationInfo>>()

    val updatePublicationsType = MutableLiveData<Event<PublicationsType>>()
    val showToast = MutableLiveData<Event<Long>>()
    private var storiesLoading = false
    private var tagAlias: String? = null
    val showStories = MutableLiveData<Event<List<StoryData>>>()
    private var selectedTags = arrayListOf<Long>()

    private var showTechWorkInProgress: TechWorkInProgressModel? = null

    private var publicationInfo: MainPublicationInfo? = null

    /**
     * Loading starts as soon as the ViewModel is created: first the user, then the first page,
     * with clearData set to true.
     */
    init {
        Amplitude.getInstance().logEvent("Opened MainPublicationsList")
        selectedTags = arrayListOf()
        loadStartData(true)
    }

    companion object {
        /**
         * Name of the state feature whose presence turns on showTechWorkInProgress.
         */
        private const val MAINTENANCE_MODE = "MaintenanceMode"
    }

    /**
     * Everything the screen needs for a first load. showPosts always builds it with isOffline set
     * to false.
     */
    data class MainPublicationInfo(
        val user: User,
        val publications: List<Post>,
        val publicationsType: PublicationsType,
        val announcements: List<AnnouncementData>?,
        val tags: List<HeadTag>?,
        val isOffline: Boolean
    )

    data class TechWorkInProgressModel(
        val isInProgress: Boolean
    )

    /**
     * Fetches the state features on the IO scheduler. It stores whether MAINTENANCE_MODE is among
     * them. Errors are only logged.
     */
    private fun loadState() {
        val subscriptions = subscriptions

        val disposable = stateDataSource.getStateFeatures()
            .subscribeOn(Schedulers.io())
            .subscribe(
                {
                    Timber.d("loadState: features: $it")
                    showTechWorkInProgress =
                        TechWorkInProgressModel(
                            it.contains(MAINTENANCE_MODE))
                },
                { Timber.e(it) }
            )
        subscriptions plusAssign disposable
    }

    /**
     * Clears paging and tag selection and resets the read-more states. It then reloads the user,
     * so the saved feed type is read again before the first page is requested.
     */
    fun reloadStartData() {
        Timber.d("Log: reloadStartData-")
        isNoMoreData = false
        loadMoreUrl = null
        selectedTags = arrayListOf()
        clearReadMoreStates.postEvent(true)
        loadStartData(true)
    }

    /**
     * Asks the data source to switch the feed type and uses the response as a fresh first page.
     * feedType changes only on success. On error it is left as it was and nothing is shown.
     */
    fun updatePublicationsType(publicationsType: PublicationsType) {
        Timber.d("Log: updatePublicationsType ${publicationsType.toCanonicalName()}")
        val subscriptions = subscriptions
        val disposable = publicationsDataSource.updateFeedType(publicationsType.toCanonicalName())
            .observeOn(uiScheduler)
            .subscribe(
                {
                    Timber.d("Log: updatePublicationsType SUCCESS- $publicationsType - authorId = ${it.posts?.map { i -> i.authorId }}")
                    this.feedType = publicationsType
                    showPosts(it, true)
                    updatePublicationsType.postEvent(publicationsType)
                    isLoading = false
                },
                { Timber.e(it) }
            )

        subscriptions plusAssign disposable
    }

    /**
     * Saves the feed type into a copy of myUser in local config so that it persists. It then
     * restarts paging and requests the first page.
     */
    private fun reloadPublications(feedType: PublicationsType) {
        val user = myUser.copy(
            defaultFeedType = feedType.toCanonicalName()
        )
        localConfigDataSource.saveUser(user)

        this.feedType = feedType
        isNoMoreData = false
        loadMoreUrl = null
        loadPublications(true)
    }

    /**
     * The storiesLoading guard drops overlapping calls. doAfterTerminate clears it after both
     * success and error. postData is the page held back by loadPublications. An empty posts list
     * posts showEmpty, a null postData shows nothing more, and anything else goes to showPosts.
     */
    fun loadStories(clearData: Boolean = false, postData: PostsData? = null) {
        Timber.d("Log: getStories 1")
        if (storiesLoading) return
        storiesLoading = true
        val subscriptions = subscriptions
        val disposable = getStories.execute(GetStories.Params(clearData))
            .observeOn(uiScheduler)
            .doAfterTerminate {
                storiesLoading = false
            }
            .subscribe(
                {
                    Timber.d("Log: getStories SUCCESS size ${it.size}")
                    if (it.isNotEmpty()) {
                        showStories.postEvent(it)
                    }
                    if (postData?.posts?.isEmpty() == true) {
                        showEmpty.postEvent(true)
                    } else {
                        postData?.let { data ->
                            showPosts(data, clearData)
                        }
                    }
                },
                ::processError
            )

        subscriptions plusAssign disposable
    }

    /**
     * Observes on the main thread, so myUser, feedType and publicationsBase are written there.
     * When defaultFeedType is null, the current feedType and publicationsBase are kept.
     */
    private fun loadStartData(clearData: Boolean) {
        val subscriptions = subscriptions
        val disposable = getMyUser.execute(null)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    Timber.d("Log: loadStartData getMyUser ${it.id} defaultFeedType ${myUser.defaultFeedType}")
                    myUser = it
                    myUser.defaultFeedType?.let { defaultFeedType ->
                        Timber.d("MainPublications $defaultFeedType - defaultFeedType = ${PublicationsType.getByCanonicalName(defaultFeedType)}")
                        this.feedType = PublicationsType.getByCanonicalName(defaultFeedType)
                        // Builds the publications store under a fixed key plus the feed type's
                        // canonical name, which keeps a separate store for each feed type.
                        publicationsBase =
                            PublicationsBase(
                                "KEY_MAIN_PUBLICATIONS",
                                this.feedType.toCanonicalName()
                            )
                    }
                    loadPublications(clearData)
                },
                ::processError
            )

        subscriptions plusAssign disposable
    }

    /**
     * With clearData set, the loading state is shown and, on success, the content state and an
     * adapter reset are shown as well.
     */
    fun loadPublications(clearData: Boolean) {
        // Drops the call while a page is in flight or after the last page. isLoading is cleared
        // when the request succeeds or fails.
        if (isNoMoreData || isLoading) return
        if (clearData) showLoading.postEvent(true)
        isLoading = true

        val subscriptions = subscriptions
        val disposable = getPublications(null, clearData)
            .observeOn(uiScheduler)
            .doOnError { isLoading = false }
            .subscribe(
                {
                    if (clearData) showContent.postEvent(true)
                    loadMoreUrl = it.paging?.next
                    // For example, paging.next null gives isNoMoreData true, so later calls return
                    // early. A non-null next keeps paging open.
                    isNoMoreData = it.paging?.next == null
                    isLoading = false

                    Timber.d("Log: loadPublications clearData $clearData Publications posts = ${it.posts?.size} announcements = ${it.announcements?.size}")

                    this.posts = it.posts ?: emptyList()

                    if (clearData) {
                        resetAdapter.postEvent(true)
                    }

                    // Announcements delay the first page until stories have loaded, because
                    // loadStories then shows either the posts or the empty state. Later pages
                    // never wait for stories.
                    if (it.announcements?.isNotEmpty() == true && clearData) {
                        loadStories(true, it)
                    } else if (posts.isEmpty()) {
                        showEmpty.postEvent(true)
                    } else {
                        showPosts(it, clearData)
                    }
                },
                ::processError
            )

        subscriptions plusAssign disposable
    }

    /**
     * Stores the info in publicationInfo and sets the poll flags on each post in place before
     * posting.
     */
    private fun showPosts(postData: PostsData, clearData: Boolean) {
        val info =
            MainPublicationInfo(
                myUser,
                postData.posts ?: emptyList(),
                feedType,
                postData.announcements,
                postData.hashTags,
                false
            )
        publicationInfo = info
        // A post's poll may sit on the post itself or on the post shared inside its shared post
        postData.posts?.map {
            val pollData = it.pollData ?: it.sharedPost?.sharedPost?.pollData
            if (pollData == null) {
                it.showingRevoteButton = false
                it.votingBlocked = false
            } else {
                // showingRevoteButton and votingBlocked are both true exactly when the current
                // user already has votes in the poll.
                it.showingRevoteButton = pollData.currentUserVotes?.isNotEmpty() == true
                it.votingBlocked = pollData.currentUserVotes?.isNotEmpty() == true
            }
        }

        if (clearData) {
            showPublicationsFirstLoad.postEvent(info)

        } else {
            // Posts the posts field rather than postData. For a later page from loadPublications
            // these are the same list, since that field was just set from it.
            showPublications.postEvent(posts)
        }
    }

    /**
     * Tells the data source to ignore the post, then asks the adapter to redraw that position with
     * a copy marked as hidden. The original post object is not changed.
     */
    fun hidePublication(post: Post, position: Int) {
        val subscriptions = subscriptions
        val disposable = publicationsDataSource.ignorePublicationById(post.id, true)
            .observeOn(uiScheduler)
            .subscribe(
                {
                    changePostAdapterPos.postEvent(
                        position to post.copy(
                            isHidden = true
                        )
                    )
                },
                ::processError
            )
        subscriptions plusAssign disposable
    }

    /**
     * Reverses hidePublication through the same call with false, and redraws the position with a
     * copy marked as not hidden.
     */
    fun cancelHidePublication(post: Post, position: Int) {
        val subscriptions = subscriptions
        val disposable = publicationsDataSource.ignorePublicationById(post.id, false)
            .observeOn(uiScheduler)
            .subscribe(
                {
                    changePostAdapterPos.postEvent(
                        position to post.copy(
                            isHidden = false
                        )
                    )
                },
                ::processError
            )
        subscriptions plusAssign disposable
    }

    /**
     * After the author's posts are ignored, a toast event carries the author id and the whole feed
     * restarts from the first page.
     */
    fun hideAllUserPublications(post: Post) {
        val subscriptions = subscriptions
        val disposable = publicationsDataSource.ignoreAllUserPublications(post.author.id, true)
            .observeOn(uiScheduler)
            .subscribe(
                {
                    showToast.postEvent(post.author.id)
                    reloadStartData()
                },
                ::processError
            )
        subscriptions plusAssign disposable
    }

    /**
     * Success posts no event, so the list on screen is not refreshed here.
     */
    fun cancelHideAllUserPublications(post: Post, position: Int) {
        val subscriptions = subscriptions
        val disposable = publicationsDataSource.ignoreAllUserPublications(post.author.id, false)
            .observeOn(uiScheduler)
            .subscribe(
                {

                },
                ::processError
            )
        subscriptions plusAssign disposable
    }

    fun getBaseUrl(): String = localConfigDataSource.baseCoreUrl

    /**
     * The alias is read into Params while the Single is built, and also clears it right after,
     * before any subscription. It therefore applies to one request only. For example,
     * onTagClick(5, "news") sends "news" with the next first page, and a later page request sends
     * null.
     */
    private fun getPublications(postType: String?, clearData: Boolean): Single<PostsData> {
        Timber.d("Log: GetPublications postType = $postType tagAlias = $tagAlias")
        return getPublications.execute(
            GetPublications.Params(
                postType,
                feedType.toCanonicalName(),
                null,
                null,
                tagAlias,
                clearData
            )
        ).also {
            tagAlias = null
        }
    }

    /**
     * Logs the click to analytics and clears editedPost in local config.
     */
    fun onNewPostClick() {
        Amplitude.getInstance().logEvent("MainPublicationsList: clicked openNewPost")
        localConfigDataSource.editedPost = null
    }

    /**
     * A non-null tagId is toggled in selectedTags: removed if present, added otherwise. The alias
     * is set even when tagId is null, and the feed always restarts with the current feed type.
     */
    fun onTagClick(tagId: Long?, alias: String?) {
        tagId?.let {
            if (selectedTags.contains(it)) selectedTags.remove(it) else selectedTags.add(it)
        }
        this.tagAlias = alias
        reloadPublications(this.feedType)
    }

}
