/*
 * Drives a user profile screen through its View: the header, follow state and actions, the QR link
 * and chat opening. start only fetches the current user into myUser. The profile itself arrives
 * through onUserInfoLoaded, which must run before openQR, openChat or changeFollowState, since
 * they read the lateinit user. Rx results are observed on uiScheduler and kept in the inherited
 * subscriptions.
 */
package ru.brivavia.profile.user

import io.reactivex.Scheduler

import java.net.URLEncoder

import ru.brivavia.auth.AuthDataSource
import ru.brivavia.auth.GetMyUser
import ru.brivavia.base.SubscriptionsPresenter
import ru.brivavia.data.network.NetworkSettings
import ru.brivavia.publications.FollowUser
import ru.brivavia.users.User
import ru.brivavia.utils.rx.UiThread

import timber.log.Timber

class UserProfilePresenter(private val view: View,
                           private val getMyUser: GetMyUser,
                           private val followUser: FollowUser,
                           private val authDataSource: AuthDataSource,
                           private val networkSettings: NetworkSettings,
                           @UiThread private val uiScheduler: Scheduler,
                           private val userId: Long) : SubscriptionsPresenter() {
    
    /**
     * Read once at construction and compared with the loaded user's id to decide whether follow
     * actions are shown.
     */
    var selfUserId: Long = authDataSource.myUserId()
    lateinit var user: User
    lateinit var myUser: User
    internal lateinit var userName: String
        private set
    
    var isFollowing:Boolean? = null
        /**
         * The setter reads user.id, so assigning before user is set throws
         * UninitializedPropertyAccessException. For another user with a null value, the view is
         * left unchanged.
         */
        private set(value) {
            field = value
            if (user.id != selfUserId){
                Timber.i("This user is not me")
                isFollowing?.let {
                    view.showActions()
                    view.changeFollowState(it)
                    view.showActionReward()
                }
            }else{
                view.hideActions()
            }

        }
    
    /**
     * Set while a follow request is in flight, so repeated taps cannot start overlapping requests.
     */
    private var blockFollowingChange = false
    
    internal fun onUserInfoLoaded(user: User) {
        userName = user.fullName
        this.user = user
        
        
        // Must come after this.user is assigned, because the isFollowing setter reads user.id.
        isFollowing = user.isFollowedByCurrentUser
        
        /* Отображение информации о пользователе */
        view.fillUserHeader(user)
    }
    
    fun openQR(){
        // The alias is URL-encoded as UTF-8, so a space in it becomes "+".
        var url = "${networkSettings.baseUrl}/People/${URLEncoder.encode(user.mainAlias, "utf-8")}"
        // If the base URL carries no scheme, https is prepended.
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            url = "https://$url"
        }
        Timber.i("Url: $url")
        view.openQR(url)
    }
    
    fun openChat() {
        // A null apiUrl selects the external chat; otherwise the in-app chat opens for the loaded
        // user.
        if (networkSettings.apiUrl == null) {
            view.openOuterChat()
        } else {
            view.openInnerChat(user)
        }
    }
    
    fun changeFollowState() {
        // Ignored while a request runs or before the follow state is known.
        if (!blockFollowingChange && isFollowing != null) {
            blockFollowingChange = true
            // Sends the negation of the current state. doAfterTerminate clears the block after
            // both success and error.
            subscriptions += followUser
                    .execute(FollowUser.Params(userId, !(isFollowing!!)))
                    .observeOn(uiScheduler)
                    .doAfterTerminate { blockFollowingChange = false }
                    .subscribe({
                        // The local state flips only on success, so a failed request leaves it as
                        // it was.
                        isFollowing = !isFollowing!!
                        view.changeFollowState(isFollowing!!)
                    }, this::processError)
        }
    }
    
    override fun start() {
        fetchMyUser()
    }
    
    /* Получение информации о себе */
    private fun fetchMyUser() {
        // Called with null params; the result is only stored in myUser.
        subscriptions += getMyUser.execute(null)
                .observeOn(uiScheduler)
                .subscribe({
                    myUser = it
                }, this::processError)
    }
    
    fun processError(error: Throwable) {
        // The message may be null and is passed through unchanged.
        view.showError(error.message)
    }
    
    interface View {
        fun fillUserHeader(user: User)
        fun openQR(text: String)
        fun openInnerChat(user: User)
        fun openOuterChat()
        fun changeFollowState(isFollowing: Boolean)
        fun hideActions()
        fun showActions()
        fun showActionReward()
        fun showError(message: String?)
    }
}
