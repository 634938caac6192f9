/*
 * Loads agreement text when started, then on acceptance picks the registration flow when both a
 * phone number and a next-step URL were supplied, or the updated-agreement flow otherwise. The
 * accept URL captured from the loaded text feeds the registration accept call, so the text must
 * load before acceptance in that flow. Every failure goes through processError, which routes
 * captcha errors to the captcha screen and others to an error message.
 */
package ru.brivavia.agreement

import io.reactivex.Scheduler
import ru.brivavia.auth.AcceptRegistrationAgreement
import ru.brivavia.auth.AcceptUpdatedAgreement
import ru.brivavia.auth.AuthState
import ru.brivavia.auth.GetAgreementText
import ru.brivavia.base.SubscriptionsPresenter
import ru.brivavia.data.network.getCaptchaUrl
import ru.brivavia.data.network.isCaptchaError
import ru.brivavia.utils.rx.UiThread
import timber.log.Timber

class AgreementPresenter(
        private val view: View,
        private val getAgreementText: GetAgreementText,
        private val acceptAgreement: AcceptUpdatedAgreement,
        private val acceptRegistrationAgreement: AcceptRegistrationAgreement,
        @UiThread private val uiScheduler: Scheduler,
        private val phoneNumber: String?,
        private val nextStepUrl: String?
) : SubscriptionsPresenter() {

    /**
     * Set only when the agreement text loads; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var acceptRegistrationUrl: String

    interface View {
        fun showLoading()
        fun showContent()
        fun showAgreementText(title: String, content: String)
        fun closeAgreement()
        fun goToRegister(phoneNumber: String, url: String)
        fun goSignUpExisting(phoneNumber: String, url: String, policyAccepted: Boolean?)
        fun goToCaptcha(url: String?)
        fun showError(message: String?)
    }

    override fun start() {
        getAgreementText()
    }

    fun getAgreementText() {
        view.showLoading()

        // nextStepUrl is passed as-is and may be null in the updated-agreement case.
        subscriptions += getAgreementText.execute(GetAgreementText.Params(nextStepUrl))
            .observeOn(uiScheduler)
            .doOnSuccess { view.showContent() }
            .subscribe({
                acceptRegistrationUrl = it.acceptUrl
                view.showAgreementText(it.agreementTitle, it.agreementText)
            }, ::processError)
    }

    fun acceptAgreement() {
        view.showLoading()
        // Requiring both values selects registration; the null check also smart-casts phoneNumber
        // to String for the call.
        if (nextStepUrl != null && phoneNumber != null) {
            acceptRegistrationAgreement(phoneNumber)
        } else {
            acceptUpdatedAgreement()
        }
    }

    private fun acceptUpdatedAgreement() {
        // doOnComplete runs before the subscriber, so content is shown before the screen closes.
        subscriptions += acceptAgreement.execute(null)
                .observeOn(uiScheduler)
                .doOnComplete { view.showContent() }
                .subscribe(
                        { view.closeAgreement() },
                        ::processError
                )
    }

    private fun acceptRegistrationAgreement(
        phoneNumber: String
    ) {
        // Uses the URL stored by getAgreementText, not nextStepUrl.
        subscriptions += acceptRegistrationAgreement.execute(AcceptRegistrationAgreement.Params(
            phoneNumber, acceptRegistrationUrl
        ))
            .observeOn(uiScheduler)
            .doOnSuccess { view.showContent() }
            .subscribe({
                // SkipRegistration passes policyAccepted as true because the user has just
                // accepted here; any other state is ignored, leaving the content shown.
                when(it) {
                    is AuthState.RegisterUser -> view.goToRegister(it.phoneNumber, it.url)
                    is AuthState.SkipRegistration -> view.goSignUpExisting(
                        it.phoneNumber, it.url, true
                    )
                    is AuthState.ShowCaptcha -> view.goToCaptcha(it.url)
                    else -> Unit
                }
            }, ::processError)
    }

    /**
     * Also used as the error handler for the loading and both accepting calls.
     */
    fun processError(error: Throwable) {
        Timber.e(error)
        if (error.isCaptchaError()) {
            view.goToCaptcha(error.getCaptchaUrl())
        } else {
            view.showError(error.message)
        }
    }
}
