/*
 * Backs a list of groups. On creation it reads launch options from the saved state, fixes what a
 * group tap does, and loads groups through the paging use case. Results, failures and navigation
 * requests go out as one-shot events on the LiveData fields. Each Rx subscription is added to the
 * inherited subscriptions container and observed on the injected UI scheduler. Join, leave and
 * autocomplete search run as separate requests, and the loads and searches reuse the publish
 * permission and menu type read at startup. No method here uses the shared-content fields.
 */
package ru.brivavia.group.list

import android.app.Application
import android.os.Parcelable

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import dagger.hilt.android.lifecycle.HiltViewModel

import io.reactivex.Scheduler

import javax.inject.Inject

import ru.brivavia.base.extensions.Event
import ru.brivavia.base.extensions.postEvent
import ru.brivavia.data.network.ServerError
import ru.brivavia.domain.auth.LocalConfigDataSource
import ru.brivavia.domain.group.ChangeJoinGroupState
import ru.brivavia.domain.group.GroupType
import ru.brivavia.domain.group.GroupsDataSource
import ru.brivavia.domain.network.response.group.GetGroupsUseCase
import ru.brivavia.main.BaseViewModel

import timber.log.Timber

@HiltViewModel
class GroupListViewModel @Inject constructor(
    private val groupsDataSource: GroupsDataSource,
    private val getGroupsUseCase: GetGroupsUseCase,
    private val changeJoinGroupState: ChangeJoinGroupState,
    private val localConfigDataSource: LocalConfigDataSource,
    private val uiScheduler: Scheduler,
    savedStateHandle : SavedStateHandle,
    application: Application,

) : BaseViewModel(application) {

    /**
     * Chosen once in init from whichever launch flag is present; onGroupClick maps each value to
     * its own event.
     */
    enum class GroupClickType {
        NEED_OPEN_GROUP, NEED_REPOST_IN_GROUP, NEED_PUBLISH_IN_GROUP, NEED_SHARE_IN_GROUP
    }

    /**
     * Falls back to an empty string when no auth token is stored, so readers always get a non-null
     * value.
     */
    val imageToken: String = localConfigDataSource.getAuthToken() ?: ""

    companion object {
        const val START_PAGE = 1
    }

    /**
     * Starts as the signed-in user's id and may be replaced by EXTRA_USER_ID; it only filters
     * requests while isShowingUserGroups is true.
     */
    private var userId: Long = localConfigDataSource.myUserId()

    val showGroupsList = MutableLiveData<Event<List<GroupViewModel>>>()
    val onAutoCompleteGroupLoaded = MutableLiveData<Event<Pair<List<GroupViewModel>, String>>>()
    val onJoinedGroup = MutableLiveData<Event<Long>>()
    val showInviteSentAction = MutableLiveData<Event<Long>>()
    val onLeavedGroup = MutableLiveData<Event<Long>>()
    val goToGroup = MutableLiveData<Event<Long>>()
    val publishInGroup = MutableLiveData<Event<GroupViewModel>>()
    val repostInGroup = MutableLiveData<Event<GroupViewModel>>()
    val shareInGroup = MutableLiveData<Event<GroupViewModel>>()
    val showGroupNotFound = MutableLiveData<Event<String?>>()
    val showProgress = MutableLiveData<Event<Boolean>>()
    val setupGroupMenu = MutableLiveData<Event<Boolean>>()


    /**
     * Set only from EXTRA_USER_GROUPS; while false, loadGroups sends no user filter at all.
     */
    private var isShowingUserGroups: Boolean = false
    private var postMenuType: String? = null

    var documentContent: Parcelable? = null
    var multipleDocumentContent: ArrayList<Parcelable>? = null
    var imageContent: Parcelable? = null
    var multipleImageContent: ArrayList<Parcelable>? = null
    var videoContent: Parcelable? = null
    var multipleVideoContent: ArrayList<Parcelable>? = null
    var textPlainContent: String? = null
    var searchText: String? = null

    var postId: Long = 0L
    /**
     * Filled from EXTRA_ONLY_ADMIN and passed unchanged to the requests in both loadGroups and
     * searchGroup.
     */
    private var isPostPublishAllowed: Boolean = false


    private var groupClickType: GroupClickType = GroupClickType.NEED_OPEN_GROUP

    var groupInSearch: Boolean = false

    /**
     * Each key is applied only when present, so missing extras keep the field defaults above; the
     * initial load runs last so it sees every value read here.
     */
    init {
        val showUserGroups:Boolean? = savedStateHandle.getLiveData<Boolean?>("EXTRA_USER_GROUPS").value
        if (showUserGroups != null) {
            isShowingUserGroups = showUserGroups
            Timber.d("Log: EXTRA_USER_ID VM isShowingUserGroups $isShowingUserGroups")
        }

        val menuType:String? = savedStateHandle.getLiveData<String?>("EXTRA_MENU_TYPE").value
        if (menuType != null) {
            postMenuType = menuType
            Timber.d("Log: EXTRA_MENU_TYPE $postMenuType")
        }

        val postId:Long? = savedStateHandle.getLiveData<Long?>("ru.brivavia.extra.POST_ID").value
        if (postId != null) {
            this.postId = postId
        }

        val userId:Long? = savedStateHandle.getLiveData<Long?>("EXTRA_USER_ID").value
        if (userId != null) {
            Timber.d("Log: EXTRA_USER_ID VM userId ${this.userId}")
            this.userId = userId
        }
        val onlyAdminAllowed:Boolean? = savedStateHandle.getLiveData<Boolean?>("EXTRA_ONLY_ADMIN").value
        if (onlyAdminAllowed  != null) {
            this.isPostPublishAllowed  = onlyAdminAllowed
        }
        val displaySearch:Boolean? = savedStateHandle.getLiveData<Boolean?>("EXTRA_DISPLAY_SEARCH").value
        if (displaySearch  != null) {
            groupInSearch = displaySearch
        }

        // Only the presence of these flags matters, not their Boolean value; the checks run in
        // order, so the last present flag wins, e.g. publish and share flags together give
        // NEED_SHARE_IN_GROUP.
        val isForOpen:Boolean? = savedStateHandle.getLiveData<Boolean?>("ru.brivavia.extra.IS_FOR_OPEN_GROUP").value
        if (isForOpen != null) {
            this.groupClickType = GroupClickType.NEED_OPEN_GROUP
        }
        val isForPublish:Boolean? = savedStateHandle.getLiveData<Boolean?>("ru.brivavia.extra.IS_FOR_PUBLISH_IN_GROUP").value
        if (isForPublish != null) {
            this.groupClickType = GroupClickType.NEED_PUBLISH_IN_GROUP
        }
        val isForRepost:Boolean? = savedStateHandle.getLiveData<Boolean?>("ru.brivavia.extra.IS_FOR_REPOST_IN_GROUP").value
        if (isForRepost != null) {
            this.groupClickType = GroupClickType.NEED_REPOST_IN_GROUP
        }
        val isForShare:Boolean? = savedStateHandle.getLiveData<Boolean?>("EXTRA_IS_FOR_SHARE_IN_GROUP").value
        if (isForShare != null) {
            this.groupClickType = GroupClickType.NEED_SHARE_IN_GROUP
        }

        // The group menu is set up only outside search mode.
        if (!groupInSearch) {
            postEvent(setupGroupMenu, true)
        }
        loadGroups(clearData = true)
    }

    fun reloadGroups() {
        loadGroups(clearData = true)
    }

    fun loadGroups(offset: Int = 0, clearData: Boolean) {
        Timber.d("Log: loadGroups groupInSearch = $groupInSearch isPostPublishAllowed = $isPostPublishAllowed")
        // In search mode with no text typed yet, nothing is requested and the empty state is shown
        // instead.
        if (groupInSearch && searchText.isNullOrEmpty()) {
            postEvent(showEmpty, true)
            return
        }

        // A userId of 0 leaves the filter out and sends null.
        val userIdVal = if (isShowingUserGroups && userId != 0L) {
            userId
        } else {
            null
        }
        subscriptions.plusAssign(
            getGroupsUseCase.execute(
                GetGroupsUseCase.Params(
                    userId = userIdVal,
                    searchText = searchText,
                    isPostPublishAllowed = isPostPublishAllowed,
                    postType = postMenuType,
                    clearData = clearData
                )
            )
                .observeOn(uiScheduler)
                .subscribe(
                    { pagedResponce ->
                        Timber.d("Log: pagedResponce = $pagedResponce")
                        // A null or empty page posts nothing, so the list already on screen stays
                        // as it was.
                        if (!pagedResponce.isNullOrEmpty()) {
                            postEvent(showContent, true)
                            val showGroups = pagedResponce.map { it.toViewModel() }
                            postEvent(showGroupsList, showGroups)
                        }
                    },
                    { error -> processError(error) }
                ))
    }

    /**
     * Errors whose server type is group_not_found (compared case-insensitively) go to
     * showGroupNotFound; all others, including non-server failures, go to the general showError
     * event.
     */
    fun processError(error: Throwable) {
        Timber.e(error)
        if (error is ServerError
            && "group_not_found".equals(error.errorType, ignoreCase = true)
        ) {
            postEvent(showGroupNotFound, error.message)
        } else {
            postEvent(showError, error.message)
        }
    }

    fun joinGroup(groupId: Long, type:GroupType) {
        // Admins and super admins may join directly whatever the group type.
        val isUserAdmin = localConfigDataSource.isUserAdmin() || localConfigDataSource.isUserSuperAdmin()
        Timber.d("Log: joinGroup = $groupId isUserAdmin = $isUserAdmin")
        // Open groups or admin users get a direct membership change with a progress indicator;
        // other cases send a join request and report showInviteSentAction instead, without
        // toggling progress.
        if (type == GroupType.OPEN || isUserAdmin) {
            postEvent(showProgress, true)
            // doAfterTerminate hides progress after success or failure alike, so the indicator
            // does not stay on after an error.
            subscriptions.plusAssign(                changeJoinGroupState.execute(ChangeJoinGroupState.Params(groupId, true))
                    .observeOn(uiScheduler)
                    .doAfterTerminate { postEvent(showProgress, false) }
                    .subscribe(
                        {
                            Timber.d("Log: Group joinGroup SUCCESS $groupId")
                            postEvent(onJoinedGroup, groupId)
                        },
                        this::processError
                    ))

        } else {
            subscriptions.plusAssign(                groupsDataSource.joinWithRequest(groupId)
                    .observeOn(uiScheduler)
                    .subscribe(
                        {
                            Timber.d("Log: joinWithRequest SUCCESS")
                            postEvent(showInviteSentAction, groupId)
                        },
                        { error -> processError(error) }
                    ))
        }
    }

    /**
     * Mirrors the direct join path with the flag set to false, hiding progress once the request
     * ends either way.
     */
    fun leaveGroup(groupId: Long) {
        postEvent(showProgress, true)
        subscriptions.plusAssign(changeJoinGroupState.execute(ChangeJoinGroupState.Params(groupId, false))
            .observeOn(uiScheduler)
            .doAfterTerminate { postEvent(showProgress, false) }
            .subscribe({ postEvent(onLeavedGroup, groupId) }, this::processError))
    }

    /**
     * Autocomplete query that never filters by user, always clears data and ignores the searchText
     * field; onTerminate runs after success or failure so the caller can end its own loading
     * state.
     */
    fun searchGroup(searchText: String, onTerminate: () -> Unit) {
        subscriptions.plusAssign(            getGroupsUseCase.execute(
                GetGroupsUseCase.Params(
                    userId = null,
                    searchText = searchText,
                    isPostPublishAllowed = isPostPublishAllowed,
                    postType = postMenuType,
                    clearData = true
                )
            )
                .observeOn(uiScheduler)
                .doAfterTerminate {
                    onTerminate()
                }
                .subscribe(
                    { groups ->
                        val showGroups = groups.orEmpty().map { it.toViewModel() }
                        // Pairing the results with the query text lets the observer tell which
                        // query this list answers.
                        postEvent(onAutoCompleteGroupLoaded, showGroups to searchText)

                    },
                    {
                        // autocomplete errors are ignored
                    }
                ))
    }


    /**
     * Routes a tap by the click type fixed at startup: opening passes only the id, the other modes
     * pass the whole group.
     */
    fun onGroupClick(group: GroupViewModel) {
        Timber.d("Log: onItemClick groupClickType ${this.groupClickType} group = $group")
        when (this.groupClickType) {
            GroupClickType.NEED_OPEN_GROUP -> {
                postEvent(goToGroup, group.id)
            }
            GroupClickType.NEED_PUBLISH_IN_GROUP -> {
                postEvent(publishInGroup, group)
            }
            GroupClickType.NEED_REPOST_IN_GROUP -> {
                postEvent(repostInGroup, group)
            }
            GroupClickType.NEED_SHARE_IN_GROUP -> {
                postEvent(shareInGroup, group)
            }
        }
    }
}
