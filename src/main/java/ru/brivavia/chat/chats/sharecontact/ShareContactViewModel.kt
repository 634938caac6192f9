/*
 * Supplies the share-contact screen with users to pick from. Creating the ViewModel reads the
 * current user's id and immediately loads users. loadUsers and searchUsers both drop the current
 * user, map each User to a UserViewModel and post the list as an event on onUsersLoaded, so the
 * observer shows whichever result arrives last. Errors from either path are logged and their
 * message is posted to showError. Each Rx subscription is added to subscriptions, and
 * onContactClick only records the pick in selectedContact.
 */
package ru.brivavia.chat.chats.sharecontact

import android.app.Application

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle

import com.amplitude.api.Amplitude

import io.reactivex.android.schedulers.AndroidSchedulers

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import ru.brivavia.base.extensions.Event
import ru.brivavia.base.extensions.postEvent
import ru.brivavia.data.users.LoadUsersUseCase
import ru.brivavia.data.users.SearchUsersUseCase
import ru.brivavia.domain.auth.LocalConfigDataSource
import ru.brivavia.domain.users.User
import ru.brivavia.group.modify.addparticipant.UserViewModel
import ru.brivavia.main.BaseViewModel
import ru.brivavia.utils.toViewModel

import timber.log.Timber

@HiltViewModel
class ShareContactViewModel @Inject constructor(
    private val localDataSource: LocalConfigDataSource,
    private val loadUsersUseCase: LoadUsersUseCase,
    private val searchUsersUseCase: SearchUsersUseCase,
    savedStateHandle: SavedStateHandle,
    application: Application
) : BaseViewModel(application) {
    private var nextPage: String = ""
    private var myUserId: Long = -1L
    val onUsersLoaded = MutableLiveData<Event<List<UserViewModel>>>()
    var selectedContact: UserViewModel? = null

    companion object {
        private const val START_PAGE = 1
    }

    init {
        // This must run before loadUsers so that filterUsers compares against the real id rather
        // than the -1 default.
        myUserId = localDataSource.getMyUser().id

        loadUsers()
    }

    /**
     * Matches by id across a mixed list of User and UserViewModel elements, whichever type the
     * probe is. An element of any other type makes the cast throw.
     */
    private fun isListContainsUser(list: ArrayList<Any>, user: Any): Boolean {
        if (user is User) {
            return list.find { if (it is User) it.id == user.id else (it as UserViewModel).id == user.id } != null
        } else {
            user as UserViewModel
            return list.find { if (it is User) it.id == user.id else (it as UserViewModel).id == user.id } != null
        }
    }

    fun loadUsers(offset: Int = 0) {
        val disposable = loadUsersUseCase.execute(LoadUsersUseCase.Params(true)).map {
            return@map it
        }
            .map { filterUsers(it) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ successUsers ->
                val map = successUsers.map { it.toViewModel() }
                postEvent(onUsersLoaded, map)
            },
                { e ->
                    Timber.e(e)
                    postEvent(showError, e.message)
                })
        subscriptions += disposable
    }

    fun onContactClick(userViewModel: UserViewModel) {
        Amplitude.getInstance()
            .logEvent("AddParticipant: clicked on item")
        selectedContact = userViewModel
    }

    fun searchUsers(searchText: String?) {
        // A null query is sent as an empty string.
        val disposable = searchUsersUseCase.execute(SearchUsersUseCase.Params(searchText.orEmpty(), true))
            .map { filterUsers(it) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ successUsers ->
                val map = successUsers.map {
                    Timber.d("Log: search " + it.fullName + " - " + it)
                    it.toViewModel()
                }
                postEvent(onUsersLoaded, map)
            },
                { e ->
                    Timber.e(e)
                    postEvent(showError, e.message)
                })
        subscriptions += disposable
    }

    // Excludes the current user from the list
    private fun filterUsers(users: List<User>) = users.filter {
        // For example, with myUserId 5 and users with ids 3, 5 and 8, only 3 and 8 are kept.
        it.id != myUserId
    }
}
