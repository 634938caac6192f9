/*
 * Drives the main publications feed. On start it shows cached posts for the saved feed type, then
 * loads announcements and the first page together, and later pages follow a load-more URL. Like,
 * delete, download and edited-post updates are sent to the view by adapter position. The feed
 * type, myUser, the paging cursor and the cache are shared state that the start chains set before
 * getPublications and the like handlers read them. Every chain is added to subscriptions and
 * delivers results on uiScheduler.
 */
package ru.brivavia.publications

import androidx.collection.LongSparseArray
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import ru.brivavia.announcements.GetAnnouncements
import ru.brivavia.auth.GetMyUser
import ru.brivavia.data.databases.PublicationsBase
import ru.brivavia.files.DownloadFile
import ru.brivavia.network.response.announcements.Announcement
import ru.brivavia.network.response.announcements.AnnouncementSource
import ru.brivavia.users.User
import ru.brivavia.utils.rx.UiThread
import timber.log.Timber
import ru.brivavia.domain.publications.Post
import ru.brivavia.domain.publications.PostsData

class MainPublicationsListPresenter constructor(private val view: View,
                                                private val getMyUser: GetMyUser,
                                                private val getUserPublications: GetUserPublications,
                                                private val getAllPublications: GetAllPublications,
                                                private val getMyFollowingPublications: GetMyFollowingPublications,
                                                private val getRecommendedPublications: GetRecommendedPublications,

                                                private val updateFeedType: UpdateFeedType,
                                                private val deletePublication: DeletePublication,
                                                private val changePostLike: ChangePostLike,
                                                changePollVote: ChangePollVote,

                                                private val getEditedPost: GetEditedPost,
                                                private val downloadFile: DownloadFile,

                                                private val savePostStartRequestType: SavePostStartRequestType,
                                                private val getPostStartRequestType: GetPostStartRequestType,
                                                private val getAnnouncements: GetAnnouncements,

                                                @UiThread private val uiScheduler: Scheduler) : BasePublicationsPresenter(view, changePollVote, uiScheduler) {

    // Assigned on every start load and every feed switch, keyed by a fixed key plus the canonical
    // feed name, so each feed type has its own cache; reading it before any assignment throws
    // UninitializedPropertyAccessException.
    lateinit var publicationsBase: PublicationsBase

    // Every change of the feed type is persisted as the start request type
    internal var publicationsType = PublicationsType.RECOMMENDED
        // The setter runs even when the value does not change, so each start chain writes the type
        // back once.
        private set(value) {
            field = value
            savePostStartRequestType()
        }

    // Paging cursor passed to every feed use case: null asks for the first page, and a null cursor
    // in a response marks the last page.
    private var loadMoreUrl: String? = null
    // Once true, loadPublications stops requesting until reloadStartData or a feed switch clears
    // it.
    private var isNoMoreData = false

    // Holds ids of posts with a like request in flight; only the presence of the key is checked,
    // never the Boolean.
    private var likeChangeBlocks = LongSparseArray<Boolean>()

    // The two chains are independent, so the cached result (isOffline true) and the network result
    // may reach onStartDataLoaded in either order.
    override fun start() {
        loadFromDatabase()
        loadStartData()
    }

    fun changeClosedPublication(postId: Long, adapterPos: Int) {
        // An edited post with a different id is ignored, so a stale edit never overwrites the row
        // at adapterPos.
        subscriptions += getEditedPost.execute(null)
                .observeOn(uiScheduler)
                .subscribe({post ->
                    if (post.id == postId) {
                        view.changePost(adapterPos, post)
                    }
                }, Timber::e)
    }

    // The cursor is reset before loading, so the first page is fetched rather than the next one.
    fun reloadStartData() {
        isNoMoreData = false
        loadMoreUrl = null
        view.clearReadMoreStates()

        loadStartData()
    }

    fun handlePublicationsTypeUpdate(publicationsType: PublicationsType) {
        // The server is updated first; the view and the local reload change only on success, and
        // on error publicationsType stays as it was.
        subscriptions += updateFeedType.execute(UpdateFeedType.Params(publicationsType.toCanonicalName()))
                .observeOn(uiScheduler)
                .subscribe({
                    view.updatePublicationsType(publicationsType)
                    reloadPublications(publicationsType)
                }, this::processError)
    }

    private fun reloadPublications(publicationsType: PublicationsType) {
        // The type must be set before the cache is created because the cache key uses it; clearing
        // isNoMoreData stops loadPublications from returning an empty page at once.
        this.publicationsType = publicationsType
        publicationsBase = PublicationsBase("KEY_MAIN_PUBLICATIONS", publicationsType.toCanonicalName())
        isNoMoreData = false
        loadMoreUrl = null
        loadPublications()
    }

    // Saved type, then user, then cached posts; no announcement sources or stories are passed for
    // the cached view.
    private fun loadFromDatabase() {
        subscriptions += getPostStartRequestType.execute(null)
                .flatMap { publicationsType = PublicationsType.parse(it)
                    publicationsBase = PublicationsBase("KEY_MAIN_PUBLICATIONS", publicationsType.toCanonicalName())
                    getMyUser.execute(null)        }
                .flatMap { myUser = it
                    getOfflinePublications() }
                .observeOn(uiScheduler)
                .subscribe({
                    Timber.i("Loaded offline publications")
                    view.onStartDataLoaded(myUser, it.posts ?: emptyList(), publicationsType, null, null, true)
                }, Timber::e)
    }

    // subscribeOn applies wherever it sits in the chain, so the request runs on io and the result
    // arrives on the UI thread.
    fun loadAnnouncements() {
        subscriptions += getAnnouncements.execute(GetAnnouncements.Params())
                .observeOn(uiScheduler)
                .subscribeOn(Schedulers.io())
                .subscribe({
                    // Sources without groupDetail count as the admin source; if there are several,
                    // the last wins, and with none the stories are null.
                    val admin = it.findLast { it.groupDetail == null }
                    val groupSources = it.filter { it.groupDetail != null }
                    Timber.i("Admin: ${admin?.announcements}")
                    Timber.i("GroupSources: ${it}")
                    view.loadSourcesAndStories(groupSources, admin?.announcements)
                }, Timber::e)
    }

    // getPublications is called inside flatMap only after publicationsType and myUser are set, so
    // it picks the matching use case and, for MY, the right user id.
    private fun loadStartData() {
        subscriptions += getPostStartRequestType.execute(null)
                .flatMap { publicationsType = PublicationsType.parse(it)
                    publicationsBase = PublicationsBase("KEY_MAIN_PUBLICATIONS", publicationsType.toCanonicalName())
                    getMyUser.execute(null)        }
                .flatMap {
                    myUser = it
                    // zip needs both requests to succeed; if either fails, processError handles it
                    // and the view gets nothing.
                    Single.zip(getAnnouncements.execute(GetAnnouncements.Params()), getPublications(),
                            BiFunction<List<AnnouncementSource>, PostsData, Pair<List<AnnouncementSource>, PostsData>> { sources, publications ->
                        Pair(sources, publications) }) }
                .observeOn(uiScheduler)
                .subscribe({
                    loadMoreUrl = it.second.loadMoreUrl

                    // Example: a response whose loadMoreUrl is null is the only page, so the next
                    // loadPublications call reports an empty page without a request.
                    if (loadMoreUrl == null) {
                        isNoMoreData = true
                    }

                    val admin = it.first.findLast { it.groupDetail == null }
                    val groupSources = it.first.filter { it.groupDetail != null }

                    Timber.i("Admin: ${admin?.announcements}")
                    Timber.i("GroupSources: ${it.first}")

                    view.onStartDataLoaded(myUser, it.second.posts ?: emptyList(), publicationsType, groupSources,
                            admin?.announcements, false)

                    // The save result is not added to subscriptions and its errors are not handled
                    // here.
                    publicationsBase.savePublicationsResponse(it.second).subscribe()
                }, this::processError)
    }

    fun loadPublications() {
        // The view gets an empty page instead of a network request once the last page is known.
        if (isNoMoreData) {
            view.showMorePublications(emptyList())
            return
        }

        subscriptions += getPublications()
                .observeOn(uiScheduler)
                .subscribe({
                    loadMoreUrl = it.loadMoreUrl

                    if (loadMoreUrl == null) {
                        isNoMoreData = true
                    }

                    view.showMorePublications(it.posts ?: emptyList())
                    publicationsBase.savePublicationsResponse(it).subscribe()
                }, this::processError)
    }

    fun deletePublication(postId: Long, adapterPos: Int) {
        subscriptions += deletePublication.execute(DeletePublication.Params(postId))
                .observeOn(uiScheduler)
                .subscribe({ view.deletePublication(adapterPos) }, this::processError)
    }

    fun changeLikeState(post: Post, adapterPos: Int) {
        // A second tap on the same post while its request is pending is ignored.
        if (likeChangeBlocks.indexOfKey(post.id) >= 0) return

        likeChangeBlocks.put(post.id, true)

        val isLiked = LikesProcessor.isLikedByMe(myUser.id, post)

        // The view is updated before the request, using the state read just before.
        val newPost = changeViewLikeState(post, adapterPos, isLiked)

        subscriptions += changePostLike.execute(ChangePostLike.Params(isLiked, post))
                .observeOn(uiScheduler)
                .doAfterTerminate { removeChangeBlock(likeChangeBlocks, post.id) }
                .subscribe({ }, {
                    Timber.e(it)

                    // Applies the opposite change to the already updated post, which reverts the
                    // view to the state before the tap.
                    changeViewLikeState(newPost, adapterPos, !isLiked)
                })
    }

    private fun changeViewLikeState(post: Post, adapterPos: Int, isLiked: Boolean): Post {
        // isLiked is the current state, so proceedLikeChange receives its negation, the state
        // being requested.
        val newPost = post.copy(likes = LikesProcessor.proceedLikeChange(myUser, post, !isLiked))
        view.changePost(adapterPos, newPost)

        return newPost
    }

    fun downloadFile(sourceUrl: String, filename: String) {
        subscriptions += downloadFile.execute(DownloadFile.Params(sourceUrl, filename))
                .observeOn(uiScheduler)
                .subscribe({ }, this::processError)
    }

    private fun getPublications(): Single<PostsData> {
        return when (publicationsType) {
            PublicationsType.RECOMMENDED -> getRecommendedPublications.execute(GetRecommendedPublications.Params(loadMoreUrl))
            // Needs myUser to be set, which the start chains do before calling here.
            PublicationsType.MY -> getUserPublications.execute(GetUserPublications.Params(myUser.id, loadMoreUrl))
            PublicationsType.ALL -> getAllPublications.execute(GetAllPublications.Params(loadMoreUrl))
            PublicationsType.FOLLOWING -> getMyFollowingPublications.execute(GetMyFollowingPublications.Params(loadMoreUrl))
        }
    }

    private fun getOfflinePublications(): Single<PostsData> {
        return publicationsBase.getPublicationsResponse()
    }

    private fun savePostStartRequestType() {
        // Persists the type's id, while updateFeedType and the cache key use its canonical name.
        subscriptions += savePostStartRequestType.execute(SavePostStartRequestType.Params(publicationsType.id))
                .observeOn(uiScheduler)
                .subscribe({}, Timber::e)
    }

    interface View : BasePublicationsPresenter.View {
        fun changePost(adapterPos: Int, post: Post)
        fun deletePublication(adapterPos: Int)
        fun showMorePublications(publications: List<Post>)
        fun updatePublicationsType(publicationsType: PublicationsType)
        fun clearReadMoreStates()
        fun loadSourcesAndStories(sources: List<AnnouncementSource>?, stories: List<Announcement>?)

        /**
         * isOffline is true only for the cached load, and sources and stories are null in that
         * call.
         */
        fun onStartDataLoaded(user: User, publications: List<Post>, publicationsType: PublicationsType,
                              sources: List<AnnouncementSource>?, stories: List<Announcement>?, isOffline: Boolean)
    }
}
