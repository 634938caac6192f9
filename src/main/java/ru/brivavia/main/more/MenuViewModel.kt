/*
 * Backs the menu screen: on creation it logs an Amplitude event and starts four Rx requests, plus
 * a synchronous read of the own user id. Their results reach the UI through Event-wrapped LiveData
 * fields and a few plain properties. Each disposable is added to subscriptions from BaseViewModel.
 * Failures are only logged with Timber, so a failed request simply posts nothing. updateUser and
 * openOnlineStore are separate public entry points after the initial load.
 */
package ru.brivavia.main.more

import android.app.Application

import androidx.lifecycle.MutableLiveData

import dagger.hilt.android.lifecycle.HiltViewModel

import com.amplitude.api.Amplitude

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import ru.brivavia.base.extensions.Event
import ru.brivavia.base.extensions.postEvent
import ru.brivavia.domain.app.AppDataSource
import ru.brivavia.domain.app.GetMenuOnlineStoreUrlUseCase
import ru.brivavia.domain.auth.LocalConfigDataSource
import ru.brivavia.domain.network.response.auth.ApplicationData
import ru.brivavia.domain.network.response.auth.GetOnlineStoreUrlUseCase
import ru.brivavia.domain.users.GetMyUser
import ru.brivavia.domain.users.User
import ru.brivavia.domain.users.UsersDataSource
import ru.brivavia.main.BaseViewModel
import ru.brivavia.utils.rx.UiThread

import timber.log.Timber

@HiltViewModel
class MenuViewModel @Inject constructor(
    private val getMyUser: GetMyUser,
    private val appDataSource: AppDataSource,
    private val localDataSource: LocalConfigDataSource,
    private val usersDataSource: UsersDataSource,
    private val getMenuOnlineStoreUrlUseCase: GetMenuOnlineStoreUrlUseCase,
    private val getOnlineStoreUrlUseCase: GetOnlineStoreUrlUseCase,
    @UiThread private val uiScheduler: Scheduler,
    application: Application
) : BaseViewModel(application) {

  /**
   * onMyUserLoaded receives the user both from the network load and from updateUser, which rereads
   * the copy saved in local config.
   */
  val onMyUserLoaded = MutableLiveData<Event<User>>()
  val showApp = MutableLiveData<Event<Boolean>>()
  val hideContentForTest = MutableLiveData<Event<Boolean>>()
  val mobileMenuData = MutableLiveData<Event<List<ApplicationData>>>()
  val goToOnlineStore = MutableLiveData<Event<ApplicationData>>()


  /**
   * url and code are set together from the marathon app just before showApp fires, so observers of
   * showApp can read both.
   */
  var url: String? = null
  var code: String? = null
  var agreementUrl: String? = null

  /**
   * Stays 0 until load reads it from local config.
   */
  var selfUserId: Long = 0


  init {
    Amplitude.getInstance().logEvent("Opened Menu")
    // When the configured base core URL is exactly this host, hideContentForTest is posted once
    // with true; any other value posts nothing.
    if (localDataSource.baseCoreUrl == "store.staging-host.example") postEvent(hideContentForTest, true)
    load()
  }


  fun load() {
    getMyProfile()
    // Read synchronously while the requests started around it are still running, so it holds
    // whatever id local config had at that moment.
    selfUserId = localDataSource.myUserId()
    getAgreements()
    getAppLink()
    getOnlineStoreUrl()
  }

  private fun getAgreements() {
    subscriptions += usersDataSource.getUsageAgreements()
            .subscribe({
              // Only the agreement URL is kept, and it is assigned on whatever thread the source
              // emits on, since no observeOn is applied here.
              agreementUrl = it.userAgreementUrl
            },
                    {
                      Timber.e(it)
                    })
  }

  private fun getMyProfile() {
    // The fetch runs on the io scheduler, and map saves the user locally before it reaches the UI
    // scheduler, so updateUser later returns this same saved user.
    subscriptions += getMyUser.execute(null)
            .subscribeOn(Schedulers.io())
            .map {
              localDataSource.saveUser(it)
              it
            }
            .observeOn(uiScheduler)
            .subscribe({
              postEvent(onMyUserLoaded, it)
            }, {
              Timber.e(it)
            })
  }

  private fun getAppLink() {
    subscriptions += appDataSource.getAppByAlias(MARATHON)
            .observeOn(uiScheduler)
            .subscribe({ app ->
              app?.let {
                code = app.code
                url = app.url
                postEvent(showApp, true)
              }

            }, {
              Timber.e(it)
            })
  }

  fun updateUser() {
    Timber.d("Log: updateUser")
    postEvent(onMyUserLoaded, localDataSource.getMyUser())
  }

  companion object {
    private const val I_SPRING_URL = "applications/26e8a3b2-dce9-4058-b2ec-aa1ec29e0b16"
    const val MARATHON = "marathon"
  }

  private fun getOnlineStoreUrl() {

    // distinctUntilChanged drops an emitted list equal to the one before it, so only changed menu
    // data reaches mobileMenuData.
    subscriptions += getMenuOnlineStoreUrlUseCase.execute(Unit)
      .observeOn(uiScheduler)
      .toObservable()
      .distinctUntilChanged()
      .subscribe(
        { appData ->
          Timber.d("getOnlineStore: appData: $appData")
          postEvent(mobileMenuData, appData)
        },
        { error ->
          Timber.e(error)
        },
      )
  }

  /**
   * Resolves the given url into ApplicationData and posts it to goToOnlineStore on the Android
   * main thread; on error only the message is logged and nothing is posted.
   */
  fun openOnlineStore(url: String) {
    subscriptions += getOnlineStoreUrlUseCase.execute(url)
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(
        { clientUri ->
          Timber.d("openOnlineStore: clientUri: $clientUri")
          postEvent(goToOnlineStore, clientUri)
        },
        { error ->
          Timber.e("openOnlineStore: error: ${error.message}")
        }
      )
  }
}
