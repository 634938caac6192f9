/*
 * On start, loads the user's profile and the link for the alias-keyed app, and both results are
 * delivered on the UI scheduler to the View interface. Each subscription is added to the inherited
 * subscriptions collection. url, code and selfUserId are written here so the view can read them
 * later.
 */
package ru.brivavia.main.more

import io.reactivex.Scheduler

import ru.brivavia.app.GetAppByAliasUseCase
import ru.brivavia.auth.AuthDataSource
import ru.brivavia.auth.GetMyUser
import ru.brivavia.base.SubscriptionsPresenter
import ru.brivavia.users.User
import ru.brivavia.utils.rx.UiThread

import timber.log.Timber

class MorePresenter constructor(
    val view: View,
    private val getMyUser: GetMyUser,
    private val getAppByAliasLink: GetAppByAliasUseCase,
    private val authDataSource: AuthDataSource,
    @UiThread private val uiScheduler: Scheduler
) : SubscriptionsPresenter() {
    companion object {
        const val MARATHON = "marathon"
    }

    var url: String? = null
    var code: String? = null
    /**
     * Stays 0 until start assigns it.
     */
    var selfUserId: Long = 0

    /**
     * Both loads run asynchronously, but selfUserId is set synchronously between them, so it is
     * set before start returns.
     */
    override fun start() {
        getMyProfile()
        selfUserId = authDataSource.myUserId()
        getAppLink()
    }

    private fun getMyProfile() {
        subscriptions += getMyUser.execute(null)
            .observeOn(uiScheduler)
            .subscribe({
                view.onMyUserLoaded(it)
            }, { Timber.e(it) })
    }

    private fun getAppLink() {
        subscriptions += getAppByAliasLink.execute(GetAppByAliasUseCase.Params(MARATHON))
            .observeOn(uiScheduler)
            .subscribe({
                // A null result leaves url and code untouched and the app stays hidden.
                if(it != null) {
                    url = it.url
                    code = it.code
                    view.showApp("Марафон")
                }
            }, { Timber.e(it) })
    }

    interface View {

        fun showProgress()
        fun hideProgress()
        fun showError(message: String?)

        fun onMyUserLoaded(user: User)
        fun showApp(text: String)
    }
}
