/*
 * Builds the onboarding slides from the entries newer than a stored version number and hands them
 * to the view. When the user finishes, it saves the current app version code and then sends the
 * view to the main screen. The number is kept in the default shared preferences under one key.
 * checkIfNoFeatures lets callers skip onboarding when nothing newer exists.
 */
package ru.brivavia.onboarding

import androidx.core.content.ContextCompat

import com.github.paolorotolo.appintro.model.SliderPage

import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import org.jetbrains.anko.defaultSharedPreferences

import ru.brivavia.MainApp
import ru.brivavia.R
import ru.brivavia.base.SubscriptionsPresenter
import ru.brivavia.main.popups.GooglePlayController

class OnboardingPresenter(private val view: View) : SubscriptionsPresenter() {

    companion object {
        private const val LAST_SEEN_VERSION = "LAST_SEEN_VERSION"

        private fun getLastSeen(): Int {
            // Defaults to 0 when nothing is stored, so a fresh install sees every entry with a
            // positive release.
            return MainApp.instance.defaultSharedPreferences.getInt(LAST_SEEN_VERSION, 0)
        }

        /**
         * Nothing is written until the Completable is subscribed; commit runs synchronously, which
         * is why saveViewed subscribes on the IO scheduler.
         */
        private fun saveLastSeen(): Completable {
            return Completable.fromCallable {
                MainApp.instance
                        .defaultSharedPreferences
                        .edit()
                        .putInt(LAST_SEEN_VERSION, MainApp.versionCode)
                        .commit()
            }
        }

        fun checkIfNoFeatures(): Boolean {
            return OnboardingEntry.getAvailableEntries(getLastSeen()).isEmpty()
        }
    }

    override fun start() {
        GooglePlayController.saveLastSeen()
        val entries = OnboardingEntry.getAvailableEntries(getLastSeen())
        // Caps the slides at the newest seven entries; for example, ten pending entries leave the
        // last seven.
        val trimmedEntries = if (entries.size > 7) entries.takeLast(7) else entries
        trimmedEntries.forEach { entry ->
            val page = SliderPage()
                page.bgColor = ContextCompat.getColor(MainApp.instance, entry.color)
                page.title = MainApp.instance.getString(entry.title)
                page.description = MainApp.instance.getString(entry.description)
                page.titleColor = ContextCompat.getColor(MainApp.instance, R.color.grey900)
                page.descColor = ContextCompat.getColor(MainApp.instance, R.color.grey850)
                page.imageDrawable = entry.icon

            view.addNewSlide(page)
        }
    }

    fun saveViewed() {
        // goToMain runs on the main thread only after the write completes, so a later
        // checkIfNoFeatures sees the new version.
        saveLastSeen()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                view.goToMain()
            }
    }

    interface View {
        fun addNewSlide(slider: SliderPage)
        fun goToMain()
    }
}
