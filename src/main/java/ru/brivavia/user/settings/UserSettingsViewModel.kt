/*
 * Logs the user out in two chained stages: it first unregisters the push token and clears group
 * and general notification data, then asks the server to log out, then wipes local messenger,
 * device-registration and config state and emits onLoggedOut. Both stages add their disposables to
 * the shared subscriptions, and their callbacks run on uiScheduler. Errors in either stage are
 * only logged, because the second stage starts from doFinally of the first and the local cleanup
 * runs from doAfterTerminate of the second.
 */
package ru.brivavia.user.settings

import android.app.Application

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import dagger.hilt.android.lifecycle.HiltViewModel

import com.amplitude.api.Amplitude

import io.reactivex.Scheduler

import javax.inject.Inject

import ru.brivavia.base.extensions.Event
import ru.brivavia.base.extensions.postEvent
import ru.brivavia.chat.network.ConnectionService
import ru.brivavia.domain.auth.AuthDataSource
import ru.brivavia.domain.auth.LocalConfigDataSource
import ru.brivavia.domain.group.notifications.GroupNotificationsDataSource
import ru.brivavia.domain.messenger.MessengerDataSource
import ru.brivavia.domain.notifications.NotificationsDataSource
import ru.brivavia.domain.users.UsersDataSource
import ru.brivavia.main.BaseViewModel
import ru.brivavia.utils.rx.UiThread

import timber.log.Timber

@HiltViewModel
class UserSettingsViewModel @Inject constructor(
    private val authDataSource: AuthDataSource,
    private val usersDataSource: UsersDataSource,
    private val notificationsDataSource: NotificationsDataSource,
    private val groupNotificationsDataSource: GroupNotificationsDataSource,
    private val messengerDataSource: MessengerDataSource,
    private val localConfigDataSource: LocalConfigDataSource,
    private val connectionService: ConnectionService,
    @UiThread private val uiScheduler: Scheduler,
    savedStateHandle: SavedStateHandle,
    application: Application
) : BaseViewModel(application) {

    /**
     * One-shot event for the screen, posted only from onLogoutAfterTerminate and always with true.
     */
    val onLoggedOut = MutableLiveData<Event<Boolean>>()

    init {
        // Sent once each time this view model is created.
        Amplitude.getInstance().logEvent("Opened UserSettingsActivity")
    }

    /**
     * With andThen, each clear starts only after the previous step completes, so a failed
     * unregister skips both clears and goes to onUnregisterPushTokenError, yet doFinally still
     * starts the server logout.
     */
    fun logout() {
        postEvent(showLoading, true)
        subscriptions += notificationsDataSource.unregisterPushToken()
            .andThen(groupNotificationsDataSource.clear())
            .andThen(notificationsDataSource.clear())
            .observeOn(uiScheduler)
            .doFinally { onUnregisterPushTokenFinally() }
            .subscribe(
                { onUnregisterPushTokenSuccess() },
                { e -> onUnregisterPushTokenError(e) }
            )
    }

    // The server logout runs whether or not the push token was unregistered
    private fun onUnregisterPushTokenFinally() {
        Timber.d("Log: unregisterPushToken doFinally")
        // The server logout goes while the token is still stored; local state is cleared after
        // it, whatever its result (onLogoutAfterTerminate).
        logoutUser()
    }

    private fun onUnregisterPushTokenSuccess() {
        Timber.d("Log: unregisterPushToken SUCCESS")
    }

    private fun onUnregisterPushTokenError(e: Throwable) {
        Timber.e("Log: unregisterPushToken ERROR $e")
    }

    /**
     * doOnTerminate runs on whatever thread logout() completes on, before observeOn;
     * doAfterTerminate runs on uiScheduler after the success or error callback has run.
     */
    private fun logoutUser() {
        subscriptions +=
            authDataSource.logout()
                .doOnTerminate { onLogoutTerminate() }
                .observeOn(uiScheduler)
                .doAfterTerminate { onLogoutAfterTerminate() }
                .subscribe(
                    { onLogoutSuccess() },
                    { e -> onLogoutError(e) }
                )
    }

    private fun onLogoutTerminate() {
        Timber.d("Log: onLoggedOut doOnTerminate")
    }

    /**
     * Runs after the server logout whether it succeeded or failed, so local state is cleared in
     * both cases.
     */
    private fun onLogoutAfterTerminate() {
        Timber.d("Log: onLoggedOut doAfterTerminate")
        messengerDataSource.saveMessengerPushes(null)
        notificationsDataSource.setDeviceRegistered(false)
        localConfigDataSource.clearData()
        // Posted last, so the observer sees state that is already cleared.
        postEvent(onLoggedOut, true)
    }

    private fun onLogoutSuccess() {
        Timber.d("Log: onLoggedOut SUCCESS")
    }

    private fun onLogoutError(e: Throwable) {
        Timber.e("Log: onLoggedOut ERROR $e")
    }

}
