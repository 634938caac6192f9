/*
 * Loads one user's profile and drives the profile screen through one-shot LiveData events. The
 * profile may be the signed-in user, taken from local config, or another user, fetched by id. The
 * id comes from saved state at construction or from a VIEW intent. getMyUser picks the source,
 * onUserInfoLoaded stores the user and posts header and follow state, and loadSubscribersOfUser
 * posts the info block and followers. Every Rx call is added to subscriptions and observed on the
 * main thread, so the fields and events are only touched there. The wallet balance is loaded only
 * after onMenuLoaded.
 */
package ru.brivavia.user.profile

import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import io.reactivex.android.schedulers.AndroidSchedulers
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import ru.brivavia.R
import ru.brivavia.base.extensions.Event
import ru.brivavia.base.extensions.postEvent
import ru.brivavia.domain.auth.LocalConfigDataSource
import ru.brivavia.domain.currency.CurrencyDataSource
import ru.brivavia.domain.messenger.MessengerDataSource
import ru.brivavia.domain.publications.FollowUser
import ru.brivavia.domain.publications.PublicationsDataSource
import ru.brivavia.domain.users.StateDataSource
import ru.brivavia.domain.users.User
import ru.brivavia.domain.users.UserState
import ru.brivavia.domain.users.UsersDataSource
import ru.brivavia.group.modify.addparticipant.UserViewModel
import ru.brivavia.main.BaseViewModel
import ru.brivavia.main.contacts.GetFollowersUseCase
import ru.brivavia.user.profile.delegates.UserInfo
import timber.log.Timber

