/*
 * Registers a user from form fields and routes the resulting auth state on the UI scheduler. A
 * token state leads to code confirmation, a captcha state leads to the captcha screen, other
 * states are ignored, and errors show their message.
 */
package ru.brivavia.auth.signup

import io.reactivex.Scheduler
import ru.brivavia.MainApp
import ru.brivavia.auth.AuthState
import ru.brivavia.auth.RegisterUser
import ru.brivavia.base.SubscriptionsPresenter
import ru.brivavia.utils.rx.UiThread

class RegisterUserPresenter(
        val view: View,
        private val registerUser: RegisterUser,
        @UiThread private val uiScheduler: Scheduler
) : SubscriptionsPresenter() {

    /**
     * Matches runs of non-digits, so removing them turns "+7 (912) 345-67" into "791234567".
     */
    private val numberFormatRegex = Regex("\\D+")

    override fun start() {

    }

    fun register(url: String, phoneNumber: String, name: String, lastName: String, position: String, subDivision: String, policyAccepted: Boolean) {
        subscriptions += registerUser.execute(RegisterUser.Params(
                url,
                phoneNumber = phoneNumber.replace(numberFormatRegex, ""),
                subdivision = subDivision,
                lastName = lastName,
                position = position,
                policyAccepted = if(policyAccepted) policyAccepted else null,
                firstName = name,
                product = MainApp.version)).observeOn(uiScheduler)
                .subscribe({
                    when (it) {
                        is AuthState.GetToken -> view.goToCodeConfirmation(it.url, it.confirmationId)
                        is AuthState.ShowCaptcha -> view.goToCaptcha(it.url)
                        else -> Unit
                    }
                }, ::processError)
    }

    /**
     * Also serves as the subscribe error callback, and the message passed on may be null.
     */
    fun processError(error: Throwable) {
        view.showError(error.message)
    }

    interface View {
        fun goToCaptcha(url: String)
        fun goToCodeConfirmation(url: String, confirmId: String)
        fun showError(message: String?)
    }
}
