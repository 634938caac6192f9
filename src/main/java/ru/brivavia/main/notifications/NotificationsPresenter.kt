/*
 * Drives a notifications screen by reading a cached list, loading stored notifications and
 * fetching from the server when none are stored. Every result reaches the View on the UI
 * scheduler, and every Rx chain is added to the inherited subscriptions collection. start
 * subscribes to the cache, starts the load, watches the unread count and then cancels posted
 * system notifications, in that order. Each unread-count emission triggers another full load. A
 * private-message tap either opens an installed messenger or switches to the messenger tab.
 */
package ru.brivavia.main.notifications

import android.app.NotificationManager
import io.reactivex.Scheduler
import io.reactivex.Single
import ru.brivavia.base.SubscriptionsPresenter
import ru.brivavia.data.databases.NotificationsBase
import ru.brivavia.messenger.CheckIsMessengerInstalled
import ru.brivavia.messenger.GetMessengerPackage
import ru.brivavia.notifications.FetchNotifications
import ru.brivavia.notifications.LoadNotifications
import ru.brivavia.notifications.Notification
import ru.brivavia.notifications.ObserveUnreadNotificationsCount
import ru.brivavia.utils.rx.UiThread
import timber.log.Timber

class NotificationsPresenter
(val view: NotificationsPresenter.View,
 private val loadNotifications: LoadNotifications,
 private val fetchNotifications: FetchNotifications,
 private val observeUnreadNotificationsCount: ObserveUnreadNotificationsCount,
 private val checkIsMessengerInstalled: CheckIsMessengerInstalled,
 private val getMessengerPackage: GetMessengerPackage,
 @param:UiThread private val uiScheduler: Scheduler,
 private val manager: NotificationManager) : SubscriptionsPresenter() {


    // Local cache: read once in start and overwritten after each successful load or refresh.
    private val notificationsBase = NotificationsBase()

    override fun start() {
        loadFromDatabase()
        load()
        subscribeToNotificationCount()
        // cancelAll removes every notification this app has posted, so opening the screen clears
        // the status bar.
        clear()
    }

    fun clear() {
        manager.cancelAll()
    }

    private fun loadFromDatabase() {
        // With no cached content nothing is subscribed here, and the view waits for load instead.
        if (notificationsBase.isContentAvailable) {
            subscriptions += notificationsBase.response
                    .observeOn(uiScheduler)
                    .doOnSuccess { view.hideProgress() }
                    .doOnError { processError(it) }
                    .subscribe({ view.onLoaded(it) }, { processError(it) })
        }
    }

    private fun load() {
        // Only the success path hides this progress indicator.
        view.showProgress()

        subscriptions += loadNotifications
                .execute(null)
                .flatMap { t ->
                    // Nothing stored yet: fetch from the server and load again
                    if (t.isEmpty()) {
                        Timber.i("T is empty")
                        // An empty stored list leads to one fetch and one reread. If the reread is
                        // still empty, that empty list is delivered without another fetch.
                        return@flatMap fetchNotifications.execute(null)
                                .andThen(loadNotifications.execute(null))
                    } else {
                        Timber.i("T is not empty")
                        return@flatMap Single.just(t)
                    }
                }
                .observeOn(uiScheduler)
                .doOnSuccess { view.hideProgress() }
                .subscribe({
                    // The cache is written before the view is updated with the same list.
                    notificationsBase.saveResponse(it).subscribe()
                    view.onLoaded(it)
                }, { processError(it) })
    }

    private fun subscribeToNotificationCount() {
        // The emitted count value is ignored. Each emission reruns load, which shows progress
        // again.
        subscriptions += observeUnreadNotificationsCount
                .execute(null)
                .observeOn(uiScheduler)
                .subscribe({ load() }, { processError(it) })
    }

    private fun processError(error: Throwable) {
        Timber.e(error)
        view.showError(error.message)
    }

    fun refresh() {
        // Unlike load, this always fetches first and never calls showProgress.
        subscriptions += fetchNotifications
                .execute(null)
                .andThen(loadNotifications.execute(null))
                .observeOn(uiScheduler)
                .doOnSuccess { view.hideProgress() }
                .subscribe({
                    notificationsBase.saveResponse(it).subscribe()
                    view.onLoaded(it)
                }, { processError(it) })
    }

    fun open(notification: Notification) {
        view.onRead(notification)
    }

    fun onPrivateMessageClick() {
        // Failures here are only logged, not shown to the user.
        subscriptions += checkIsMessengerInstalled
                .execute(null)
                .observeOn(uiScheduler)
                .subscribe({ isInstalled ->
                    if (isInstalled) {
                        openMessenger()
                    } else {
                        view.gotoMessengerTab()
                    }
                }) { Timber.e(it) }
    }

    private fun openMessenger() {
        // The resolved package name is handed to the view to launch.
        subscriptions += getMessengerPackage
                .execute(null)
                .subscribe({ view.openMessenger(it) }) { Timber.e(it) }
    }

    // Callbacks the presenter drives.
    interface View {
        fun showProgress()
        fun hideProgress()
        fun onLoaded(notifications: List<Notification>)
        fun showError(message: String?)
        fun onRead(notification: Notification)
        fun openMessenger(packageName: String)
        fun gotoMessengerTab()
    }
}
