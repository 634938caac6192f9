/*
 * Loads one user's followers or followed users a page at a time and passes each page, mapped to
 * view models, to the View. isGettingSubscribers fixes which list is loaded, while page and
 * isNoMoreData keep the paging state between calls. Both paging methods adjust that state first
 * and then call start().
 */
package ru.brivavia.profile.user.list

import io.reactivex.android.schedulers.AndroidSchedulers
import ru.brivavia.base.SubscriptionsPresenter
import ru.brivavia.group.modify.addparticipant.UserViewModel
import ru.brivavia.users.GetFollowerUsers
import ru.brivavia.users.GetFollowingUsers
import ru.brivavia.utils.toViewModel
import timber.log.Timber

class UserListPresenter(
        val isGettingSubscribers: Boolean,
        val userId: Long,
        private val getFollowingUsers: GetFollowingUsers,
        private val getFollowersUsers: GetFollowerUsers,
        val view: View
) : SubscriptionsPresenter() {

    /**
     * 1-based page number sent with each request; while it is 1 the loader is shown and results
     * are flagged as initial.
     */
    var page: Int = 1
    /**
     * Copied from the last page's hasMore; while true, getMoreParticipants sends no request.
     */
    var isNoMoreData: Boolean = false
    lateinit var loadMoreUrl: String

    override fun start() {
        if (isGettingSubscribers)
            getFollowers()
        else if (!isGettingSubscribers)
            getFollowing()
    }

    fun getFollowers() {
        if (page == 1) view.showLoad()
        // Results are observed on the main thread so the View calls run there; on failure page is
        // left unchanged and the possibly null message goes to showError.
        subscriptions += getFollowersUsers.execute(GetFollowerUsers.Params(userId, page))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ dataPage ->
                    val viewModels = dataPage.data.map { user -> user.toViewModel() }
                    // E.g. hasMore false on page 3 makes the next getMoreParticipants show an
                    // empty page instead of requesting page 4.
                    isNoMoreData = !dataPage.hasMore
                    // page is read when the result arrives, so only page 1 is passed as initial.
                    view.displayUsers(viewModels, page == 1)
                }, {
                    Timber.e(it)
                    view.showError(it.message)
                })
    }

    private fun getFollowing() {
        if (page == 1) view.showLoad()
        subscriptions += getFollowingUsers.execute(GetFollowingUsers.Params(userId, page))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ dataPage ->
                    val viewModels = dataPage.data.map { user -> user.toViewModel() }
                    isNoMoreData = !dataPage.hasMore
                    view.displayUsers(viewModels, page == 1)
                }, {
                    Timber.e(it)
                    view.showError(it.message)
                })
    }

    /**
     * The page is increased before start(), so the request asks for the next page. Past the last
     * page an empty page is shown, so the screen takes its progress row away.
     */
    fun getMoreParticipants() {
        if (isNoMoreData) return view.displayUsers(emptyList(), false)
        page++
        start()
    }

    /**
     * isNoMoreData is cleared so a list that had reached its end can be requested again.
     */
    fun reloadParticipants() {
        isNoMoreData = false
        page = 1
        start()
    }

    interface View {
        fun showError(text: String?)
        fun showLoad()
        fun displayUsers(users: List<UserViewModel>, isInitial: Boolean)
    }
}
