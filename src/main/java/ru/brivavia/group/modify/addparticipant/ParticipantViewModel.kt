/*
 * Backs a participant picker: it restores the current participants from saved state, loads or
 * searches users, and records which ones the user adds or removes. Init parses the saved
 * participant strings, reads the needCheckAuthor flag, posts the initial checked list and starts
 * the first load. Both loadUsers and autocompleteUsers pass their results through filterUsers
 * before switching to the main thread, then post view models to onUsersLoaded, with errors going
 * to showError. updateParticipantStatus keeps selectedParticipants and removedParticipants in step
 * as rows are toggled, and getAddedParticipants merges the selections with the starting
 * participants.
 */
package ru.brivavia.group.modify.addparticipant

import android.app.Application

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle

import io.reactivex.android.schedulers.AndroidSchedulers

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import ru.brivavia.base.extensions.Event
import ru.brivavia.base.extensions.postEvent
import ru.brivavia.data.users.LoadUsersUseCase
import ru.brivavia.data.users.SearchUsersUseCase
import ru.brivavia.domain.auth.LocalConfigDataSource
import ru.brivavia.domain.users.User
import ru.brivavia.main.BaseViewModel
import ru.brivavia.utils.toViewModel

import timber.log.Timber

@HiltViewModel
class ParticipantViewModel @Inject constructor(
    private val localDataSource: LocalConfigDataSource,
    private val loadUsersUseCase: LoadUsersUseCase,
    private val searchUsersUseCase: SearchUsersUseCase,
    savedStateHandle: SavedStateHandle,
    application: Application
) : BaseViewModel(application) {

    private var curPage = START_PAGE
    /**
     * Stays -1 until init reads the local user; filterUsers compares ids against it.
     */
    private var myUserId: Long = -1
    private var existedParticipants: MutableList<UserViewModel> = mutableListOf()

    var selectedParticipants: MutableList<UserViewModel> = mutableListOf()
    var removedParticipants: MutableList<UserViewModel> = mutableListOf()
    val onUsersLoaded = MutableLiveData<Event<List<UserViewModel>>>()
    val initRecyclerView = MutableLiveData<Event<ArrayList<UserViewModel>>>()

    var needCheckAuthor = false
    /**
     * Returns a fresh list with new selections first, then the starting participants;
     * updateParticipantStatus keeps an already existing participant out of selectedParticipants.
     */
    fun getAddedParticipants() = ArrayList(selectedParticipants + existedParticipants)

    init {
        // Each saved string is parsed with UserViewModel.fromString; the flag is read only when
        // the participant list is present, otherwise needCheckAuthor stays false.
        savedStateHandle.getLiveData<List<String>>("ru.brivavia.EXTRA_PARTICIPANTS")
            .value?.let { initialParticipants ->
                initialParticipants.map {
                    Timber.d("Log: initialParticipants = ${UserViewModel.fromString(it)}")
                    existedParticipants.add(UserViewModel.fromString(it))
                }
                savedStateHandle.getLiveData<Boolean>("ru.brivavia.EXTRA_NEED_CHECK_INITIAL")
                    .value?.let { isNeed ->
                        needCheckAuthor = isNeed
                    }
            }

        Timber.d("Log: init existedParticipants = ${existedParticipants.size}")
        // In needCheckAuthor mode the starting participants are shown as checked; otherwise the
        // view starts with nothing checked and filterUsers hides them instead.
        initRecyclerView.postEvent(
            ArrayList(if (needCheckAuthor) existedParticipants else listOf())
        )
        myUserId = localDataSource.getMyUser().id
        loadUsers(true)
    }

    private fun isListContainParticipant(
        list: List<UserViewModel>,
        curParticipant: UserViewModel
    ): Boolean = list.any {
        it.id == curParticipant.id
    }

    private fun isListContainsUser(
        list: List<UserViewModel>,
        curUser: User
    ): Boolean = list.any {
        it.id == curUser.id
    }

    fun loadUsers(
        firstLoad: Boolean,
        offset: Int = 0
    ) {
        // An offset of 0 resets the page to START_PAGE; any other offset moves it up by one, so
        // two calls with offset 20 after a reset give page 3.
        if (offset == 0) {
            curPage = START_PAGE
        } else {
            curPage++
        }
        subscriptions.plusAssign(
            loadUsersUseCase.execute(
                LoadUsersUseCase.Params(
                    firstLoad
                )
            )
                .map { users ->
                    filterUsers(users)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { users ->
                        Timber.d("Log: loadUsersUseCase SUCCESS =${users.size}")
                        onUsersLoaded.postEvent(
                            mutableListOf<UserViewModel>().apply {
                                // Drops starting participants by id even after filterUsers, which
                                // matters in needCheckAuthor mode, where filterUsers removes only
                                // the current user.
                                users.onEach { model ->
                                    if (!existedParticipants.any { it.id == model.id }) {
                                        add(model.toViewModel())
                                    }
                                }
                            }
                        )
                    },
                    {
                        Timber.e(it)
                        showError.postEvent(it.message)
                    }
                )
        )
    }

    fun updateParticipantStatus(
        userViewModel: UserViewModel,
        addParticipants: Boolean
    ) {
        Timber.d("Log: addParticipants = $addParticipants selectedParticipants = ${selectedParticipants.size} existedParticipants = ${existedParticipants.size}")

        if (addParticipants) {
            // Re-checking a user cancels a pending removal; a user who was already a participant
            // is taken out of selectedParticipants rather than added, so getAddedParticipants does
            // not list them twice.
            removedParticipants.removeAll { it.id == userViewModel.id }
            val isParticipantContains = isListContainParticipant(existedParticipants, userViewModel)
            if (existedParticipants.isEmpty() || !isParticipantContains) {
                Timber.d("Log: selectedParticipants add ${userViewModel.name}")
                selectedParticipants.add(userViewModel)
            } else if (isParticipantContains) {
                selectedParticipants.removeAll { it.id == userViewModel.id }
            }
        } else {
            // Unchecking records the user as removed and withdraws any new selection with the same
            // id.
            removedParticipants.add(userViewModel)
            selectedParticipants.removeAll { it.id == userViewModel.id }
        }
    }

    fun autocompleteUsers(searchText: String?) {
        subscriptions.plusAssign(
            searchUsersUseCase.execute(
                SearchUsersUseCase.Params(searchText.orEmpty(), true)
            )
                .map { users ->
                    filterUsers(users)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { users ->
                        onUsersLoaded.postEvent(users.map { it.toViewModel() })
                    },
                    {
                        Timber.e(it)
                        showError.postEvent(it.message)
                    }
                )
        )
    }

    private fun filterUsers(users: List<User>): List<User> {
        return if (needCheckAuthor) {
            users.filter { it.id != myUserId }
        } else {
            // Without needCheckAuthor, anyone whose id is already among the starting participants
            // is hidden; the check runs against a copy of the list.
            users.filter { !isListContainsUser(ArrayList(existedParticipants), it) }
        }
    }

    companion object {
        private const val START_PAGE = 1
    }
}
