/*
 * Backs the screen for starting a new chat: it loads users through LoadUsersUseCase, hides those
 * handed in as existing chat members, and publishes results, loading, errors and navigation as
 * one-shot LiveData events. The exclusion list is read once from SavedStateHandle before the first
 * load. After that, every load or search goes through subscribe, which filters results by user id.
 * A global bus listener asks the view to reload when a status update covers all users. All Rx
 * subscriptions are added to the base class's subscriptions.
 */
package ru.brivavia.chat.new_chat

import android.app.Application

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import ru.brivavia.base.extensions.Event
import ru.brivavia.base.extensions.postEvent
import ru.brivavia.chat.people.OnlineUsersHolder
import ru.brivavia.data.users.LoadUsersUseCase
import ru.brivavia.domain.auth.LocalConfigDataSource
import ru.brivavia.domain.messenger.ChatUser
import ru.brivavia.domain.users.User
import ru.brivavia.domain.users.UsersDataSource
import ru.brivavia.main.BaseViewModel
import ru.brivavia.utils.RxBus

import timber.log.Timber

@HiltViewModel
class NewChatViewModel @Inject constructor(
        val localDataSource: LocalConfigDataSource,
        val loadUsersUseCase: LoadUsersUseCase,
        val usersDataSource: UsersDataSource,
        val globalBus: RxBus<Any>,
        savedStateHandle: SavedStateHandle,
        application: Application
) : BaseViewModel(application) {
    val selfUserId: Long = localDataSource.myUserId()

    /**
     * Filled only in init. Any loaded user whose id matches an entry here is dropped from every
     * result list.
     */
    private var usersToExclude: MutableList<ChatUser> = mutableListOf()
    val goToChat = MutableLiveData<Event<User>>()
    /**
     * The Boolean is the clearData flag of the load that produced the list, so the view can tell a
     * fresh list from further data.
     */
    val onUsersLoaded = MutableLiveData<Event<Pair<Boolean, List<ChatUser>>>>()
    val updateUsers = MutableLiveData<Event<Boolean>>()

    init {
        // If "CHAT_USERS" holds no value, nothing is excluded. Otherwise each string is parsed
        // with ChatUser.fromString.
        savedStateHandle.getLiveData<List<String>>("CHAT_USERS").value?.let { data ->
            Timber.d("Log: NewChatViewModel usersToExclude = $data")
            usersToExclude.clear()
            data.map { usersToExclude.add(ChatUser.fromString(it)) }
        }

        // Only updates whose id equals ALL_USERS lead to an updateUsers event; updates for one
        // user are ignored here.
        globalBus.observeEvents(OnlineUsersHolder.UserStatusUpdate::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    if (it.id == OnlineUsersHolder.UserStatusUpdate.ALL_USERS) {
                        this@NewChatViewModel.updateUsers.postEvent(true)
                    }
                }
                .addTo(subscriptions)

        // Runs while the view model is being built. The view gets this result from the retained
        // LiveData value once it starts observing.
        loadUsers(true)
    }

    private fun refresh() {
        loadUsers(true)
    }

    fun searchUsers(query: String) {
        // An empty query goes back to the unfiltered list and replaces the current results.
        if (query.isEmpty()) {
            refresh()
        } else {
            // A search always passes clearData = true, so its results replace the list and do not
            // add to it.
            subscribe(true, loadUsersUseCase.execute(LoadUsersUseCase.Params(true, query)))
        }
    }

    /**
     * The same flag goes into the use case params and into subscribe, where it controls the
     * loading event and is returned in onUsersLoaded.
     */
    fun loadUsers(clearData: Boolean) {
        subscribe(clearData, loadUsersUseCase.execute(LoadUsersUseCase.Params(clearData)))
    }

    fun getUserById(id: Long) {
        usersDataSource.getUser(id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        {
                            Timber.d("Log: getUserById $it")
                            goToChat.postEvent(it)
                        },
                        {
                            Timber.e(it)
                            // A fallback text is used when the throwable carries no message.
                            showError.postEvent(it.message ?: "Something went wrong")
                        }
                )
                .addTo(subscriptions)
    }

    private fun subscribe(clearData: Boolean, execute: Single<List<User>>) {
        showLoading.postEvent(clearData)
        execute
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onError = {
                            showError.postEvent(it.message)
                        },
                        onSuccess = { users ->
                            Timber.d("Log: users = ${users.size}")
                            val newUsers = ArrayList<ChatUser>()
                            users.map {
                                // Compares ids only. For example, with excluded ids 3 and 7 and
                                // loaded ids 1, 3 and 5, users 1 and 5 are kept.
                                if (!usersToExclude.map { user -> user.id }.contains(it.id)) {
                                    val user = it.toChatUser()
                                    newUsers.add(user)
                                    Timber.d("Log: newUsers add ${user.fullName} avatarUrl = ${user.avatarUrl}")
                                }
                            }

                            Timber.d("Log: newUsers size ${newUsers.size}")
                            onUsersLoaded.postEvent(clearData to ArrayList(newUsers))
                            showContent.postEvent(true)
                        }
                ).addTo(subscriptions)
    }
}
