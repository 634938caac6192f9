/*
 * Presents a paged list of posts for one user, group, topic label or the news feed. start runs two
 * loads at once: cached posts from PublicationsBase and the first network page. Cached posts are
 * shown only if the network page has not arrived yet, and each network page is written back to the
 * cache. Paging follows loadMoreUrl until a response carries none. Like changes update the view at
 * once, are blocked per post id while the request runs, and are reverted on error. All
 * subscriptions go into the base presenter's subscriptions.
 */
package ru.brivavia.publications.group_and_user

import androidx.collection.LongSparseArray

import io.reactivex.Scheduler
import io.reactivex.Single

import ru.brivavia.auth.GetMyUser
import ru.brivavia.data.databases.PublicationsBase
import ru.brivavia.files.DownloadFile
import ru.brivavia.publications.BasePublicationsPresenter
import ru.brivavia.publications.ChangePollVote
import ru.brivavia.publications.ChangePostLike
import ru.brivavia.publications.DeletePublication
import ru.brivavia.publications.GetEditedPost
import ru.brivavia.publications.GetGroupPublications
import ru.brivavia.publications.GetPublicationsByTopicLabel
import ru.brivavia.publications.GetUserPublications
import ru.brivavia.publications.LikesProcessor
import ru.brivavia.publications.LoadNews
import ru.brivavia.domain.publications.Post
import ru.brivavia.domain.publications.PostsData
import ru.brivavia.users.User
import ru.brivavia.utils.rx.UiThread

import timber.log.Timber

