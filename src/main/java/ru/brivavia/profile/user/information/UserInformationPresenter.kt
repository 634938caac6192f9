/*
 * Loads one user's profile and statistics through two separate use-case requests for the same user
 * id and pushes each result to the attached view on the UI scheduler. Both requests start together
 * from start() and report back independently, so the info and statistics updates can arrive in
 * either order. Either failure goes to the same error display, and the loaded user is kept in the
 * presenter once it arrives.
 */
package ru.brivavia.profile.user.information

import io.reactivex.Scheduler

import ru.brivavia.base.SubscriptionsPresenter
import ru.brivavia.domain.network.response.user.UserStatistics
import ru.brivavia.publications.GetUser
import ru.brivavia.users.GetUserStats
import ru.brivavia.users.User
import ru.brivavia.utils.rx.UiThread

import timber.log.Timber

class UserInformationPresenter(private val view: View,
                               private val getUserInfo: GetUser,
                               private val getUserStats: GetUserStats,
                               @UiThread private val uiScheduler: Scheduler,
                               private val userId: Long) : SubscriptionsPresenter() {

    /**
     * Assigned only when the user-info request succeeds, so reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var user: User

    interface View {
        fun updateUserInfo(user: User)
        fun updateUserStatistic(userStats: UserStatistics)
        fun showError(message: String?)
    }

    override fun start() {
        getUserInfo()
        getUserStatistics()
    }

    fun getUserInfo() {
        // Each disposable joins the inherited subscriptions collection, and observeOn moves both
        // callbacks onto the UI scheduler before they touch the view.
        subscriptions += getUserInfo.execute(GetUser.Params(userId))
                .observeOn(uiScheduler)
                .subscribe(
                        {
                            this.user = it
                            view.updateUserInfo(it)
                        },
                        { view.showError(it.message) })
    }

    private fun getUserStatistics() {
        Timber.i("Getting user statistics")
        subscriptions += getUserStats.execute(GetUserStats.Params(userId))
                .observeOn(uiScheduler)
                .subscribe({ view.updateUserStatistic(it) }, { view.showError(it.message) })
    }

    /**
     * Lets callers report an external error through the same view path as failed requests.
     */
    fun processError(error: Throwable) {
        view.showError(error.message)
    }
}
