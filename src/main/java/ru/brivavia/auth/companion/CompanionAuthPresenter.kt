/*
 * Drives a companion sign-in screen: on start it either ends the screen without data when no auth
 * token is stored, or fetches the signed-in user off the main thread and shows their name and
 * avatar. The fetched user is kept in a companion-object field shared by every instance.
 * finishWithToken later hands that user's string form, the stored token and the server addresses
 * back through the view.
 */
package ru.brivavia.auth.companion

import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

import ru.brivavia.domain.Image
import ru.brivavia.auth.GetMyUser
import ru.brivavia.base.SubscriptionsPresenter
import ru.brivavia.data.network.NetworkSettings
import ru.brivavia.users.User
import ru.brivavia.utils.rx.UiThread

import timber.log.Timber

class CompanionAuthPresenter(
    val view: View,
    val settings: NetworkSettings,
    val getMyUser: GetMyUser,
    @UiThread private val uiScheduler: Scheduler,
) : SubscriptionsPresenter() {

    /**
     * The current user is loaded only when a token is stored; otherwise finishWithoutData is
     * requested.
     */
    override fun start() {
        // Cleared first so that a user from an earlier run is not kept when the new fetch fails or
        // is skipped.
        currentUser = null
        checkForNullToken()
        if (settings.authToken != null) {
            loadCurrentUser()
        }
    }

    private fun checkForNullToken() {
        if (settings.authToken == null) {
            finishWithNoLogin()
        }
    }

    private fun loadCurrentUser() {
        subscriptions.add(getMyUser.execute(null)
            .subscribeOn(Schedulers.io())
            .observeOn(uiScheduler)
            .subscribe(
                { user ->
                    currentUser = user
                    view.setName(user.fullName)
                    view.showAvatar(user.avatar)
                },
                { e -> processError(e) })
        )
    }

    /**
     * Requires authToken and baseUrl to be set, since the non-null assertions throw otherwise;
     * apiUrl falls back to baseUrl when it is unset.
     */
    fun finishWithToken() {
        currentUser.toString().let {
            view.finishWithData(
                it,
                settings.authToken!!,
                settings.baseUrl!!,
                settings.apiUrl ?: settings.baseUrl!!
            )
        }
    }

    private fun finishWithNoLogin() {
        view.finishWithoutData()
    }

    fun processError(error: Throwable) {
        Timber.e(error)
        view.showError(error.message)
    }

    interface View {
        fun setName(name: String)
        fun finishWithData(json: String, token: String, baseUrl: String, apiUrl: String)
        fun showError(messageRes: Int)
        fun showError(message: String?)
        fun showAvatar(image: Image)
        fun finishWithoutData()
    }

    companion object {
        var currentUser: User? = null
    }
}
