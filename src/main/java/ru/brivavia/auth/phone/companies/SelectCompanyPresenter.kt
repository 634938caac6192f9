/*
 * Runs the company step of phone sign-in: getCompanies loads the companies available for a number
 * and hands them to the view, and startLoginBySMS starts login for the chosen company and routes
 * by the returned AuthState. Each request shows loading first and content on success, with results
 * observed on uiScheduler. Both requests share processError, which sends captcha errors to the
 * captcha screen.
 */
package ru.brivavia.auth.phone.companies

import io.reactivex.Scheduler

import ru.brivavia.MainApp
import ru.brivavia.auth.AuthState
import ru.brivavia.auth.CompanyNetwork
import ru.brivavia.auth.GetAvailableCompanies
import ru.brivavia.auth.LoginByPhone
import ru.brivavia.base.SubscriptionsPresenter
import ru.brivavia.data.network.getCaptchaUrl
import ru.brivavia.data.network.isCaptchaError
import ru.brivavia.utils.rx.UiThread

import timber.log.Timber

class SelectCompanyPresenter(
    val view: View,
    private val getAvailableCompanies: GetAvailableCompanies,
    private val loginByPhone: LoginByPhone,
    @UiThread private val uiScheduler: Scheduler
) : SubscriptionsPresenter() {
    override fun start() {}

    /**
     * Clears the subscriptions gathered by both requests when the presenter stops.
     */
    override fun stop() {
        subscriptions.clear()
    }

    interface View {
        fun showCompanies(companies: List<CompanyNetwork>)
        fun showBrowserLink()
        fun showLoading()
        fun showContent()
        fun showError(message: String?)
        fun goToCaptcha(url: String)
        fun goToCodeConfirmation(url: String, confirmId: String)
        fun goToRegister(phoneNumber: String, url: String)
        fun goToAcceptPolicy(phoneNumber: String, url: String)
    }

    fun getCompanies(phoneNumber: String) {
        view.showLoading()
        subscriptions += getAvailableCompanies.execute(GetAvailableCompanies.Params(phoneNumber))
            .observeOn(uiScheduler)
            .doOnSuccess {
                view.showContent()
            }
            .subscribe(view::showCompanies, ::processError)
    }

    fun startLoginBySMS(number: String, companyNetwork: CompanyNetwork) {
        view.showLoading()
        subscriptions += loginByPhone.execute(LoginByPhone.Params(number, null, companyNetwork, MainApp.version))
            .observeOn(uiScheduler)
            .doOnSuccess {
                view.showContent()
            }
            .subscribe(
                {
                    // Each handled state opens its own screen with the data it carries, e.g.
                    // GetToken passes its url and confirmationId to code confirmation; any other
                    // state leaves only the content shown.
                    when (it) {
                        is AuthState.GetToken -> view.goToCodeConfirmation(it.url, it.confirmationId)
                        is AuthState.RegisterUser -> view.goToRegister(it.phoneNumber, it.url)
                        is AuthState.GoToAcceptPolicy -> view.goToAcceptPolicy(it.phoneNumber, it.url)
                        is AuthState.ShowCaptcha -> view.goToCaptcha(it.url)
                        else -> Unit
                    }
                },
                ::processError
            )
    }

    fun processError(error: Throwable) {
        Timber.e(error)
        // A captcha error opens the captcha screen with the URL taken from the error; every other
        // error shows its message.
        val captchaError = error.isCaptchaError()
        if (captchaError) {
            view.goToCaptcha(error.getCaptchaUrl())
        } else if (!captchaError) {
            view.showError(error.message)
        }
    }


}
