/*
 * Loads the pending join requests for one group and lets a moderator accept or decline them,
 * telling the screen through one-shot LiveData events. The group id comes from saved state when
 * the view model is created. Each network call is added to subscriptions and observed on the main
 * thread. requestsList is the in-memory copy that accept and decline trim after their call
 * succeeds, and reloadGroups repeats the load from the start.
 */
package ru.brivavia.group

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import io.reactivex.android.schedulers.AndroidSchedulers
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import ru.brivavia.base.extensions.Event
import ru.brivavia.base.extensions.postEvent
import ru.brivavia.data.group.ModerateGroupData
import ru.brivavia.domain.group.GroupsDataSource
import ru.brivavia.domain.network.response.group.GetGroupsModerateUseCase
import ru.brivavia.main.BaseViewModel
import timber.log.Timber

@HiltViewModel
class ModerateGroupViewModel @Inject constructor(
    private val groupsDataSource: GroupsDataSource,
    private val getGroupsModerateUseCase: GetGroupsModerateUseCase,
    savedStateHandle: SavedStateHandle,
    application: Application
) : BaseViewModel(application) {

    /**
     * reloadGroups resets this paging state, but the load call passes no page number.
     */
    private var hasNextPage: Boolean = false
    private var isNoMoreData: Boolean = false
    private var currentPage: Int = START_PAGE

    var requestsList: MutableList<ModerateGroupData> = ArrayList()

    val setResultHasRequests = MutableLiveData<Event<Boolean>>()
    val showGroupsList = MutableLiveData<Event<List<ModerateGroupData>>>()
    val showEmptyList = MutableLiveData<Event<Boolean>>()
    val acceptRequest = MutableLiveData<Event<Int>>()
    val removeRequest = MutableLiveData<Event<Int>>()
    val showToast = MutableLiveData<Event<Int>>()

    var groupId: Long = 0

    companion object {
        const val START_PAGE = 1
    }

    /**
     * Loading starts only when saved state holds EXTRA_GROUP_ID. Otherwise groupId stays 0 and
     * nothing is requested until reloadGroups, which would then ask for group 0.
     */
    init {
        savedStateHandle.getLiveData<Long>("EXTRA_GROUP_ID").value?.let {
            groupId = it
            Timber.d("Log: ModerateGroupFragment EXTRA_GROUP_ID $groupId")
            getGroupModerateJoinRequests(groupId)
        }
    }

    fun reloadGroups(){
        isNoMoreData = false
        hasNextPage = false
        currentPage = START_PAGE
        getGroupModerateJoinRequests(groupId)
    }
    private fun getGroupModerateJoinRequests(groupId: Long) {
        Timber.d("Log: getGroupModerateJoinRequests = $groupId")
        subscriptions +=
            getGroupsModerateUseCase.execute(GetGroupsModerateUseCase.Params(groupId, true))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ requestList ->
                               Timber.d("Log: getGroupModerateJoinRequests SUCCESS ${requestList?.size}")
                    // A null or empty reply, like a failure, only shows the empty state and leaves
                    // requestsList as it was.
                    if (requestList.isNullOrEmpty()) {
                        showEmptyList.postEvent(true)
                    } else {
                        // A mutable copy is kept so that updateList can remove handled items
                        // without touching the reply.
                        requestsList = requestList.toMutableList()
                        showGroupsList.postEvent(requestsList)
                    }
                }, { error ->
                               Timber.e(error)
                    showEmptyList.postEvent(true)
                })
    }

    fun processError(error:Throwable){
        Timber.e(error)
        showError.postEvent(error.message)
    }

    fun onDeclineRequestClick(adapterPosition: Int, item: ModerateGroupData) {
        subscriptions +=
            groupsDataSource
                .declineGroupJoinRequest(groupId, item.userId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                               Timber.d("Log: declineGroupJoinRequest SUCCESS}")
                    // updateList runs before the position event, so requestsList no longer holds
                    // the item when removeRequest is posted. A failed call is only logged and
                    // nothing changes.
                    updateList(item)
                    removeRequest.postEvent(adapterPosition)
                }, {
                       Timber.e(it)
                })
    }

    fun onAcceptRequestClick(adapterPosition: Int, item: ModerateGroupData) {
        Timber.d("Log: acceptGroupJoinRequest item = $item")
        subscriptions +=
            groupsDataSource
                .acceptGroupJoinRequest(groupId, item.userId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                               Timber.d("Log: acceptGroupJoinRequest SUCCESS}")
                    updateList(item)
                    acceptRequest.postEvent(adapterPosition)
                }, {
                       Timber.e(it)
                })
    }

    /**
     * remove drops the first entry equal to item. For example, with one request left, a successful
     * accept empties the list, so showEmptyList gets true and setResultHasRequests gets false.
     * With two left, only setResultHasRequests is posted, with true.
     */
    private fun updateList(item: ModerateGroupData) {
        requestsList.remove(item)
        if (requestsList.isEmpty()) {
            showEmptyList.postEvent(true)
        }
        setResultHasRequests.postEvent(requestsList.isNotEmpty())
    }

}
