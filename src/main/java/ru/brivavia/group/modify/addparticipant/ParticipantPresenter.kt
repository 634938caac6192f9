/*
 * Tracks which users are picked as participants and feeds pages or search results of candidate
 * users to the view. The constructor copies the starting participants twice: one copy stays fixed
 * while updateParticipantStatus changes the other, and getAddedParticipants and
 * getRemovedParticipants compare the two by user id. start fetches the own user first, then
 * loadUsers pages through users, and both loading paths pass results through filterUsers before
 * delivering them on uiScheduler.
 */
package ru.brivavia.group.modify.addparticipant

import io.reactivex.Scheduler
import ru.brivavia.auth.GetMyUser
import ru.brivavia.base.SubscriptionsPresenter
import ru.brivavia.data.users.AutocompleteUsersUseCase
import ru.brivavia.data.users.LoadUsersUseCase
import ru.brivavia.users.User
import ru.brivavia.utils.rx.UiThread
import ru.brivavia.utils.toViewModel
import timber.log.Timber

class ParticipantPresenter(
        private val view: View,
        internal val needCheckInitial: Boolean,
        initialParticipants: ArrayList<UserViewModel>?,
        initialParticipantsComplex: ArrayList<User>?,
        private val getMyUser: GetMyUser,
        private val loadUsersUseCase: LoadUsersUseCase,
        private val autocompleteUsersUseCase: AutocompleteUsersUseCase,
        @UiThread private val uiScheduler: Scheduler
) : SubscriptionsPresenter() {
    // In complex mode the participant lists hold User objects instead of UserViewModel
    val isComplex: Boolean
    private var curPage: Int = 1;
    private var myUserId: Long = -1;

    private var initialParticipants: ArrayList<Any>
    private var curParticipants: ArrayList<Any>

    init {
        isComplex = initialParticipantsComplex != null;
        // Only one source list is used: the complex list when it is non-null, otherwise the plain
        // list, which must then be non-null or the !! throws.
        this.initialParticipants = if (!isComplex)
            ArrayList<Any>(initialParticipants!!)
        else
            ArrayList<Any>(initialParticipantsComplex!!)
        this.curParticipants = if (!isComplex)
            ArrayList<Any>(initialParticipants!!)
        else
            ArrayList<Any>(initialParticipantsComplex!!)
    }

    /**
     * Matches by id only, so a User and a UserViewModel with the same id count as the same person;
     * any element that is not a User is cast to UserViewModel.
     */
    private fun isListContainsUser(list: ArrayList<Any>, user: Any): Boolean {
        if (user is User) {
            list.find { if (it is User) it.id == user.id else (it as UserViewModel).id == user.id }?.let {
                return true
            }
        } else {
            val userViewModel = user as UserViewModel
            list.find { if (it is User) it.id == userViewModel.id else (it as UserViewModel).id == userViewModel.id }?.let {
                return true
            }
        }
        return false
    }

    /**
     * Returns entries whose id is in the current list but not the starting one: with starting ids
     * 1, 2 and current ids 2, 3 this returns the entry for 3, and getRemovedParticipants returns
     * the entry for 1.
     */
    fun getAddedParticipants() = ArrayList<Any>().apply {
        curParticipants.filter {
            isListContainsUser(initialParticipants, it) == false;
        }.forEach {
            add(it);
        }
    }

    fun getRemovedParticipants() = ArrayList<Any>().apply {
        initialParticipants.filter {
            isListContainsUser(curParticipants, it) == false
        }.forEach {
            add(it);
        }
    }

    /**
     * The first page is loaded once the own user request has finished.
     */
    override fun start() {
        getMyUser();
    }

    fun loadUsers(offset: Int = 0) {
        // Only zero versus non-zero matters: zero restarts at page 1 and any other value advances
        // one page, so loadUsers() then loadUsers(20) requests pages 1 and 2.
        if (offset == 0) {
            curPage = START_PAGE;
        } else {
            curPage++;
        }
        subscriptions += loadUsersUseCase
                .execute(curPage)
                .map { it.data }
                .map(::filterUsers)
                .observeOn(uiScheduler)
                .subscribe({
                    view.onUsersLoaded(it.map(User::toViewModel))
                }, {
                    Timber.e(it)
                    view.showError(it.message)
                })
    }

    fun updateParticipantStatus(userViewModel: UserViewModel, isParticipant: Boolean) {
        if (isParticipant) {
            // Stores a UserViewModel even in complex mode, so the list can mix both types; adding
            // does not check for duplicates, while removal drops every entry with that id.
            curParticipants.add(userViewModel);
        } else {
            curParticipants.removeAll { if (it is User) it.id == userViewModel.id else (it as UserViewModel).id == userViewModel.id };
        }
    }

    fun autocompleteUsers(searchText: String?) {
        subscriptions += autocompleteUsersUseCase
                .execute(searchText)
                .map(::filterUsers)
                .observeOn(uiScheduler)
                .subscribe({
                    view.onUsersLoaded(it.map(User::toViewModel))
                }, {
                    Timber.e(it)
                    view.showError(it.message)
                })
    }

    /**
     * With needCheckInitial, only the own user is hidden; otherwise users already in the starting
     * list are hidden and the own user is not.
     */
    private fun filterUsers(users: List<User>) = if (needCheckInitial)
        users.filter { it.id != myUserId }
    else
        users.filter { !isListContainsUser(initialParticipants, it) }

    private fun getMyUser() {
        // Errors leave myUserId at -1; the first page is loaded either way.
        subscriptions.add(getMyUser.execute(null)
                .observeOn(uiScheduler)
                .subscribe({
                    myUserId = it.id;
                    loadUsers()
                }, {
                    loadUsers()
                }))
    }


    interface View {
        fun showError(text: String?)
        fun onUsersLoaded(users: List<UserViewModel>)
    }

    companion object {
        private const val START_PAGE = 1;
    }
}
