/*
 * Runs email sign-in: on start it fills the form with the last saved network address and login.
 * login sends the credentials, saves the network and login only after sign-in completes, then
 * switches to the UI scheduler before reporting success or an error. A one-time popup flag, set
 * for the Marka build, makes login show an explanatory screen instead of signing in until
 * switchSeen clears it.
 */
package ru.brivavia.auth.email

import io.reactivex.Scheduler

import ru.brivavia.MainApp
import ru.brivavia.app.R
import ru.brivavia.auth.GetUserLoginData
import ru.brivavia.auth.LoginByEmail
import ru.brivavia.auth.SaveUserLoginData
import ru.brivavia.auth.UserLoginData
import ru.brivavia.base.SubscriptionsPresenter
import ru.brivavia.data.network.ServerError
import ru.brivavia.utils.rx.UiThread

import timber.log.Timber

class EmailLoginPresenter(
    val view: View,
    private val loginByEmail: LoginByEmail,
    private val getUserLoginData: GetUserLoginData,
    private val saveUserLoginData: SaveUserLoginData,
    @UiThread private val uiScheduler: Scheduler,
) : SubscriptionsPresenter() {

    var shouldSeePopup = MainApp.isMarka()

    override fun start() {
        if (MainApp.isUley()) {
            view.hideForgetPassword()
        }
        getUserLoginData()
    }

    fun switchSeen() {
        shouldSeePopup = false
    }

    private fun getUserLoginData() {
        // Saved data may be absent, in which case the form is left untouched.
        subscriptions += getUserLoginData.execute(null)
            .observeOn(uiScheduler)
            .subscribe({ if (it != null) view.onLoginDataLoaded(it.netAddress, it.login) },
                this::processError)
    }

    fun login(network: String, login: String, password: String, phone: String?) {
        if (shouldSeePopup) {
            view.showEmailText()
            view.showMain()
            return
        }
        // Spaces are stripped, so a network typed as "ab cd" is sent and saved as "abcd"; the
        // phone is stripped only when it is present.
        val formattedNetwork = network.replace(" ", "")
        val formattedPhone = phone?.replace(" ", "")
        subscriptions += loginByEmail.execute(LoginByEmail.Params(formattedNetwork,
            login,
            password,
            formattedPhone))
            .andThen(saveUserLoginData.execute(SaveUserLoginData.Params(UserLoginData(formattedNetwork,
                login))))
            .observeOn(uiScheduler)
            .subscribe({ view.onLoginSuccess() }, {
                when {
                    // A server error whose type equals invalid_grant, in any letter case, shows
                    // the wrong-login-or-password message; every other failure shows its own
                    // message.
                    it is ServerError && "invalid_grant".equals(it.errorType, ignoreCase = true) -> view.showError(
                        R.string.email_login_error_wrong_login_or_pass)
                    it is RuntimeException -> processError(it)
                    else -> processError(it)
                }
            })
    }

    fun processError(error: Throwable) {
        Timber.e(error)
        view.showError(error.message)
    }

    interface View {
        fun onLoginDataLoaded(network: String, login: String)
        fun onLoginSuccess()
        fun showNetError()
        fun showError(messageRes: Int)
        fun showError(message: String?)
        fun showEmailText()
        fun showMain()
        fun hideHelp()
        fun hideForgetPassword()
    }


}
