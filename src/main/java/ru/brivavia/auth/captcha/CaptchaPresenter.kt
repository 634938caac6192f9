/*
 * Drives the captcha screen. start loads an image and remembers its confirmation URL, and confirm
 * sends the user's code to that URL. A rejected code triggers reload, which resets the view and
 * loads a fresh captcha. All results reach the view on the main thread and are kept in the
 * presenter's subscriptions.
 */
package ru.brivavia.auth.captcha

import io.reactivex.android.schedulers.AndroidSchedulers

import ru.brivavia.auth.GetCaptcha
import ru.brivavia.auth.ResolveCaptcha
import ru.brivavia.base.SubscriptionsPresenter

import timber.log.Timber

class CaptchaPresenter(val view: View,
                       val getCaptcha: GetCaptcha,
                       val resolveCaptcha: ResolveCaptcha,
                       val url: String) : SubscriptionsPresenter() {

    /**
     * Set only when a captcha loads, so confirm must not run before start has succeeded, or
     * reading it throws.
     */
    lateinit var confirmationUrl: String

    override fun start() {
        val subscriptions = subscriptions
        // On success, the URL is stored before the image is shown, so a code typed after the image
        // appears goes to the right captcha.
        subscriptions += getCaptcha.execute(GetCaptcha.Params(url))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        {
                            confirmationUrl = it.confirmationUrl
                            view.showImage(it.base64Image)
                        },
                        {
                            Timber.e(it)
                            // The message may be null, so the view takes a nullable String.
                            view.showError(it.message)
                        }
                )
    }

    fun confirm(code: String) {
        val subscriptions = subscriptions
        subscriptions += resolveCaptcha.execute(ResolveCaptcha.Params(confirmationUrl, code))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        {
                            Timber.i("Boolean: $it")
                            // A false answer means the code was wrong, so a new captcha is fetched
                            // instead of closing.
                            when (it) {
                                true -> view.closeSuccessfully()
                                false -> reload()
                            }
                        },
                        {
                            Timber.e(it)
                            view.showError(it.message)
                        }
                )
    }

    /**
     * Clears the view and the stored URL, then repeats the same request as start.
     */
    fun reload() {
        view.reload()
        confirmationUrl = ""
        start()
    }


    /**
     * Callbacks are made on the main thread.
     */
    interface View {

        fun showImage(text: String)

        fun showError(text: String?)

        fun closeSuccessfully()

        fun reload()
    }
}