class PublicationsListPresenter(
    private val view: View,
    private val getMyUser: GetMyUser,
    private val getUserPublications: GetUserPublications,
    private val getGroupPublications: GetGroupPublications,
    private val getPublicationsByTopicLabel: GetPublicationsByTopicLabel,
    private val loadNews: LoadNews,
    private val deletePublication: DeletePublication,
    private val changePostLike: ChangePostLike,
    changePollVote: ChangePollVote,
    private val getEditedPost: GetEditedPost,
    private val downloadFile: DownloadFile,
    @param:UiThread private val uiScheduler: Scheduler,
    private val userId: Long? = null,
    private val groupId: Long? = null,
    private val label: String? = null,
    private val isNews: Boolean
) : BasePublicationsPresenter(view, changePollVote, uiScheduler) {

    /**
     * Holds the ids of posts whose like request is still running; a present key means further taps
     * on that post are ignored until doAfterTerminate calls removeChangeBlock.
     */
    private var likeChangeBlocks = LongSparseArray<Boolean>()

    /**
     * userId is checked first, then groupId; label lists and the news feed both use the topics
     * key.
     */
    private fun getPublicationsKey() =
        userId?.let { "KEY_USER_PUBLICATIONS" }
            ?: groupId?.let { "KEY_GROUP_PUBLICATIONS" }
            ?: "KEY_TOPICS_PUBLICATIONS"


    /**
     * Picks the same source as the key, for example groupId = 5 gives "5"; for the news feed label
     * is null and label.toString() gives "null".
     */
    private fun getPublicationsId() = userId?.toString() ?: groupId?.toString() ?: label.toString()

    /**
     * Declared after the constructor properties, so the key and id functions already see userId,
     * groupId and label.
     */
    private var publicationsBase = PublicationsBase(getPublicationsKey(), getPublicationsId())

    /**
     * The next page URL from the last response; null before any page has loaded.
     */
    private var loadMoreUrl: String? = null
    /**
     * Set once a response has no next URL; loadMorePublications then makes no request.
     */
    private var isNoMoreData: Boolean = false
    /**
     * Lets the cache result tell whether a network page has already been shown, so stale cached
     * posts do not replace it.
     */
    private var isNetworkDataLoaded: Boolean = false

    override fun start() {
        isNetworkDataLoaded = false
        loadFromDatabase()
        loadStartData()
    }

    /**
     * getEditedPost takes no parameters; its post is applied only when its id matches postId,
     * otherwise it is ignored.
     */
    fun changeClosedPublication(postId: Long, adapterPos: Int) {
        subscriptions.add(
            getEditedPost.execute(null)
                .observeOn(uiScheduler)
                .subscribe({ updatedPost ->
                    if (updatedPost.id == postId) view.changePost(adapterPos, updatedPost)
                }, Timber::e))
    }

    /**
     * loadStartData always asks for the first page; the reset mainly clears isNoMoreData so paging
     * can resume after the reload.
     */
    fun reloadPublications() {
        isNoMoreData = false
        loadMoreUrl = null
        view.clearReadMoreStates()
        loadStartData()
    }

    /**
     * For example, a null url sets isNoMoreData, and the next loadMorePublications returns an
     * empty list without a request.
     */
    private fun proceedLoadMoreUrl(url: String?) {
        loadMoreUrl = url
        if (url == null) isNoMoreData = true
    }

    private fun loadFromDatabase() {
        subscriptions.add(
            getMyUser.execute(null)
                .flatMap { user ->
                    myUser = user
                    getOfflinePosts()
                }
                .observeOn(uiScheduler)
                .subscribe(
                    { data ->
                        val posts = data.posts ?: emptyList()
                        // An empty cache shows nothing, which leaves the empty state to the
                        // network load.
                        if (posts.isNotEmpty() && !isNetworkDataLoaded) {
                            view.onStartDataLoaded(user = myUser, publications = posts)
                        }
                    },
                    { error -> processError(error) }
                )
        )
    }

    private fun loadStartData() {
        subscriptions.add(
            getMyUser.execute(null)
                .flatMap { user ->
                    myUser = user
                    getPosts()
                }
                .observeOn(uiScheduler)
                .subscribe(
                    { data ->
                        isNetworkDataLoaded = true
                        proceedLoadMoreUrl(data.loadMoreUrl)
                        val posts = data.posts ?: emptyList()
                        if (posts.isEmpty()) {
                            view.showEmpty()
                        } else {
                            view.onStartDataLoaded(user = myUser, publications = posts)
                        }
                        // The cache write is a separate subscription, and its errors are only
                        // logged.
                        subscriptions.add(
                            publicationsBase
                                .savePublicationsResponse(data)
                                .subscribe({ }, Timber::e))
                    },
                    { error -> processError(error) }
                ))
    }

    fun loadMorePublications() {
        // The view still gets a call with an empty list instead of no call at all.
        if (isNoMoreData) {
            view.showMorePublications(emptyList())
            return
        }
        subscriptions.add(
            getPosts(loadMoreUrl)
                .observeOn(uiScheduler)
                .subscribe(
                    { data ->
                        proceedLoadMoreUrl(data.loadMoreUrl)
                        view.showMorePublications(data.posts ?: emptyList())
                        publicationsBase.savePublicationsResponse(data).subscribe()
                    },
                    { error -> processError(error) }
                ))
    }

    private fun getOfflinePosts(): Single<PostsData> = publicationsBase.getPublicationsResponse()

    /**
     * Order of precedence is userId, then groupId, then label, then isNews. If none is set it
     * throws: inside loadStartData's flatMap RxJava turns that into an error for processError,
     * while here in loadMorePublications it is thrown straight to the caller.
     */
    private fun getPosts(loadMoreUrl: String? = null): Single<PostsData> =
        userId?.let { getUserPublications.execute(GetUserPublications.Params(it, loadMoreUrl)) }
            ?: run {
                groupId?.let { getGroupPublications.execute(GetGroupPublications.Params(it, loadMoreUrl)) }
                    ?: run {
                        label?.let {
                            getPublicationsByTopicLabel.execute(
                                GetPublicationsByTopicLabel.Params(
                                    it,
                                    loadMoreUrl
                                )
                            )
                        }
                            ?: run {
                                if (isNews) loadNews.execute(LoadNews.Params(loadMoreUrl))
                                else throw IllegalArgumentException("userId / groupId / label / isNews is required")
                            }
                    }
            }

    fun deletePublication(postId: Long, adapterPos: Int) {
        // doAfterTerminate closes the dialog on success and on error.
        view.showLoadingDialog()
        subscriptions.add(
            deletePublication.execute(DeletePublication.Params(postId))
                .observeOn(uiScheduler)
                .doAfterTerminate { view.dismissLoadingDialog() }
                .subscribe(
                    { view.onPublicationDeleted(adapterPos) },
                    { error -> processError(error) }
                ))
    }

    fun changeLikeState(post: Post, adapterPos: Int) {
        // Repeated taps on the same post while its request runs are dropped.
        if (likeChangeBlocks.containsKey(post.id)) return
        likeChangeBlocks.put(post.id, true)
        // Uses myUser, which the start loads assign.
        val isLiked = LikesProcessor.isLikedByMe(myUser.id, post)
        val postAfterLikeChange = changeViewLikeState(post, adapterPos, isLiked)
        subscriptions.add(changePostLike.execute(ChangePostLike.Params(isLiked, post))
            .observeOn(uiScheduler)
            .doAfterTerminate {
                removeChangeBlock(likeChangeBlocks, post.id)
            }
            .subscribe(
                { /* Do nothing */ },
                { error ->
                    Timber.e(error)
                    changeViewLikeState(postAfterLikeChange, adapterPos, !isLiked)
                })
        )
    }

    /**
     * isLiked is the state before the change, so !isLiked is the new state given to
     * proceedLikeChange; the changed copy is returned so it can be reverted later.
     */
    private fun changeViewLikeState(post: Post, adapterPos: Int, isLiked: Boolean): Post {
        val newPost = post.copy(likes = LikesProcessor.proceedLikeChange(myUser, post, !isLiked))
        view.changePost(adapterPos, newPost)
        return newPost
    }

    /**
     * A successful download calls nothing on the view; errors go to processError.
     */
    fun downloadFile(sourceUrl: String, filename: String) {
        subscriptions.add(
            downloadFile.execute(DownloadFile.Params(sourceUrl, filename))
                .observeOn(uiScheduler)
                .subscribe(
                    { },
                    { error -> processError(error) }
                ))
    }

    interface View : BasePublicationsPresenter.View {
        fun dismissLoadingDialog()

        fun showLoadingDialog()

        fun showMorePublications(publications: List<Post>)

        fun onPublicationDeleted(adapterPos: Int)

        fun changePost(adapterPos: Int, post: Post)

        fun clearReadMoreStates()

        fun onStartDataLoaded(user: User, publications: List<Post>)
    }
}
