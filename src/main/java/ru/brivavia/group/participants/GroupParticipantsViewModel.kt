/*
 * Serves a group's participant screen: reads the group id and admin ids from saved state, pages
 * participants through GetGroupParticipants, and lets the view follow users, add or remove
 * participants and grant or revoke admin rights through GroupsDataSource. Results reach the view
 * as one-shot Events on LiveData. Each Rx chain is added to the inherited subscriptions and
 * observed on uiScheduler. groupAdminsId is shared state: it is seeded at init, changed by admin
 * toggles, and read when each page is mapped. Without a group id the view is told to show search,
 * and loadGroupParticipants, which force-unwraps groupId, must not run.
 */
package ru.brivavia.group.participants

import android.app.Application

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle

import com.amplitude.api.Amplitude

import io.reactivex.Scheduler

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import ru.brivavia.R
import ru.brivavia.base.extensions.Event
import ru.brivavia.base.extensions.postEvent
import ru.brivavia.data.users.GetGroupParticipants
import ru.brivavia.domain.auth.LocalConfigDataSource
import ru.brivavia.domain.group.GroupsDataSource
import ru.brivavia.domain.publications.FollowUser
import ru.brivavia.group.modify.addparticipant.UserViewModel
import ru.brivavia.main.BaseViewModel
import ru.brivavia.utils.toViewModel

import timber.log.Timber

