/*
 * Registers this device's Firebase token with the backend for push notifications and stores
 * whether that worked. registerDeviceIfNeed reads the stored registered flag and the login state
 * together. It then calls registerDevice, which obtains a token. registerDeviceWithToken checks
 * login again and calls the register use case, and setDeviceRegisteredStatus stores the outcome.
 */
package ru.brivavia.firebase

import com.google.firebase.iid.FirebaseInstanceId

import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers

import ru.brivavia.auth.CheckUserLoggedIn
import ru.brivavia.base.SubscriptionsPresenter
import ru.brivavia.data.notifications.IsDeviceRegisteredForPushNotification
import ru.brivavia.data.notifications.RegisterDeviceForPushNotification
import ru.brivavia.data.notifications.SetDeviceRegisteredStatusForPushNotification

import timber.log.Timber

class CloudMessagingPresenter(
  private val isUserLoggedIn: CheckUserLoggedIn,
  private val registerDeviceForPushNotification: RegisterDeviceForPushNotification,
  private val isDeviceRegisteredForPushNotification: IsDeviceRegisteredForPushNotification,
  private val setDeviceRegisteredStatusForPushNotification: SetDeviceRegisteredStatusForPushNotification
) : SubscriptionsPresenter() {

  fun registerDeviceIfNeed() {
    subscriptions += Single.zip(
      isDeviceRegisteredForPushNotification.execute(null),
      isUserLoggedIn.execute(null),
      BiFunction<Boolean, Boolean, Pair<Boolean, Boolean>> { registered, user -> registered to user}
    )
      .observeOn(Schedulers.io())
      .subscribe(
        {
          // Registration happens only when the device is not registered and a user is logged in.
          // For example, registered false with user true calls registerDevice, while registered
          // true or user false only logs.
          val registerRequired = !it.first
          if (registerRequired && it.second) {
            registerDevice()
          }
          Timber.i("Register required - $registerRequired")
          Timber.i("User available - ${it.second}")
        },
        { Timber.e(it) }
      )
  }

  fun registerDevice(token: String? = null) {
    // A given token is used at once. With null, the current token is fetched from
    // FirebaseInstanceId, and registration runs in its success listener.
    token
      ?.let { registerDeviceWithToken(token) }
      ?: FirebaseInstanceId.getInstance().instanceId.addOnSuccessListener {
        registerDeviceWithToken(it.token)
      }
  }

  private fun registerDeviceWithToken(deviceToken: String) {
    Timber.i("Trying to register Firebase token: $deviceToken")

    // Login is checked here too, because registerDevice can be called directly with a token. When
    // the result is false, nothing is sent.
    subscriptions += isUserLoggedIn.execute(null)
      .observeOn(Schedulers.io())
      .subscribe(
        {
          if (it) {
            registerDeviceForPushNotification.execute(deviceToken)
              .observeOn(Schedulers.io())
              .subscribe(
                {
                  Timber.i("Firebase token was registered")
                  // Storing true stops later registerDeviceIfNeed calls from registering again,
                  // while storing false on failure lets them retry.
                  setDeviceRegisteredStatus(true)
                },
                {
                  Timber.e(it)
                  setDeviceRegisteredStatus(false)
                }
              )
          }
        },
        { Timber.e(it) }
      )
  }

  override fun start() {}

  private fun setDeviceRegisteredStatus(isRegistered: Boolean) {
    subscriptions += setDeviceRegisteredStatusForPushNotification.execute(isRegistered)
      .subscribe(
        {},
        { Timber.e(it) }
      )
  }
}
