/*
 * Keeps the loaded users and the ticked users in two plain lists and reports them to the screen as
 * events. Pages come from LoadUsersUseCase. Each user is checked against the excluded ids and the
 * users already loaded, given an avatar color, and has its tick restored from selectedUsers, so a
 * reload from the first page keeps the choice. A user status change on the global bus republishes
 * the current users unchanged.
 */
package ru.brivavia.chat.chats.select

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject
import ru.brivavia.base.extensions.ChatExtra
import ru.brivavia.base.extensions.Event
import ru.brivavia.base.extensions.postEvent
import ru.brivavia.chat.people.OnlineUsersHolder
import ru.brivavia.data.users.LoadUsersUseCase
import ru.brivavia.domain.auth.LocalConfigDataSource
import ru.brivavia.domain.messenger.ChatUser
import ru.brivavia.domain.users.UsersDataSource
import ru.brivavia.main.BaseViewModel
import ru.brivavia.utils.RxBus
import ru.brivavia.utils.helpers.ColorGenerator

/**
 * Picks the members of a group chat among the company's users, page by page: the signed-in user
 * and the users of "CHAT_USERS" (already members) are left out; a tap ticks or unticks a user.
 */
@HiltViewModel
class SelectGroupPeopleViewModel @Inject constructor(
    localConfigDataSource: LocalConfigDataSource,
    private val usersDataSource: UsersDataSource,
    private val loadUsersUseCase: LoadUsersUseCase,
    globalBus: RxBus<Any>,
    private val colorGenerator: ColorGenerator,
    savedStateHandle: SavedStateHandle,
    application: Application
) : BaseViewModel(application) {

    /**
     * Built once from the member strings in the saved state plus the signed-in user's id; members
     * 4 and 9 with own id 7 give {4, 9, 7}.
     */
    private val excludedIds: Set<Long> =
        savedStateHandle.get<List<String>>(ChatExtra.CHAT_USERS).orEmpty().map { ChatUser.fromString(it).id }.toSet() +
            localConfigDataSource.myUserId()

    val users = mutableListOf<ChatUser>()
    val selectedUsers = mutableListOf<ChatUser>()

    val onUsersLoaded = MutableLiveData<Event<List<ChatUser>>>()
    val onSelectionChanged = MutableLiveData<Event<List<ChatUser>>>()

    init {
        // Republishes the same users so the rows are redrawn after a status change.
        globalBus.observeEvents(OnlineUsersHolder.UserStatusUpdate::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { onUsersLoaded.postEvent(users.toList()) }
            .addTo(subscriptions)
        loadUsers(true)
    }

    fun loadUsers(clearData: Boolean) {
        // Only a reload from the first page shows the loading state.
        if (clearData) showLoading.postEvent(true)
        loadUsersUseCase.execute(LoadUsersUseCase.Params(clearData))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { showError(it) },
                onSuccess = { page ->
                    if (clearData) users.clear()
                    page.filter { it.id !in excludedIds && users.none { u -> u.id == it.id } }.forEach { user ->
                        users.add(user.toChatUser().also {
                            it.avatarColor = colorGenerator.getColor(it.id)
                            // A user who was ticked before a reload comes back ticked.
                            it.isSelected = selectedUsers.any { s -> s.id == it.id }
                        })
                    }
                    onUsersLoaded.postEvent(users.toList())
                    showContent.postEvent(true)
                }
            ).addTo(subscriptions)
    }

    fun onUserClick(user: ChatUser) {
        // Toggles by id: the user is ticked when not yet among the chosen, otherwise unticked.
        user.isSelected = selectedUsers.none { it.id == user.id }
        if (user.isSelected) selectedUsers.add(user) else selectedUsers.removeAll { it.id == user.id }
        // Keeps the entry in users in step when the tapped object is a different instance with the
        // same id.
        users.firstOrNull { it.id == user.id }?.isSelected = user.isSelected
        onSelectionChanged.postEvent(selectedUsers.toList())
    }
}