@HiltViewModel
class GroupParticipantsViewModel @Inject constructor(
        private val getGroupParticipants: GetGroupParticipants,
        private val groupsDataSource: GroupsDataSource,
        private val followUser: FollowUser,
        private val localConfigDataSource: LocalConfigDataSource,
        private val uiScheduler: Scheduler,
        savedStateHandle: SavedStateHandle,
        application: Application
) : BaseViewModel(application) {

    /**
     * Null when the screen opened without a group; addParticipants, removeParticipant and
     * addOrRemoveFromAdmins then do nothing.
     */
    var groupId: Long? = null

    private var isNoMoreData = false
    /**
     * Ids of current admins, used to set isGroupAdmin on each loaded user and kept in step with
     * successful admin toggles.
     */
    private val groupAdminsId = arrayListOf<Long>()
    val imageToken = localConfigDataSource.getAuthToken() ?: ""
    var selfUserId: Long = localConfigDataSource.myUserId()

    /**
     * Recomputed on every read, so it reflects admin changes made after init.
     */
    val isMeGroupAdmin get() = groupAdminsId.contains(selfUserId)
    val showSearch = MutableLiveData<Event<Boolean>>()
    val showToast = MutableLiveData<Event<Int>>()
    val showParticipantsFirstLoad = MutableLiveData<Event<List<UserViewModel>>>()
    val onParticipantsAdded = MutableLiveData<Event<List<UserViewModel>>>()
    val updateAdminStatus = MutableLiveData<Event<List<UserViewModel>>>()
    val showInvitedParticipantsMessage = MutableLiveData<Event<List<UserViewModel>>>()
    val updateParticipant = MutableLiveData<Event<Pair<UserViewModel, Int>>>()
    val onParticipantRemoved = MutableLiveData<Event<UserViewModel>>()

    init {
        // Admin ids handed over as a LongArray; if none are present, every loaded user starts as a
        // non-admin.
        savedStateHandle.getLiveData<LongArray>("extra_EXTRA_GROUP_ADMINS").value?.let {
            groupAdminsId += it.toList()
            Timber.d("Log: loadGroupParticipants EXTRA_GROUP_ADMINS = ${groupAdminsId.joinToString()} selfUserId = $selfUserId")
        }
        groupId = savedStateHandle.get<Long>("extra_EXTRA_GROUP_ID")
        // A missing group id switches the screen to people search.
        if (groupId == null) {
            Amplitude.getInstance().logEvent("Opened SearchPeople")
            showSearch.postEvent(true)
        }
    }

    internal fun reloadParticipants() {
        loadGroupParticipants(firstLoad = true)
    }

    internal fun loadMoreParticipants() {
        Timber.d("Log: loadGroupParticipants isNoMoreData = $isNoMoreData")
        if (isNoMoreData) {
            // Posts an empty page instead of requesting once the last page has arrived.
            return onParticipantsAdded.postEvent(emptyList())
        }
        loadGroupParticipants(firstLoad = false)
    }

    fun loadGroupParticipants(firstLoad: Boolean) {
        Timber.d("Log: loadGroupParticipants firstLoad $firstLoad")
        subscriptions += getGroupParticipants.execute(GetGroupParticipants.Params(groupId!!, firstLoad = firstLoad))
                .map {
                    // A null next cursor marks the last page, after which loadMoreParticipants
                    // answers an empty page without requesting.
                    isNoMoreData = it.next == null
                    it.data.map { user -> user.toViewModel(isGroupAdmin = groupAdminsId.contains(user.id)) }
                }
                .doAfterTerminate { showContent.postEvent(true) }
                .observeOn(uiScheduler)
                .subscribe({
                    // A first load replaces the list, while later pages are appended.
                    // sortedByDescending on a Boolean puts admins first and is stable, so server
                    // order holds within each group.
                    if (firstLoad)
                        showParticipantsFirstLoad.postEvent(it.sortedByDescending { it.isGroupAdmin })
                    else
                        onParticipantsAdded.postEvent(it.sortedByDescending { it.isGroupAdmin })
                }, ::processError)
    }

    fun changeFollowingState(user: UserViewModel, adapterPosition: Int) {
        val changed = changeViewUserFollowingState(user, !user.isFollowedByCurrentUser, adapterPosition)
        subscriptions += followUser.execute(FollowUser.Params(user.id, changed))
                .observeOn(uiScheduler)
                .subscribe({}, {
                    Timber.e(it)
                    changeViewUserFollowingState(user, !changed, adapterPosition)
                })
    }

    /**
     * Works on a copy, so the passed user keeps its old flag. Returns the flag so the caller knows
     * which state was requested.
     */
    private fun changeViewUserFollowingState(user: UserViewModel, needFollow: Boolean, adapterPosition: Int): Boolean {
        val model = user.copy(isFollowedByCurrentUser = needFollow)
        updateParticipant.postEvent(model to adapterPosition)
        return needFollow
    }

    internal fun addParticipants(users: List<UserViewModel>) {
        if (users.isEmpty()) {
            return
        }
        showLoading.postEvent(true)
        groupId?.let {
            subscriptions += groupsDataSource.addParticipants(it, users.map { it.id })
                    .observeOn(uiScheduler)
                    .doAfterTerminate { showContent.postEvent(true) }
                    .subscribe({ group ->
                        Timber.d("Log: addParticipants SUCCESS usersCount ${group.usersCount} users = ${users.size}")
                        // Only the newly added users are posted, admins first. groupAdminsId is
                        // not changed here.
                        onParticipantsAdded.postEvent(users.sortByAdmins())
                    }, ::processError)
        }
    }

    fun removeParticipant(user: UserViewModel) {
        groupId?.let {
            subscriptions += groupsDataSource.removeParticipant(it, user.id)
                    .observeOn(uiScheduler)
                    .subscribe({
                        onParticipantRemoved.postEvent(user)
                    }, ::processError)
        }
    }

    /**
     * Stable partition: [u1, a1, u2] with a1 an admin becomes [a1, u1, u2].
     */
    private fun List<UserViewModel>.sortByAdmins() : List<UserViewModel> {
        val admins = arrayListOf<UserViewModel>()
        val users = arrayListOf<UserViewModel>()
        map { if (it.isGroupAdmin) admins.add(it) else users.add(it) }
        return (admins + users).toList()
    }

    /**
     * The direction comes from the user's current flag. On success, groupAdminsId and the view's
     * list are updated together.
     */
    fun addOrRemoveFromAdmins(user: UserViewModel, currentParticipants: List<UserViewModel>) {
        if (groupId == null) {
            return
        }
        val isGroupAdmin = user.isGroupAdmin
        val newUser = user.copy(isGroupAdmin = !isGroupAdmin)
        Timber.d("Log: removeFromAdmins $isGroupAdmin groupId $groupId userId ${user.id}")
        // Admins are demoted and non-admins are promoted.
        subscriptions += (if (isGroupAdmin) groupsDataSource.removeFromAdmins(groupId!!, user.id) else groupsDataSource.addToAdmins(groupId!!, user.id))
                .observeOn(uiScheduler)
                .subscribe({ group ->
                    if (isGroupAdmin) {
                        groupAdminsId.remove(user.id)
                        showToast.postEvent(R.string.group_dialog_remove_from_admins_success)
                    } else {
                        groupAdminsId.add(user.id)
                        showToast.postEvent(R.string.group_dialog_add_admin_success)
                    }
                    Timber.d("Log: removeFromAdmins SUCCESS newUser = $newUser")
                    // Swaps the toggled user into the caller's list and re-sorts it, so a promoted
                    // user moves into the admin block.
                    updateAdminStatus.postEvent(currentParticipants.map { if (it.id == user.id) newUser else it }.sortByAdmins())
                }, ::processError)
    }

    /**
     * The posted message may be null when the throwable has none.
     */
    private fun processError(error: Throwable) {
        showError.postEvent(error.message)
    }
}
