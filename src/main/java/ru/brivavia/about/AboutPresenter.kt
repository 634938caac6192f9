/*
 * Fetches build info once the presenter starts, formats its timestamp for the display locale and
 * hands it with the installed version name to the view. Results are delivered on the UI scheduler,
 * and errors are only logged. Logo taps are counted separately to reveal the debug screen.
 */
package ru.brivavia.about

import io.reactivex.Scheduler
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import ru.brivavia.MainApp
import ru.brivavia.base.SubscriptionsPresenter
import ru.brivavia.utils.LocaleProvider
import ru.brivavia.utils.rx.UiThread
import timber.log.Timber

class AboutPresenter(
        private val view: View,
        private val getBuildInfo: GetBuildInfo,
        @UiThread private val uiScheduler: Scheduler
) : SubscriptionsPresenter() {

    /**
     * Public, never reset, so taps keep adding up for the presenter's lifetime.
     */
    var logoCounter = 0

    override fun start() {
        subscriptions += getBuildInfo.execute(null)
                .observeOn(uiScheduler)
                .subscribe({
                    // German default language takes the "d. MMMM yyyy" pattern, e.g. day 5 renders
                    // as "5. " before the month; any other language omits the dot.
                    val date = if (LocaleProvider.DEFAULT_LOCALE.language == Locale("de").language) {
                        buildInfoFormatterDe.format(Date(it.buildDate))
                    } else {
                        buildInfoFormatter.format(Date(it.buildDate))
                    }
                    // Flags 0 request only basic package info, which is enough for versionName.
                    val packageInfo = MainApp.instance.packageManager.getPackageInfo(MainApp.instance.packageName, 0)
                    view.onBuildInfoFetched(packageInfo.versionName, date)
                }) { Timber.e(it) }
    }

    // The fifth and every later tap on the logo opens the debug screen
    fun clickedOnLogo() {
        logoCounter++
        if (logoCounter > 4) {
            view.openDebug()
        }
    }

    interface View {
        fun openDebug()
        fun onBuildInfoFetched(buildVersion: String, buildDate: String)
    }

    companion object {
        /**
         * Shared by all instances, with the locale fixed when the class is first loaded.
         */
        private val buildInfoFormatter = SimpleDateFormat("d MMMM yyyy", LocaleProvider.DEFAULT_LOCALE)
        private val buildInfoFormatterDe = SimpleDateFormat("d. MMMM yyyy", LocaleProvider.DEFAULT_LOCALE)
    }
}
