/*
 * Drives the notifications screen. It loads notifications through GetNotificationsUseCase and
 * hands results to the UI as one-shot events on LiveData fields. The first page loads in init,
 * fetchNextPage asks for the following page, and refresh starts again from the first page.
 * readAllNotifications marks everything read once, cancels the matching system notifications and
 * reloads the list. Every Rx subscription is added to the inherited subscriptions, and load and
 * read errors go through processError to showError.
 */
package ru.brivavia.main.notifications

import android.app.Application
import android.app.NotificationManager
import android.content.Intent
import androidx.lifecycle.MutableLiveData
import com.amplitude.api.Amplitude
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import java.net.UnknownHostException
import javax.inject.Inject
import ru.brivavia.MainApp
import ru.brivavia.R
import ru.brivavia.base.extensions.Event
import ru.brivavia.base.extensions.postEvent
import ru.brivavia.domain.app.GetMenuOnlineStoreUrlUseCase
import ru.brivavia.domain.auth.LocalConfigDataSource
import ru.brivavia.domain.messenger.MessengerDataSource
import ru.brivavia.domain.network.response.auth.ApplicationData
import ru.brivavia.domain.network.response.auth.GetOnlineStoreUrlUseCase
import ru.brivavia.domain.notifications.GetNotificationsUseCase
import ru.brivavia.domain.notifications.MarkAllAsReadFromLastNotification
import ru.brivavia.domain.notifications.Notification
import ru.brivavia.domain.notifications.ReadNotificationUseCase
import ru.brivavia.main.BaseViewModel
import ru.brivavia.utils.rx.UiThread
import timber.log.Timber

