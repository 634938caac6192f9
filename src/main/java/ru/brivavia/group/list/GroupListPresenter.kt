/*
 * Drives a paged list of groups in one of two modes, the user's groups or all groups, chosen
 * through setGroupState, which must be called before start because the mode has no default. Start
 * first shows any cached list and then requests page one. Each successful page is filtered for the
 * click purpose, cached for its mode, converted to view models and pushed to the view. The click
 * purpose also decides what tapping a group does, and join, leave and list errors share one
 * handler.
 */
package ru.brivavia.group.list

import android.os.Parcelable
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import ru.brivavia.base.SubscriptionsPresenter
import ru.brivavia.data.databases.GroupsBase
import ru.brivavia.data.network.ServerError
import ru.brivavia.group.ChangeJoinGroupState
import ru.brivavia.group.Group
import ru.brivavia.group.GroupAutoComplete
import ru.brivavia.domain.group.GroupType
import ru.brivavia.group.LoadAllGroups
import ru.brivavia.group.LoadMyGroups
import ru.brivavia.group.list.GroupListPresenter.GroupClickType.*
import ru.brivavia.utils.rx.UiThread
import timber.log.Timber

class GroupListPresenter(
        private val view: View,
        private val groupClickType: GroupClickType,
        private val loadAllGroups: LoadAllGroups,
        private val loadMyGroups: LoadMyGroups,
        private val changeJoinGroupState: ChangeJoinGroupState,
        private val groupAutoComplete: GroupAutoComplete,
        @UiThread private val uiScheduler: Scheduler): SubscriptionsPresenter() {

    /**
     * Set only by setGroupState; reading it earlier, as start, loadGroups and isMyGroupsShowed do,
     * throws because it is lateinit.
     */
    private lateinit var curGroupState: GroupButtonToggle.State
    private var curPage = START_PAGE

    var textPlainContent: String? = null
    var documentContent: Parcelable? = null
    var videoContent: Parcelable? = null
    var imageContent: Parcelable? = null
    var multipleVideoContent: ArrayList<Parcelable>? = null
    var multipleImageContent: ArrayList<Parcelable>? = null
    var multipleDocumentContent: ArrayList<Parcelable>? = null
    private var groupsBaseMy = GroupsBase("GROUPS_MY")
    private var groupsBaseAll = GroupsBase("GROUPS_ALL")
    /**
     * Holds the latest list request so a new load can dispose it before starting, which keeps an
     * older page from reaching the view after a newer one.
     */
    private var getGroups: Disposable? = null

    override fun start() {
        loadOfflineGroups()
        loadGroups()
    }

    fun reloadGroups(reloadPage: Boolean = true) {
        if (reloadPage) curPage = START_PAGE
        loadGroups()
    }

    private fun loadOfflineGroups() {
        // Cached lists are already filtered, since loadGroups saves after filtering, so they are
        // shown without filtering again.
        if (groupsBaseMy.isContentAvailable() || groupsBaseAll.isContentAvailable()) {
            subscriptions += when (curGroupState) {
                GroupButtonToggle.State.ALL_GROUPS -> groupsBaseAll.getResponse()
                GroupButtonToggle.State.MY_GROUPS -> groupsBaseMy.getResponse()
            }
                    .observeOn(uiScheduler)
                    .subscribe({ view.onLoadGroupsSuccess(it.map { it.toViewModel() }) }, { processError(it) })
        }
    }

    fun loadGroups(offset: Int = 0) {
        // Example: offset 0 sets page 1; with curPage 2, any non-zero offset requests page 3, so
        // the offset value is only tested against zero.
        curPage = if (offset == 0) START_PAGE else curPage + 1
        getGroups?.dispose()
        getGroups = when (curGroupState) {
            GroupButtonToggle.State.ALL_GROUPS -> loadAllGroups.execute(curPage)
            GroupButtonToggle.State.MY_GROUPS -> loadMyGroups.execute(curPage)
        }.map { filterGroupsForPublish(it) }
                .observeOn(uiScheduler)
                .subscribe({
                    // The cache chosen is the one for the mode current when the result arrives;
                    // the save runs on its own and its outcome is not observed.
                    when (curGroupState) {
                        GroupButtonToggle.State.ALL_GROUPS -> groupsBaseAll.saveResponse(it).subscribe()
                        GroupButtonToggle.State.MY_GROUPS -> groupsBaseMy.saveResponse(it).subscribe()
                    }
                    view.onLoadGroupsSuccess(it.map { it.toViewModel() })
                }, { processError(it) })
        // Also stored in subscriptions with the presenter's other requests, while getGroups keeps
        // its own reference for disposal on the next load.
        subscriptions.add(getGroups!!)
    }

    /**
     * Resets paging but does not reload; callers load afterwards to show the new mode.
     */
    fun setGroupState(curGroupState: GroupButtonToggle.State) {
        this.curGroupState = curGroupState
        curPage = START_PAGE
    }

    fun isMyGroupsShowed() = curGroupState == GroupButtonToggle.State.MY_GROUPS

    fun processError(error: Throwable) {
        Timber.e(error)
        // Only a ServerError whose errorType equals group_not_found, ignoring case, gets the
        // dedicated message; every other failure shows the generic one.
        if (error is ServerError && "group_not_found".equals(error.errorType, true)) {
            view.showGroupNotFound(error.message)
        } else {
            view.showError(error.message)
        }
    }

    fun joinGroup(groupId: Long) {
        view.showProgress()
        // Progress shown here is hidden in doAfterTerminate on success or error; leaveGroup
        // follows the same pattern with false.
        subscriptions += changeJoinGroupState.execute(ChangeJoinGroupState.Params(groupId, true))
                .observeOn(uiScheduler)
                .doAfterTerminate { view.hideProgress() }
                .subscribe({ view.onJoinedGroup(groupId) }, this::processError)
    }

    fun leaveGroup(groupId: Long) {
        view.showProgress()
        subscriptions += changeJoinGroupState.execute(ChangeJoinGroupState.Params(groupId, false))
            .observeOn(uiScheduler)
            .doAfterTerminate { view.hideProgress() }
            .subscribe({ view.onLeavedGroup(groupId) }, this::processError)
    }

    /**
     * Results pass the same purpose filter as the list; errors are dropped, but onTerminate still
     * runs once the request ends either way.
     */
    fun groupAutoComplete(searchText: String, onTerminate: () -> Unit) {
        subscriptions += groupAutoComplete.execute(searchText)
                .map { filterGroupsForPublish(it) }
                .observeOn(uiScheduler)
                .doAfterTerminate { onTerminate() }
                .subscribe({ view.onAutoCompleteGroupLoaded(searchText, it.map { it.toViewModel() }) }, {})
    }

    fun onGroupClick(group: GroupViewModel) {
        when (groupClickType) {
            NEED_OPEN_GROUP -> view.goToGroup(group.id)
            NEED_PUBLISH_IN_GROUP -> view.publishInGroup(group)
            NEED_REPOST_IN_GROUP -> view.repostInGroup(group)
            NEED_SHARE_IN_GROUP -> view.shareInGroup(group)
        }
    }

    // Drops groups where only admins may post, and for publishing also hidden groups the user hasn't joined
    private fun filterGroupsForPublish(groups: List<Group>) : List<Group> {
        var result = groups
        // Example: for NEED_PUBLISH_IN_GROUP a hidden group the user joined stays and a hidden one
        // not joined is dropped; NEED_OPEN_GROUP and NEED_SHARE_IN_GROUP return the list
        // unchanged.
        if (groupClickType == NEED_REPOST_IN_GROUP || groupClickType == NEED_PUBLISH_IN_GROUP) {
            result = result.filterNot { it.onlyGroupAdminCanCreatePosts }
        }
        if (groupClickType == NEED_PUBLISH_IN_GROUP) {
            result = result.filter {
                (it.isJoinedByCurrentUser || it.type != GroupType.HIDDEN)
            }
        }
        return result
    }

    enum class GroupClickType {
        NEED_OPEN_GROUP, NEED_REPOST_IN_GROUP, NEED_PUBLISH_IN_GROUP, NEED_SHARE_IN_GROUP
    }

    interface View {
        fun showProgress()
        fun hideProgress()
        fun onLoadGroupsSuccess(groups: List<GroupViewModel>)
        fun showError(message: String?)
        fun showGroupNotFound(message: String?)
        fun onJoinedGroup(groupId: Long)
        fun onLeavedGroup(groupId: Long)
        fun repostInGroup(group: GroupViewModel)
        fun publishInGroup(group: GroupViewModel)
        fun onAutoCompleteGroupLoaded(searchText: String, groups: List<GroupViewModel>)
        fun goToGroup(groupId: Long)
        fun shareInGroup(group: GroupViewModel)
    }

    companion object {
        const val START_PAGE = 1
    }
}

/**
 * Notification blocking is always false in this mapping; membership and hiddenness come from the
 * group's own fields.
 */
fun Group.toViewModel() = GroupViewModel(
        id,
        title,
        photoFileUrl,
        isNotificationBlocked = false,
        isMyGroup = this.isJoinedByCurrentUser,
        isHidden = this.type == GroupType.HIDDEN
)