@HiltViewModel
class UserProfileViewModel @Inject constructor(
        private val followUser: FollowUser,
        private val localConfigDataSource: LocalConfigDataSource,
        private val usersDataSource: UsersDataSource,
        private val getFollowersUseCase: GetFollowersUseCase,
        private val stateDataSource: StateDataSource,
        private val currencyDataSource: CurrencyDataSource,
        private val publicationsDataSource: PublicationsDataSource,
        private val messengerRepository: MessengerDataSource,
        savedStateHandle: SavedStateHandle,
        application: Application,
) : BaseViewModel(application) {

    var showMyPublications = true

    private var previousPage: String? = null
    private var nextPage: String? = null
    private var firstPage: String? = null

    /**
     * Set before a follow or unfollow request and cleared in doAfterTerminate, so repeated taps
     * return early while a request runs. Follow and unfollow share this flag, so neither can start
     * while the other is pending.
     */
    private var blockFollowingChange = false
    private var isFollowing = false
    /**
     * Derived in getCurrentBalance from whether the offline state's features contain "wallets". It
     * is false when the state or its features are null.
     */
    var showMyCurrency = false

    /**
     * Read once at construction, whereas isCurrentUser reads myUserId again on each call.
     */
    val selfUserId = localConfigDataSource.myUserId()

    fun isFollowing()  = isFollowing

    /**
     * Reads the user field, so callers must assign user first. For another user, the actions are
     * shown with the current active flag; for the signed-in user, they are hidden.
     */
    private fun setFollowing(value: Boolean) {
        isFollowing = value
        postEvent(changeFollowState, value)

        if (user?.id != selfUserId) {
            Timber.i("This user is not me")
            postEvent(showActions, isUserActive())
        } else {
            postEvent(hideActions, true)
        }
    }

    /**
     * Null until the first successful load. isUserActive, openChat and openQR depend on it.
     */
    var user: User? = null
    val fillUserHeader = MutableLiveData<Event<User>>()
    val openInnerChat = MutableLiveData<Event<User>>()
    val openOuterChat = MutableLiveData<Event<Pair<User, String>>>()
    val openQR = MutableLiveData<Event<String>>()

    val showActions = MutableLiveData<Event<Boolean>>()
    val hideActions = MutableLiveData<Event<Boolean>>()
    val changeFollowState = MutableLiveData<Event<Boolean>>()
    val setUserActive = MutableLiveData<Event<Boolean>>()

    val showUserInfo = MutableLiveData<Event<UserInfo>>()
    val showSubscribers = MutableLiveData<Event<List<UserViewModel>>>()

    val showToast = MutableLiveData<Event<Int>>()
    val showCurrency = MutableLiveData<Event<Pair<Bitmap, String>>>()
    val hideCurrency = MutableLiveData<Event<Boolean>>()
    val startActivity = MutableLiveData<Event<Intent>>()
    /**
     * Stays 0 unless saved state or a VIEW intent supplies an id. All server calls use this id,
     * not user.id.
     */
    var userId = 0L
    val showMenu = MutableLiveData<Event<Boolean>>()

    /**
     * Placed after every LiveData field is initialised, because getMyUser posts events right away.
     * Moved above them, it would post to fields that are still null.
     */
    init {
        savedStateHandle.getLiveData<Long>("extra.EXTRA_USER_ID").value?.let {
            userId = it
            Timber.d("Log: UserProfile userId = $userId")
        }
        getMyUser(true)
    }

    /**
     * Assigns user before setFollowing and isUserActive, which both read it. A null
     * isFollowedByCurrentUser counts as not following.
     */
    private fun onUserInfoLoaded(user: User) {
        this.user = user
        setFollowing(user.isFollowedByCurrentUser ?: false)
        Timber.d("Log: onUserInfoLoaded isFollowing $isFollowing user = ${user.fullName}")
        postEvent(fillUserHeader, user)
        postEvent(setUserActive, isUserActive())
    }

    fun getIdFromActionViewIntent(intent: Intent) {
        if (Intent.ACTION_VIEW == intent.action) {
            val data = intent.data
            // Drops the leading "/" from the path, so "/42" gives 42. An empty or non-numeric
            // path, such as one with more segments, is ignored.
            data?.encodedPath?.drop(1)?.toLongOrNull()?.let { id ->
                userId = id
                // Reloads for the new id, passing clearData true down to the followers request.
                getMyUser(true)
            }
        }
    }

    /**
     * Updates the server first. The local copy is stored only when both icon and text are
     * non-null, so clearing either one leaves the stored status unchanged. Failures are only
     * logged.
     */
    fun updateStatus(icon: String?, text: String?) {
        subscriptions.plusAssign(
             usersDataSource.updatePresenceStatus(selfUserId, icon, text)
                     .observeOn(AndroidSchedulers.mainThread())
                     .subscribe(
                             {
                                 Timber.d("Log: updateStatus SUCESS")

                                 if (icon != null && text != null) {
                                     localConfigDataSource.updateUserStatus(icon, text)
                                 }
                             },
                             {
                                 Timber.e(it)
                             })
        )
    }

    private fun getCurrentBalance(userState: UserState?) {
        // For example, features ["wallets", "chat"] gives true, while a null state or null
        // features gives false.
        showMyCurrency = userState?.let {  state -> state.features?.let { it.contains("wallets") } ?: false } ?: false
        Timber.d("Log: getCurrentBalance $showMyCurrency")
        subscriptions.plusAssign(
              currencyDataSource.getWalletState()
                      .observeOn(AndroidSchedulers.mainThread())
                      .subscribe(
                              { walletState ->
                                  postEvent(showCurrency, Pair(walletState.iconBitmap, walletState.balance))
                              },
                              { Timber.e(it) })
        )
    }

    /**
     * The log shows the last posted balance, or null before any was posted. The balance itself is
     * requested through getState and then getCurrentBalance.
     */
    fun onMenuLoaded() {
        Timber.d("Log: onMenuLoaded getCurrentBalance ${showCurrency.value?.data?.second}")
        getState()
    }

    @Throws(UnsupportedEncodingException::class)
    fun openQR() {
        // The alias is URL-encoded as UTF-8 before it joins the path.
        var url = """${localConfigDataSource.baseCoreUrl}/People/${URLEncoder.encode(user?.mainAlias, "utf-8")}"""
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            url = "https://$url"
        }
        Timber.i("Url: $url")
        postEvent(openQR, url)
    }

    fun openChat() {
        Log.i("chatn", "openChat called")
           // Does nothing while no user has been loaded.
           user?.let {
               Log.i("chatn", "openChat user: $it")
               postEvent(openInnerChat, it)
           }
    }

    fun followUser() {
        Timber.d("Log: FollowUser isFollowing = $isFollowing")
        // Ignores the call while another follow change is pending.
        if (blockFollowingChange) return
        blockFollowingChange = true
        subscriptions.plusAssign(
                 usersDataSource.followUser(userId)
                        .observeOn(AndroidSchedulers.mainThread())
                        .doAfterTerminate {
                            blockFollowingChange = false
                        }
                        .subscribe(
                                {
                                    // setFollowing already posts changeFollowState, so observers
                                    // receive the new value twice.
                                    setFollowing(true)
                                    postEvent(changeFollowState, isFollowing)
                                }, this::processError)
        )
    }

    fun unFollowUser() {
        Timber.d("Log: unFollowUser isFollowing =$isFollowing")
        if (blockFollowingChange) return
        blockFollowingChange = true
        subscriptions.plusAssign(
                 usersDataSource.unFollowUser(userId)
                        .observeOn(AndroidSchedulers.mainThread())
                        .doAfterTerminate { blockFollowingChange = false }
                        .subscribe(
                                {
                                    setFollowing(false)
                                    postEvent(changeFollowState, isFollowing)
                                }, this::processError)
        )
    }

    /**
     * Compares against the requested id rather than the loaded user, so it can be answered before
     * loading finishes.
     */
    fun isCurrentUser() : Boolean {
        return localConfigDataSource.myUserId() == userId
    }

    private fun getState() {

        subscriptions.plusAssign(
              stateDataSource.offlineState
                      .observeOn(AndroidSchedulers.mainThread())
                      .subscribe({ userState ->
                                     Timber.i("Offline state: $userState")
                                     // A null state is dropped, so no balance is requested.
                                     userState?.let {
                                         getCurrentBalance(userState)
                                     }
                      }, {
                          Timber.e(it)
                      })
        )
    }

    fun getMyUser(clearData: Boolean) {
        val user = localConfigDataSource.getMyUser()
        // For example, with local user 5, userId 5 uses the cached local user without fetching it,
        // while userId 7 fetches user 7 from the server.
        if (user.id != userId) {
            getUserInfo(clearData)
        } else {
            onUserInfoLoaded(user)
            loadSubscribersOfUser(user, clearData)
        }
    }

    private fun loadSubscribersOfUser(user: User, clearData: Boolean) {
        subscriptions.plusAssign(
              getFollowersUseCase.execute(GetFollowersUseCase.Params(user.id, clearData))
                      .observeOn(AndroidSchedulers.mainThread())
                      .subscribe(
                              {
                                  // The follower count defaults to 0 when missing, and only the
                                  // first subdivision's title is shown.
                                  val userInfo = UserInfo(
                                          user.profile.region,
                                          user.subdivisions?.firstOrNull()?.title,
                                          it, user.followersCount
                                          ?: 0, user.id == selfUserId)
                                  postEvent(showUserInfo, userInfo)
                                  // With an empty follower list, only showUserInfo is posted.
                                  if (userInfo.subscribers.isNotEmpty()) {
                                      postEvent(showSubscribers, userInfo.subscribers)
                                  }

                              },
                              { processError(it) })
        )
    }

    private fun getUserInfo(clearData: Boolean) {
        subscriptions.plusAssign(
              usersDataSource.getUser(userId)
                      .observeOn(AndroidSchedulers.mainThread())
                      .subscribe({
                          // onUserInfoLoaded assigns the same value again, so this line only sets
                          // it earlier.
                          user = it
                          Timber.d("Log: getUserInfo $it")
                          onUserInfoLoaded(it)
                          loadSubscribersOfUser(it, clearData)
                      }, {
                          // Posts the message just as processError does, but the follower request
                          // is never made.
                          postEvent(showError, it.message)
                      })
        )
    }

    fun processError(error: Throwable) {
        postEvent(showError, error.message)
    }

    fun isUserActive(): Boolean {
        // True only when a user is loaded, active and not marked blocked locally. The !! follows
        // the null check on the same main-thread call.
        return user != null && user!!.isActive && !localConfigDataSource.isUserBlocked(userId)
    }

    fun blockUser() {
        Timber.d("Log: blockUser userId =  $userId")
        subscriptions.plusAssign(
              publicationsDataSource.ignoreAllUserPublications(userId, true)
                      .observeOn(AndroidSchedulers.mainThread())
                      .subscribe({
                          postEvent(showToast, R.string.user_profile_ban_success)
                          // The local block is recorded only after the server accepts the ignore
                          // request, and the profile is then marked inactive.
                          localConfigDataSource.setUserBlock(userId)
                          postEvent(setUserActive, false)
                      }, {
                         processError(it)
                      })
        )
    }
}