@HiltViewModel
class NotificationsViewModel @Inject constructor(
    private val messengerDataSource: MessengerDataSource,
    @UiThread private val uiScheduler: Scheduler,
    private val manager: NotificationManager,
    private val localDataSource: LocalConfigDataSource,
    private val getMenuOnlineStoreUrlUseCase: GetMenuOnlineStoreUrlUseCase,
    private val getOnlineStoreUrlUseCase: GetOnlineStoreUrlUseCase,
    private val markAllAsReadFromLastNotification: MarkAllAsReadFromLastNotification,
    private val getNotificationsUseCase: GetNotificationsUseCase,
    private val readNotificationUseCase: ReadNotificationUseCase,
    localConfigDataSource: LocalConfigDataSource,
    application: Application
) : BaseViewModel(application) {

    val selfUserId = localDataSource.myUserId()
    val gotoMessengerTab = MutableLiveData<Event<Boolean>>()
    /**
     * The pair's first value tells whether the list replaces the current one (true) or is a
     * further page (false). For example, refresh posts (true, items) and fetchNextPage posts
     * (false, nextPage).
     */
    val onLoaded = MutableLiveData<Event<Pair<Boolean, List<Notification>>>>()
    val openScreen = MutableLiveData<Event<Intent>>()
    val openMessenger = MutableLiveData<Event<String>>()
    val switchToEmpty = MutableLiveData<Event<Boolean>>()
    val clearNotificationCount = MutableLiveData<Event<Boolean>>()
    val imageToken: String = localConfigDataSource.getAuthToken() ?: ""
    /**
     * Set only in the success callback. A failed mark-all can be retried, while a successful one
     * makes later calls return at once.
     */
    private var hasReadAllNotifications = false
    val goToOnlineStore = MutableLiveData<Event<ApplicationData>>()


    init {
        Amplitude.getInstance().logEvent("Opened Notifications")
        loadNotifications(true)
        subscribeToNotificationCount()
    }

    private fun loadNotifications(clear: Boolean) {
        // The clear flag picks between a fresh first page and the next page. doAfterTerminate
        // posts showContent after both success and error.
        subscriptions += getNotificationsUseCase.execute(clear)
            .observeOn(uiScheduler)
            .doAfterTerminate { showContent.postEvent(true) }
            .subscribe({
                Timber.d("Log: load notifications SUCCESS " + it.size)
                onLoaded.postEvent(clear to (if (it.isEmpty()) emptyList() else it))
            }, ::processError)
    }

    fun fetchNextPage() {
        Timber.d("Log: fetchNextPage---")
        loadNotifications(false)
    }

    fun readAllNotifications() {
        if (hasReadAllNotifications)
            return
        //к экрану пришли и прочитали все уведомления
        //клеарим уведомления в центре уведомлений
        subscriptions +=
            markAllAsReadFromLastNotification.execute(null)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    hasReadAllNotifications = true
                    clearNotificationCount.postEvent(true)
                    // This runs before the reload is posted, so it cancels the system
                    // notifications for the list that was on screen when everything was marked
                    // read.
                    clearNotificationFromWindow()
                    reloadAfterReadOperation()
                    Timber.d("Log: readNotifications SUCCESS ")
                }, {
                    Timber.e(it)
                })
    }

    /**
     * The position is only logged. A success changes neither onLoaded nor the shown list.
     */
    fun readNotification(it: Notification, position: Int) {
        Timber.d("Log: ReadNotification position = $position")
        subscriptions += readNotificationUseCase
            .execute(ReadNotificationUseCase.Params(it))
            .observeOn(uiScheduler)
            .subscribe({}, ::processError)
    }

    private fun reloadAfterReadOperation() {
        Timber.d("Log: reloadAfterReadOperation")
        // Unlike loadNotifications, this reload posts no showContent and always replaces the list
        // (first value true).
        subscriptions += getNotificationsUseCase.execute(true)
            .observeOn(uiScheduler)
            .subscribe({
                onLoaded.postEvent(true to it)
            }, ::processError)
    }

    private fun clearNotificationFromWindow() {
        //очищаем все уведомления центра уведомления которые в списке уведомлений
        val list = onLoaded.value?.data?.second
        list?.forEach {

            // Items without gotoId are skipped. Otherwise gotoId becomes the id given to
            // NotificationManager.cancel, so it must equal the id the system notification was
            // posted with.
            it.gotoId?.let {
                manager.cancel(it.toInt())
            }
        }
    }

    private fun processError(it: Throwable) {
        Timber.e("Log: processError $it")
        // For one build flavour reported by MainApp, a host lookup failure shows a fixed string
        // resource; all other errors show the exception message, which may be null.
        if (MainApp.isLeroymerlin() && it is UnknownHostException) {
            showError.postEvent(appContext.getString(R.string.splash_error_vpn))
        } else
            showError.postEvent(it.message)
    }


    fun refresh() {
        Timber.d("Log: Notific refresh")
        // Shows the loading state, then restarts from the first page with clear set to true.
        showLoading.postEvent(true)
        loadNotifications(true)
    }

    private fun subscribeToNotificationCount() {
    }

    fun openOnlineStore() {
        // A two-step lookup. The menu use case returns a list, and only its first element's
        // onlineUrl is resolved into ApplicationData for goToOnlineStore. An empty list or a null
        // URL ends the chain with no event. distinctUntilChanged drops repeated identical
        // emissions.
        subscriptions += getMenuOnlineStoreUrlUseCase.execute(Unit)
            .observeOn(uiScheduler)
            .toObservable()
            .distinctUntilChanged()
            .subscribe({
                Timber.d("getOnlineStore: appData: $it")
                val appData = it.firstOrNull()
                appData?.onlineUrl?.let {
                    // The inner subscription goes into the same subscriptions so that it is
                    // disposed together with the outer one.
                    subscriptions +=
                        getOnlineStoreUrlUseCase.execute(it).observeOn(AndroidSchedulers.mainThread())
                            .subscribe({
                                Timber.d("openOnlineStore: clientUri: $it")
                                goToOnlineStore.postEvent(it)
                            }, {
                                Timber.e("openOnlineStore: error: ${it.message}")
                            })
                }
            }, {
                Timber.e(it)
            })
    }

    fun onPrivateMessageClick() {
        // A true result posts the messenger package for the UI to open; otherwise the UI is told
        // to switch to the messenger tab.
        if (messengerDataSource.getMessengerInstalledName())
            openMessenger()
        else
            gotoMessengerTab.postEvent(true)
    }

    private fun openMessenger() {
        openMessenger.postEvent(messengerDataSource.getMessengerPackage())
    }
}
