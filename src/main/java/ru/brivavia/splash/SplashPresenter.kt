/*
 * Picks the first screen after the splash and tells the view to open it. start waits one second
 * and then checks login. A logged-in user either has a pending push handled or goes on to main or
 * onboarding. A logged-out user goes to email login, companion login or plain login, chosen by a
 * MainApp flag and a messenger check. handleIntentWithData separately logs in through
 * LoginByCompanion, fetches and saves the user, and opens main.
 */
package ru.brivavia.splash

import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import org.threeten.bp.LocalDateTime
import ru.brivavia.MainApp
import ru.brivavia.auth.AuthDataSource
import ru.brivavia.auth.CheckUserLoggedIn
import ru.brivavia.auth.LoginByCompanion
import ru.brivavia.base.SubscriptionsPresenter
import ru.brivavia.firebase.helper.AbstractPushNavigator
import ru.brivavia.firebase.helper.PushNavigatorFactory
import ru.brivavia.messenger.CheckIsMessengerInstalled
import ru.brivavia.notifications.Notification
import ru.brivavia.notifications.ReadNotification
import ru.brivavia.onboarding.OnboardingPresenter
import ru.brivavia.users.User
import ru.brivavia.users.UsersDataSource
import ru.brivavia.utils.rx.UiThread
import timber.log.Timber

class SplashPresenter(
    private val view: View,
    private val usersDataSource: UsersDataSource,
    private val authDataSource: AuthDataSource,
    private val notificationData: Map<String, String>?,
    private val readNotification: ReadNotification,
    private val checkUserLoggedIn: CheckUserLoggedIn,
    private val checkIfMessengerInstalled: CheckIsMessengerInstalled,
    private val loginByCompanion: LoginByCompanion,
    @UiThread private val uiScheduler: Scheduler
) : SubscriptionsPresenter() {

    companion object {
        /**
         * Splash wait in seconds, applied with TimeUnit.SECONDS in start.
         */
        private const val SPLASH_DELAY = 1L
    }

    override fun start() {
        subscriptions += Observable.timer(SPLASH_DELAY, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { checkIfUserLoggedIn() }
    }

    /**
     * An error is only logged, so the view is then sent nowhere.
     */
    private fun checkIfUserLoggedIn() {
        subscriptions += checkUserLoggedIn.execute(null)
            .observeOn(uiScheduler)
            .subscribe(
                { isLoggedIn ->
                    when {
                        isLoggedIn -> {
                            // processedPush returns true after scheduling its own navigation, so
                            // goToNext runs only when no push type is found.
                            if (!processedPush()) goToNext()
                        }
                        else -> userIsNotLoggedHandler()
                    }
                },
                { Timber.e(it) }
            )
    }

    private fun userIsNotLoggedHandler() {
        // The flag is read once, so both branches test the same value.
        val shouldOpenEmailLogin = MainApp.shouldOpenEmailLogin()
        when {
            shouldOpenEmailLogin -> view.goToEmailLogin()
            !shouldOpenEmailLogin -> checkIfMessengerInstalled()
        }
    }

    /**
     * true opens companion login and false the regular login; an error is only logged.
     */
    private fun checkIfMessengerInstalled() {
        subscriptions += checkIfMessengerInstalled.execute(null)
            .observeOn(uiScheduler)
            .subscribeOn(Schedulers.io())
            .subscribe(
                {
                    when {
                        it -> view.goToCompanionLogin()
                        !it -> view.goToLogin()
                    }
                },
                { Timber.e(it) }
            )
    }

    /**
     * token, baseUrl, apiUrl and the User parsed from json go into LoginByCompanion.Params; apiUrl
     * may be null.
     */
    fun handleIntentWithData(json: String, token: String, baseUrl: String, apiUrl: String?) {
        Timber.i("User: $json, url: $baseUrl, api: $apiUrl")
        val user = User.fromJson(json)
        subscriptions += loginByCompanion.execute(LoginByCompanion.Params(baseUrl, apiUrl, user, token))
            .subscribe(
                {
                    // After login the user is fetched again by the parsed id, and the fetched copy
                    // is saved before main opens.
                    subscriptions += usersDataSource.getUser(user.id).subscribe(
                        { user ->
                            authDataSource.saveUser(user)
                            view.goToMain()
                        },
                        { Timber.e(it) }
                    )
                },
                { Timber.e(it) }
            )
    }

    fun handleIntentWithoutData() {
        view.goToLogin()
    }

    private fun goToNext() {
        when {
            // true skips onboarding and opens main directly.
            OnboardingPresenter.checkIfNoFeatures() -> view.goToMain()
            else -> view.goToOnboarding()
        }
    }

    /**
     * Returns true when the payload yields a message type, after starting the read call whose end
     * navigates to the push navigator built for that type.
     */
    private fun processedPush(): Boolean {
        val type = AbstractPushNavigator.getGcmMessageType(notificationData)
        Timber.d("processedPush:: type = $type")
        return if (type != null) {
            val processor = PushNavigatorFactory.create(type)
            // doAfterTerminate runs after success or error, so navigation happens even if marking
            // as read fails.
            subscriptions += readNotification.execute(ReadNotification.Params(convertNotificationDataToNotification()))
                .observeOn(uiScheduler)
                .doAfterTerminate { view.goToProcessNotification(processor, notificationData!!) }
                .subscribe({ }, { Timber.e(it) })
            true
        } else false
    }

    /**
     * A missing or non-numeric "notification_id" gives id 0, a missing "text" an empty text, and a
     * missing or non-numeric "recipient_id" none; "url" may be missing. The date is the time of
     * reading, not the push time.
     */
    private fun convertNotificationDataToNotification() = notificationData?.let {
        Notification(
            id = it["notification_id"]?.toLongOrNull() ?: 0L,
            date = LocalDateTime.now(),
            read = false,
            text = it["text"] ?: "",
            link = it["url"],
            null,
            type = AbstractPushNavigator.getGcmMessageType(notificationData)!!,
            recipientId = it["recipient_id"]?.toLongOrNull()
        )
    }!!

    /**
     * Each path in the presenter ends in one of these navigation calls.
     */
    interface View {
        fun goToOnboarding()

        fun goToEmailLogin()

        fun goToCompanionLogin()

        fun goToLogin()

        fun goToMain()

        fun goToProcessNotification(navigator: AbstractPushNavigator, notificationData: Map<String, String>)
    }
}
