/*
 * Decides where the app goes after the splash screen and sends each choice to the screen as a
 * one-shot Event in LiveData. Construction reads any notification extras and asks the backend
 * whether it is legacy. A non-legacy answer leads to the app update screen; a legacy answer or an
 * error goes on to checkIfUserLoggedIn. A logged-in user opens the pending push, or else renews
 * the token or downloads state before going to main. Other users are sent to Keycloak, email,
 * companion-messenger or phone login, and the Keycloak and companion results come back through
 * loginUser and handleIntentWithData.
 */
package ru.brivavia.splash

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.amplitude.api.Amplitude
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import java.net.UnknownHostException
import javax.inject.Inject
import org.threeten.bp.OffsetDateTime
import ru.brivavia.MainApp
import ru.brivavia.R
import ru.brivavia.base.extensions.Event
import ru.brivavia.base.extensions.postEvent
import ru.brivavia.domain.auth.AuthDataSource
import ru.brivavia.domain.auth.LocalConfigDataSource
import ru.brivavia.domain.auth.LoginByKeyLock
import ru.brivavia.domain.messenger.MessengerDataSource
import ru.brivavia.domain.notifications.Notification
import ru.brivavia.domain.notifications.ReadNotificationUseCase
import ru.brivavia.domain.users.StateDataSource
import ru.brivavia.domain.users.User
import ru.brivavia.domain.users.UsersDataSource
import ru.brivavia.firebase.helper.AbstractPushNavigator
import ru.brivavia.main.BaseViewModel
import ru.brivavia.utils.DeviceUtils
import ru.brivavia.utils.RemoteConfig
import timber.log.Timber

