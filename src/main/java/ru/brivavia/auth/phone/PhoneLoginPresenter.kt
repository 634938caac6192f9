/*
 * Runs phone-number sign-in: start shows a build-specific notice, and login and signupExisting
 * send the space-stripped number with the app version. Each resulting AuthState is mapped to a
 * navigation call on the view, with results observed on the UI scheduler. Failures that carry a
 * captcha are routed to the captcha screen, and others show their message. A fixed test number
 * rewrites the shared network settings' base URL before the login request is built.
 */
package ru.brivavia.auth.phone

import io.reactivex.Scheduler

import ru.brivavia.MainApp
import ru.brivavia.auth.AuthState
import ru.brivavia.auth.LoginByPhone
import ru.brivavia.auth.SignUpExisting
import ru.brivavia.base.SubscriptionsPresenter
import ru.brivavia.data.network.NetworkSettings
import ru.brivavia.data.network.getCaptchaUrl
import ru.brivavia.data.network.isCaptchaError
import ru.brivavia.utils.rx.UiThread

import timber.log.Timber

class PhoneLoginPresenter(
    private val view: View,
    private val loginByPhone: LoginByPhone,
    private val signUpExisting: SignUpExisting,
    private val networkSettings: NetworkSettings,
    @UiThread private val uiScheduler: Scheduler,
) : SubscriptionsPresenter() {
    override fun start() {
        // Only one of the two is shown; the Marka check wins when both are true.
        if (MainApp.isMarka()) {
            view.showInteractionNoticePopup()
        } else if (MainApp.isKingdom()) {
            view.openExplanation()
        }
    }

    fun onFeedbackButtonClick() {
        val isKingdom = MainApp.isKingdom()
        when { isKingdom -> view.openProblemExplanation()
               !isKingdom -> view.openFeedback()
               else -> {
               }
        }
    }

    // The test phone number switches the app to the test server
    private fun checkIfTestUrl(number: String) {
        Timber.i("Number: $number, test: +75550000000, is_test: ${number == "+75550000000"}")
        // Spaces are removed before comparing, so the test number still matches when typed with
        // spaces; the new base URL stays in the shared settings for every later request.
        if (number.replace(" ", "") == "+75550000000")
            networkSettings.baseUrl = "https://test-server.example/net_home/"
    }

    fun login(number: String) {
        val formattedNumber = number.replace(" ", "")
        // Called before the request is created, so any base URL switch is already in the settings
        // when login starts.
        checkIfTestUrl(number)
        subscriptions += loginByPhone.execute(LoginByPhone.Params(formattedNumber,
            null,
            null,
            MainApp.version))
            .observeOn(uiScheduler)
            .subscribe({ handler(it) }, this::processError)
    }

    fun signupExisting(number: String, url: String, policyAccepted: Boolean) {
        val formattedNumber = number.replace(" ", "")
        subscriptions += signUpExisting.execute(SignUpExisting.Params(formattedNumber,
            policyAccepted,
            url,
            MainApp.version))
            .observeOn(uiScheduler)
            .subscribe({ handler(it) }, this::processError)
    }

    /**
     * Each listed AuthState variant maps to exactly one view call; any other state is ignored and
     * leaves the screen as it is.
     */
    private fun handler(state: AuthState) {
        when (state) {
            is AuthState.ChoseCompany -> view.goToChooseCompany(state.phoneNumber)
            is AuthState.RegisterUser -> view.goToRegister(state.phoneNumber, state.url)
            is AuthState.GetToken -> view.goToCodeConfirmation(state.url, state.confirmationId)
            is AuthState.CreateCompany -> view.goToCreateCompany(state.phoneNumber, state.url)
            is AuthState.GoToAcceptPolicy -> view.goToAcceptPolicy(state.phoneNumber, state.url)
            is AuthState.ShowNotRegisteredText -> view.showNotRegisteredText()
            is AuthState.ShowCaptcha -> view.goToCaptcha(state.url)
            else -> Unit
        }
    }

    fun processError(error: Throwable) {
        Timber.e(error)
        val isCaptchaError = error.isCaptchaError()
        // Errors recognised by isCaptchaError open the captcha screen with the URL taken from the
        // error; all others show their message, which may be null.
        when {
            isCaptchaError -> view.goToCaptcha(error.getCaptchaUrl())
            !isCaptchaError -> view.showError(error.message)
            else -> Unit
        }
    }

    interface View {
        fun showError(message: String?)
        fun goToChooseCompany(phoneNumber: String)
        fun goToRegister(phoneNumber: String, url: String)
        fun showNotRegisteredText()
        fun goToCodeConfirmation(url: String, confirmId: String)
        fun goToAcceptPolicy(phoneNumber: String, url: String)
        fun goToCreateCompany(phoneNumber: String, url: String)
        fun openFeedback()
        fun goToCaptcha(url: String)
        fun showInteractionNoticePopup()
        fun openExplanation()
        fun openProblemExplanation()
        fun hideHelp()
    }


}
