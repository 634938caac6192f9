/*
 * Sends a password-restore request for a login at a given network URL and reports the result on
 * the UI scheduler. Success opens a dialog, and failure is logged and its message shown. start()
 * does nothing, so work begins only when restorePassword is called.
 */
package ru.brivavia.auth.restore

import io.reactivex.Scheduler
import ru.brivavia.auth.RestorePassword
import ru.brivavia.base.SubscriptionsPresenter
import ru.brivavia.utils.rx.UiThread
import timber.log.Timber

class RestorePasswordPresenter(
        private val view: View,
        private val restorePassword: RestorePassword,
        @UiThread private val uiScheduler: Scheduler
) : SubscriptionsPresenter() {

    override fun start() {

    }

    fun restorePassword(networkUrl: String, login: String) {

        subscriptions += restorePassword.execute(RestorePassword.Params(networkUrl, login))
                .observeOn(uiScheduler)
                .subscribe({
                    view.showSuccessRestoredDialog()
                }, {
                    Timber.e(it)
                    // Throwable.message can be null, which is why showError takes String?.
                    view.showError(it.message)
                })
    }

    interface View {
        fun showError(message: String?)

        fun showSuccessRestoredDialog()
    }
}
