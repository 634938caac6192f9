/*
 * Drives the contacts screen: it loads paged contacts, turns them into following or other list
 * models with section titles, toggles or removes follows and runs user autocomplete. reloadUsers
 * first fetches the current user, whose id refreshes the paginator and is kept to filter search
 * results; loadUsers then asks for further pages. Each subscription goes into the inherited
 * subscriptions, and results switch to the UI scheduler before they reach the view.
 */
package ru.brivavia.main.contacts

import androidx.collection.LongSparseArray
import io.reactivex.Scheduler
import ru.brivavia.auth.GetMyUser
import ru.brivavia.base.SubscriptionsPresenter
import ru.brivavia.data.users.AutocompleteUsersUseCase
import ru.brivavia.main.contacts.ContactsPaginator.State.FOLLOWING
import ru.brivavia.main.contacts.ContactsPaginator.State.OTHER
import ru.brivavia.publications.FollowUser
import ru.brivavia.users.User
import ru.brivavia.utils.rx.UiThread
import timber.log.Timber

class ContactsPresenter(private val view: View,
                        private val getMyUser: GetMyUser,
                        private val getContacts: ContactsPaginator,
                        private val followUser: FollowUser,
                        private val autocompleteUsersUseCase: AutocompleteUsersUseCase,
                        @UiThread private val uiScheduler: Scheduler)
    : SubscriptionsPresenter() {
    /**
     * Ids of users whose follow change is still in flight; only the presence of a key matters, not
     * its value.
     */
    private var followChangeBlocks = LongSparseArray<Boolean>()
    /**
     * Set by reloadUsers; until then searches compare against -1.
     */
    private var myUserId = -1L

    interface View {
        fun addFollowingTitle()
        fun addOtherTitle()

        fun addContacts(users: List<Any>)
        fun clear()
        fun showError(message: String?)

        fun onAutoCompleteUsersLoaded(searchText: String, users: List<User>)

        fun showLoadingDialog()
        fun dismissLoadingDialog()
        fun onUserDeletedFromFollowing(adapterPosition: Int)
        fun showDeleteUserFailAlert()

        fun changeOtherContactFollowingState(contact: OtherContactModel, adapterPosition: Int)
    }

    override fun start() {
        reloadUsers()
    }

    fun reloadUsers() {
        subscriptions.add(
                getMyUser.execute(null)
                        .flatMap { user ->
                            myUserId = user.id
                            getContacts.refresh(user.id)
                        }
                        .observeOn(uiScheduler)
                        .subscribe({ contacts ->
                            view.clear()
                            addTitleIfNeed(contacts.needAddFollowingsTitle, contacts.needAddOthersTitle)
                            addContactsToView(contacts)
                            // The first page ended the following phase, so the first page of other
                            // users is requested at once.
                            if (contacts.needLoadNext) {
                                loadUsers()
                            }
                        }, { e -> processError(e) })
        )
    }

    fun changeFollowingState(user: User, adapterPosition: Int) {
        // A second tap while a request for the same user is still running is ignored.
        if (followChangeBlocks.indexOfKey(user.id) >= 0) {
            return
        }

        followChangeBlocks.put(user.id, true)
        // The view is updated before the request is sent; the new state is the opposite of the
        // user's current flag.
        val newFollowingState = changeViewUserFollowingState(user, !user.isFollowedByCurrentUser, adapterPosition)
        subscriptions.add(followUser.execute(FollowUser.Params(user.id, newFollowingState))
                .observeOn(uiScheduler)
                .doAfterTerminate {
                    // Runs after success or error, so the user can be toggled again.
                    followChangeBlocks.removeChangeBlock(user.id)
                }
                .subscribe({ }, { e ->
                    Timber.e(e)
                    // On failure, puts back the previous state at the same position.
                    changeViewUserFollowingState(user, !newFollowingState, adapterPosition)
                })
        )
    }

    private fun changeViewUserFollowingState(user: User, needFollow: Boolean, adapterPosition: Int): Boolean {
        view.changeOtherContactFollowingState(OtherContactModel(user.copy(isFollowedByCurrentUser = needFollow)), adapterPosition)
        return needFollow
    }

    fun deleteUserFromFollowing(userId: Long, adapterPosition: Int) {
        // The dialog is dismissed in doAfterTerminate whether the request succeeds or fails.
        view.showLoadingDialog()
        subscriptions.add(
            followUser.execute(FollowUser.Params(userId, false))
                .observeOn(uiScheduler)
                .doAfterTerminate { view.dismissLoadingDialog() }
                .subscribe({
                    view.onUserDeletedFromFollowing(adapterPosition)
                }, {
                    view.showDeleteUserFailAlert()
                })
        )
    }

    fun searchUsers(searchText: String, onTerminate: () -> Unit) {
        subscriptions.add(
            autocompleteUsersUseCase.execute(searchText)
                .map { users -> users.filter { it.id != myUserId } }
                .observeOn(uiScheduler)
                .doAfterTerminate(onTerminate)
                .subscribe(
                    { users -> view.onAutoCompleteUsersLoaded(searchText, users) },
                    { error ->
                        Timber.e(error)
                    }
                )
        )
    }

    fun loadUsers() {
        subscriptions.add(getContacts
            .next()
            .observeOn(uiScheduler)
            .subscribe({ contacts ->
                addTitleIfNeed(contacts.needAddFollowingsTitle, contacts.needAddOthersTitle)
                addContactsToView(contacts)
            }, { e -> processError(e) })
        )
    }

    private fun addContactsToView(contacts: ContactsPaginator.PagedContacts) {
        when (contacts.state) {
            // The state picks the model type, so a FOLLOWING-labelled page that ended that phase
            // still maps to FollowingContactModel.
            FOLLOWING -> view.addContacts(contacts.users.map { FollowingContactModel(it) })
            OTHER -> view.addContacts(contacts.users.map { OtherContactModel(it) })
        }
    }

    private fun addTitleIfNeed(needAddFollowingsTitle: Boolean, needAddOthersTitle: Boolean) {
        if (needAddFollowingsTitle) {
            view.addFollowingTitle()
        }
        if (needAddOthersTitle) {
            view.addOtherTitle()
        }
    }

    private fun processError(error: Throwable) {
        view.showError(error.message)
    }

    /**
     * Removes the key only if it is present, using the key read back at its index.
     */
    private fun LongSparseArray<Boolean>.removeChangeBlock(key: Long) {
        val index = this.indexOfKey(key)
        if (index >= 0) {
            val idKey = keyAt(index)
            this.delete(idKey)
        }
    }

}
