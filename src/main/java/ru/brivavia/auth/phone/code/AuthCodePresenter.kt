/*
 * Drives the SMS code screen of phone sign-in: startCompletePhone requests a confirmation and
 * keeps its id, completeConfirmPhone checks an entered code against that id, and loginBySmsCode
 * logs in with a code. Results are observed on uiScheduler and turned into View calls. The last
 * two methods share processError, which tells a wrong-code server error apart from other failures.
 */
package ru.brivavia.auth.phone.code

import io.reactivex.Scheduler

import ru.brivavia.MainApp
import ru.brivavia.auth.CompleteConfirmPhone
import ru.brivavia.auth.LoginBySmsCode
import ru.brivavia.auth.StartConfirmPhone
import ru.brivavia.base.SubscriptionsPresenter
import ru.brivavia.data.network.ServerError
import ru.brivavia.utils.rx.UiThread

import timber.log.Timber

class AuthCodePresenter(
    private val view: View,
    private val loginBySmsCode: LoginBySmsCode,
    private val startConfirmPhone: StartConfirmPhone,
    private val completeConfirmPhone: CompleteConfirmPhone,
    @UiThread private val uiScheduler: Scheduler
) : SubscriptionsPresenter() {

    /**
     * Set only by a successful startCompletePhone; completeConfirmPhone requires it, and
     * loginBySmsCode uses it in place of its own argument when it is set.
     */
    private var confirmationId: String? = null

    override fun start() {}

    interface View {
        fun enableCodeError(enable: Boolean)
        fun showContent()
        fun showError(message: String?)
        fun onConfirmedPhone()
        fun processStartConfirmPhoneError()
        fun onLoginFinished()
        fun openExplanation()
        fun openFeedback()
    }

    /**
     * MainApp.isKingdom() picks the help screen: true opens the explanation, false opens feedback.
     */
    fun clickedOnProblem() {
        val kingdom = MainApp.isKingdom()
        if (kingdom) {
            view.openExplanation()
        } else if (!kingdom) {
            view.openFeedback()
        }
    }

    fun startCompletePhone(phone: String) {
        // Spaces are removed before sending, so "12 34" is sent as "1234", and the app version
        // goes along with it.
        subscriptions += startConfirmPhone.execute(StartConfirmPhone.Params(phone.replace(" ", ""), MainApp.version))
            .observeOn(uiScheduler)
            .subscribe({
                confirmationId = it
                view.showContent()
            }) {
                Timber.e(it)
                // A ServerError gets the view's own start-confirmation handling; any other failure
                // shows its message, which may be null.
                if (it is ServerError) {
                    view.processStartConfirmPhoneError()
                } else {
                    view.showError(it.message)
                }
            }
    }

    fun completeConfirmPhone(code: String) {
        val codeString = code.replace(" ", "")
        Timber.i("ConfirmationId: $confirmationId")
        // Precondition: startCompletePhone must have succeeded first, otherwise the !! throws
        // NullPointerException here, before any request is made.
        subscriptions += completeConfirmPhone.execute(CompleteConfirmPhone.Params(confirmationId!!, codeString))
            .observeOn(uiScheduler)
            .subscribe({ view.onConfirmedPhone() }, ::processError)
    }

    fun loginBySmsCode(url: String, confirmationId: String, code: String) {
        Timber.i("I am here")
        val codeString = code.replace(" ", "")
        // After a resend the code belongs to the new confirmation that startCompletePhone keeps.
        subscriptions += loginBySmsCode.execute(LoginBySmsCode.Params(url, this.confirmationId ?: confirmationId, codeString))
            .observeOn(uiScheduler)
            .doOnComplete { view.showContent() }
            .subscribe(
                {
                    view.onLoginFinished()
                },
                ::processError
            )
    }

    fun processError(throwable: Throwable) {
        Timber.e(throwable)
        if (throwable is ServerError) {
            // Only a server message equal to ERROR_INCORRECT_CODE, ignoring case, counts as a
            // wrong code: the content stays visible and the code field is flagged instead of a
            // general error being shown.
            if (throwable.message.equals(ERROR_INCORRECT_CODE, true)) {
                view.showContent()
                view.enableCodeError(true)
            } else {
                view.showError(throwable.message)
            }
        } else {
            view.showError(throwable.message)
        }
    }

    companion object {
        private const val ERROR_INCORRECT_CODE = "Неправильный код"
    }

}