@HiltViewModel
class SplashViewModel @Inject constructor(
    private val authDataSource: AuthDataSource,
    private val usersDataSource: UsersDataSource,
    private val localConfigDataSource: LocalConfigDataSource,
    private val readNotification: ReadNotificationUseCase,
    private val stateDataSource: StateDataSource,
    private val messengerDataSource: MessengerDataSource,
    private val loginByKeyLock: LoginByKeyLock,
    private val uiScheduler: Scheduler,
    savedStateHandle: SavedStateHandle,
    application: Application
) : BaseViewModel(application) {

    /**
     * Set only by a successful checkKeycloak call; it stays null until then.
     */
    var keycloakUrl: String? = null
    /**
     * Read once, when the view model is built.
     */
    val baseUrl = localConfigDataSource.baseCoreUrl

    /**
     * Each of these LiveData fields carries an Event, so the screen acts on a posted value only
     * once. The payload is a package name, a URL, a message, the notification map, or simply true.
     */
    val goToCompanionLogin = MutableLiveData<Event<String>>()
    val goToPhoneLogin = MutableLiveData<Event<Boolean>>()
    val goToEmailLogin = MutableLiveData<Event<Boolean>>()
    val goToKeycloak = MutableLiveData<Event<String>>()
    val goToMain = MutableLiveData<Event<Boolean>>()
    val onLoginSuccess = MutableLiveData<Event<Boolean>>()
    val showLoginError = MutableLiveData<Event<String>>()
    val onKeylockLoginError = MutableLiveData<Event<String>>()
    val goToProcessNotification = MutableLiveData<Event<Map<String, String>>>()
    val goToUpdateApp = MutableLiveData<Event<Boolean>>()

    /**
     * Non-null whenever the launch extra was present, even if the map is empty, and processedPush
     * treats any non-null map as a push to open.
     */
    private var notificationData: Map<String, String>? = null

    init {
        (savedStateHandle.getLiveData<HashMap<String, String>>("ru.brivavia.EXTRA_NOTIFICATION_DATA").value as? Map<String, String>)?.let { data ->
            notificationData = data
            if (data.isNotEmpty())
                Amplitude.getInstance().logEvent("Splash: clicked on notification (from statusbar)")
        }

        // Routing starts as soon as the view model exists, so the screen must be observing the
        // events early enough to receive them.
        checkHeaderForAppUpdate()
    }

    private fun checkHeaderForAppUpdate() {
        subscriptions += stateDataSource.checkLegacyBackend()
            .observeOn(uiScheduler)
            .subscribe({ islegacyBackend ->
                Timber.d("isLegacyBackend $islegacyBackend")
                // True lets startup go on normally, false leads to the update screen, and an error
                // is handled like true.
                if (islegacyBackend) {
                    checkIfUserLoggedIn()
                } else {
                    postEvent(goToUpdateApp, true)
                }
            }, { error ->
                Timber.e("checkHeaderForAppUpdate: error: ${error.message}")
                checkIfUserLoggedIn()
            })
    }

    fun checkIfUserLoggedIn() {
        Timber.d("Log: checkIfUserLoggedIn myUserId=  ${localConfigDataSource.myUserId()}")

        when {
            // A saved login is checked before any brand-specific login flow.
            localConfigDataSource.isLoggedIn -> {
                if (!processedPush()) {
                    if (MainApp.isCherkisovo())
                        goToTokenUpdate()
                    else
                        goToNext()
                }
            }

            MainApp.isLeroymerlin() -> {
                // While the remote flag is on, only installs that verify as coming from the Play
                // Store reach Keycloak, and all others get email login; while the flag is off,
                // Keycloak is always tried.
                if (RemoteConfig.leroyStoreCheck()) {
                    if (DeviceUtils.verifyInstallFromPlayStore(appContext)) checkKeycloak() else postEvent(
                        goToEmailLogin,
                        true
                    )
                } else checkKeycloak()
            }

            MainApp.shouldOpenEmailLogin() -> {
                postEvent(goToEmailLogin, true)
            }

            else -> {
                checkIfMessengerInstalled()
            }
        }
    }

    private fun checkKeycloak() {
        Timber.d("Log: checkKeycloak--")
        val networkUrl = localConfigDataSource.baseCoreUrl
        Timber.d("Log: networkUrl = $networkUrl")
        subscriptions += authDataSource.getNetworkInfo(networkUrl)
            .observeOn(uiScheduler)
            .subscribe({ networkInfo ->
                keycloakUrl = networkInfo.network.keycloakUrl
                Timber.d("Log: getNetworkInfo leroyStoreCheck = ${RemoteConfig.leroyStoreCheck()} SUCCESS apiUrl = ${networkInfo.network.chatApiUrl} keycloakUrl = ${networkInfo.network.keycloakUrl}")
                // With no Keycloak URL, the user falls back to email login or the companion/phone
                // choice.
                keycloakUrl?.let {
                    postEvent(goToKeycloak, it)
                } ?: when {
                    MainApp.shouldOpenEmailLogin() -> postEvent(goToEmailLogin, true)
                    else -> checkIfMessengerInstalled()
                }
            }, { error ->
                Timber.e(error)
                when {
                    // Errors other than this case fall back to the email or companion/phone
                    // login.
                    MainApp.isLeroymerlin() && error is UnknownHostException
                    -> postEvent(
                        showLoginError,
                        appContext.getString(R.string.splash_error_vpn)
                    )
                    MainApp.shouldOpenEmailLogin() -> postEvent(goToEmailLogin, true)
                    else -> checkIfMessengerInstalled()
                }
            })
    }

    // Extracts the state and the code from the Keycloak redirect link
    fun loginUser(link: String?) {
        var stateUrl = link
        // For "x?state=abc&session_state=def&code=ghi", splitting on both delimiters gives ["x?",
        // "abc", "def&code=ghi"], so index 1 is "abc".
        if (stateUrl?.contains(AUTH_LINK_STATE) == true) {
            stateUrl = stateUrl.split(AUTH_LINK_STATE, AUTH_LINK_SESSION_STATE)[1]
        }

        var code = link
        if (code?.contains(AUTH_LINK_CODE) == true) {
            // For the same link, splitting on "&code=" leaves "ghi" at index 1. Any parameters
            // after the code would stay attached to it.
            code = code.split(AUTH_LINK_CODE)[1]
        }
        Timber.d("Log: getTempToken stateUrl = $stateUrl code = $code")

        // With a null link both values are null, so nothing happens.
        if (stateUrl != null && code != null) {
            subscriptions += loginByKeyLock.execute(LoginByKeyLock.Params(stateUrl, code))
                .observeOn(uiScheduler)
                .subscribe({
                    Timber.d("Log: getTempToken SUCCESS")
                    downloadState()
                }, {
                    Timber.e(it)
                    // An error without a message ends the callback and posts no event.
                    postEvent(onKeylockLoginError, it.message ?: return@subscribe)
                })
        }
    }

    private fun downloadState() {
        subscriptions += stateDataSource.downloadState()
            .observeOn(uiScheduler)
            .subscribe(
                {
                    // Login counts as successful whether or not the state download succeeds.
                    postEvent(onLoginSuccess, true)
                },
                {
                    postEvent(onLoginSuccess, true)
                }
            )
    }

    fun getFile(url: String): String {
        // Returns the text after the first "?fileId=" and before any second one, so "a?fileId=42"
        // gives "42".
        return url.split("?fileId=")[1]
    }


    private fun checkIfMessengerInstalled() {
        // The Boolean result decides between the companion messenger and phone login.
        if (messengerDataSource.getMessengerInstalledName()) {
            val companionPackage = messengerDataSource.getMessengerPackage()
            postEvent(goToCompanionLogin, companionPackage)
        } else {
            postEvent(goToPhoneLogin, true)
        }
    }

    fun handleIntentWithData(json: String, token: String, baseUrl: String, apiUrl: String?) {
        Timber.i("User: $json, url: $baseUrl, api: $apiUrl")
        val user = User.fromJson(json)

        // Companion login runs first, then the user is fetched by id and saved locally before
        // going to main. A failure at either step is only logged and posts no event.
        subscriptions += authDataSource.loginByCompanion(baseUrl, apiUrl, user, token)
            .subscribe({
                subscriptions += usersDataSource.getUser(user.id)
                    .subscribe({
                        localConfigDataSource.saveUser(it)
                        postEvent(goToMain, true)
                    }, {
                        Timber.e(it)
                    })
            }, {
                Timber.e(it)
            })
    }

    fun handleIntentWithoutData() {
        // Without companion data the flow falls back to phone login.
        postEvent(goToPhoneLogin, true)
    }

    private fun goToTokenUpdate() {
        // The token is renewed before the state download. doAfterTerminate sends the user to main
        // whether the chain completes or fails.
        subscriptions += authDataSource.renewToken()
            .andThen(stateDataSource.downloadState())
            .doAfterTerminate {
                postEvent(goToMain, true)
            }
            .subscribe({
            }, {
                Timber.e(it)
            })
    }

    private fun goToNext() {
        // Only a Leroy Merlin build that hits an unknown-host error stays on the splash screen
        // with the VPN message; every other outcome opens main.
        subscriptions += stateDataSource.downloadState()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { postEvent(goToMain, true) },
                { error ->
                    val e = error is UnknownHostException
                    Timber.e("Log: error UnknownHostException = $e - ${error.message}")

                    when {
                        MainApp.isLeroymerlin() && e
                        -> postEvent(showLoginError, appContext.getString(R.string.splash_error_vpn))
                        else -> postEvent(goToMain, true)
                    }
                }
            )
    }

    private fun processedPush(): Boolean {
        // Marks the notification read and, once that call ends in success or error, posts the data
        // for navigation. It returns true at once, so the caller skips normal routing.
        return notificationData?.let { data ->
            val params = ReadNotificationUseCase.Params(convertToNotification(data))
            subscriptions += readNotification.execute(params)
                .observeOn(uiScheduler)
                .doAfterTerminate {
                    postEvent(goToProcessNotification, data)
                }
                .subscribe(
                    {},
                    { Timber.e(it) }
                )
            true
        } ?: false
    }

    /**
     * A missing or non-numeric notification_id becomes 0, the timestamp is the current time, and
     * recipient_id is null when missing or non-numeric.
     */
    private fun convertToNotification(data: Map<String, String>) = Notification(
        data["notification_id"]?.toLongOrNull() ?: 0L,
        OffsetDateTime.now(),
        false,
        data["text"] ?: "",
        data["url"],
        null,
        "",
        AbstractPushNavigator.getPushType(data),
        data["recipient_id"]?.toLongOrNull(),
        null,
        null
    )

    companion object {
        // These are the query delimiters that loginUser uses to cut the state and code out of the
        // Keycloak redirect link.
        private const val AUTH_LINK_STATE: String = "state="
        private const val AUTH_LINK_SESSION_STATE: String = "&session_state="
        private const val AUTH_LINK_CODE: String = "&code="
    }
}
