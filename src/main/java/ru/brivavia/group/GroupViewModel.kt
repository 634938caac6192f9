/*
 * Runs a group screen. It takes a group id from saved state or a deep link, loads the group and
 * turns its fields into LiveData events that the screen observes. setupGroup stores the group, its
 * type and its member count, then picks the joined, outside or invite-sent view. Editors also get
 * participant and moderation fetches, which set two flags that are combined into one
 * moderation-menu event. Join and leave share a busy flag, and each success recounts members and
 * rechecks the join status. Avatar picking, upload, camera capture and deletion update the cached
 * group and post the new photo state.
 */
package ru.brivavia.group

import android.app.Activity
import android.app.Application
import android.net.Uri
import android.view.Menu
import android.view.MenuItem
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.amplitude.api.Amplitude
import com.google.gson.Gson
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableSingleObserver
import java.io.File
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import ru.brivavia.R
import ru.brivavia.base.extensions.Event
import ru.brivavia.base.extensions.postEvent
import ru.brivavia.data.auth.UserRoleId
import ru.brivavia.data.device.photo.MediaFilePicker
import ru.brivavia.data.device.photo.SelectedFile
import ru.brivavia.data.device.photo.errors.NeverAskedAgainPermissionException
import ru.brivavia.data.device.photo.errors.PermissionDeniedException
import ru.brivavia.data.network.ServerError
import ru.brivavia.data.users.GetGroupParticipants
import ru.brivavia.domain.auth.LocalConfigDataSource
import ru.brivavia.domain.device.PhotoDataSource
import ru.brivavia.domain.group.ChangeJoinGroupState
import ru.brivavia.domain.group.Group
import ru.brivavia.domain.group.GroupType
import ru.brivavia.domain.group.GroupsDataSource
import ru.brivavia.domain.network.requests.ModifyGroupRequest
import ru.brivavia.domain.network.response.group.GetGroupsModerateUseCase
import ru.brivavia.domain.users.UploadAvatar
import ru.brivavia.domain.users.User
import ru.brivavia.internal.dagger.qualifier.GsonQualifier
import ru.brivavia.main.BaseViewModel
import ru.brivavia.utils.rx.UiThread
import timber.log.Timber

/**
 * Hilt supplies the constructor arguments; savedStateHandle is read only in init, and application
 * is passed on to BaseViewModel.
 */
@HiltViewModel
class GroupViewModel @Inject constructor(
    private val groupsDataSource: GroupsDataSource,
    private val getGroupsModerateUseCase: GetGroupsModerateUseCase,
    private val localDataSource: LocalConfigDataSource,
    private val getGroupParticipants: GetGroupParticipants,
    private val changeJoinGroupState: ChangeJoinGroupState,
    private val uploadAvatar: UploadAvatar,
    val filesPicker: MediaFilePicker,
    val photoDataSource: PhotoDataSource,
    @UiThread private val uiScheduler: Scheduler,
    savedStateHandle: SavedStateHandle,
    @GsonQualifier val gson: Gson,
    application: Application
) : BaseViewModel(application) {

    /**
     * Zero means no group id is known yet; init checks this to ask the screen for one.
     */
    internal var groupId: Long = 0L
    /**
     * HIDDEN is the fallback here and in setupGroup when the group has no type.
     */
    internal var groupType: GroupType = GroupType.HIDDEN
    /**
     * Latest group, replaced by loading, join or leave results and edits; the join, avatar and
     * menu logic all read it.
     */
    internal var group: Group? = null
    /**
     * Filled only for editors from loadGroup; onMediaSelected sends these users' ids as the member
     * list when saving an avatar.
     */
    var groupParticipants: List<User> = emptyList()

    /**
     * Set by the join-request fetch and the posts fetch; showModerationMenu posts their OR, so
     * each callback re-posts the combined value.
     */
    internal var showGroupModeration = false
    internal var showPostsModeration = false
    internal var canEditGroup = false

    /**
     * Holds -1 until setupGroup assigns the group's count.
     */
    private var groupMembers = -1
    var isNotOfficialGroup = false
        private set

    /**
     * Set before a join or leave request and cleared in doAfterTerminate, so calls made while one
     * is in flight return early.
     */
    private var blockJoinChange = false
    var isJoinedGroup = false

    /**
     * Set by a camera photo in getPhoto and cleared by deletePhoto; setPopupMenuType counts it as
     * a photo even when the group has none.
     */
    private var groupAvatar: File? = null
    var showModerateMenu = false

    val openGroupViaDeepLink = MutableLiveData<Event<Boolean>>()
    val showUserJustLeftGroup = MutableLiveData<Event<Boolean>>()
    val showUserJustJoined = MutableLiveData<Event<Boolean>>()
    val showUserOutOfGroup = MutableLiveData<Event<Boolean>>()
    val showUserInGroup = MutableLiveData<Event<Boolean>>()
    val onGroupRemoved = MutableLiveData<Event<Boolean>>()

    /**
     * Carries the server's message when the error type is group_not_found.
     */
    val showGroupNotFound = MutableLiveData<Event<String?>>()
    val showInviteSentAction = MutableLiveData<Event<Boolean>>()
    val showGroupContent = MutableLiveData<Event<Boolean>>()

    /**
     * Group type and member count, re-posted whenever the count changes.
     */
    val updateGroupDescription = MutableLiveData<Event<Pair<GroupType, Int>>>()
    /**
     * onGroupLoaded fires after every setupGroup; initTabs fires only when afterEdit is false.
     * Both carry the group and the joined flag.
     */
    val onGroupLoaded = MutableLiveData<Event<Pair<Group, Boolean>>>()
    val initTabs = MutableLiveData<Event<Pair<Group, Boolean>>>()
    val setupMenu = MutableLiveData<Event<Boolean>>()
    val showEditMenu = MutableLiveData<Event<Boolean>>()
    /**
     * Nullable because it carries group?.currentUserCanPublishPosts as is.
     */
    val showCreateButton = MutableLiveData<Event<Boolean?>>()
    val showSetGroupImage = MutableLiveData<Event<Group>>()
    val showModerationMenu = MutableLiveData<Event<Boolean>>()
    val refreshGroup = MutableLiveData<Event<Boolean>>()
    val onAvatarPicked = MutableLiveData<Event<String>>()
    val onAvatarDelete = MutableLiveData<Event<Boolean>>()
    val onDeniedPermission = MutableLiveData<Event<String>>()
    val onNeverAskedAgainPermission = MutableLiveData<Event<String>>()

    init {
        Amplitude.getInstance().logEvent("Opened Group")

        postEvent(setupMenu, true)

        // The value is read once here; later changes to this key are not observed.
        val groupIdDeepLink = savedStateHandle.getLiveData<Long>("ru.brivavia.extra.GROUP_ID").value

        groupIdDeepLink?.let {
            Timber.d("Log: EXTRA_GROUP_ID = $it")
            groupId = it
            loadGroup(it)
        }

        // A zero id after the lookup means no id came with the arguments, so the screen can supply
        // one through loadGroupDeepLink.
        if (groupId == 0L) {
            postEvent(openGroupViaDeepLink, true)
        }
    }

    /**
     * A null id is ignored; otherwise groupId is replaced, and join, leave and the member recount
     * then use that id.
     */
    fun loadGroupDeepLink(groupId: Long?) {
        Timber.d("Log: loadGroupDeepLink $groupId")
        groupId?.let {
            this.groupId = it

            loadGroup(it)
        }
    }

    /**
     * A pending join request takes priority: it shows invite-sent and skips the view change. A
     * null group counts as not joined. isAfterJoin true adds the just-joined or just-left notice.
     */
    fun checkInvitationStatus(isAfterJoin: Boolean) {
        isJoinedGroup = group?.isJoinedByCurrentUser ?: false

        Timber.d("Log: getInvitationProgress Success checkInvitationStatus isJoinedGroup= $isJoinedGroup")
        if (group?.isExistsJoinRequest == true) {
            postEvent(showInviteSentAction, true)
        } else {
            changeViewJoinState(isJoinedGroup, isAfterJoin)
        }

    }

    /**
     * A non-empty result turns the group-moderation flag on; on error the flag keeps its previous
     * value and the error is only logged.
     */
    private fun getGroupModerateJoinRequests(groupId: Long) {
        Timber.d("Log: getGroupModerateJoinRequests = $groupId")
        subscriptions.plusAssign(getGroupsModerateUseCase.execute(GetGroupsModerateUseCase.Params(groupId, true))
            .observeOn(AndroidSchedulers.mainThread()).subscribe({
                Timber.d("Log: getGroupModerateJoinRequests SUCCESS " + it.size)

                // isNullOrEmpty() != true yields false for both a null and an empty list.
                showGroupModeration = it.isNullOrEmpty() != true

                showModerationMenu()
            }, {
                Timber.e(it)
            }))
    }

    private fun showModerationMenu() {
        postEvent(showModerationMenu, showPostsModeration || showGroupModeration)
    }

    private fun getModerationPosts(groupId: Long) {
        subscriptions.plusAssign(groupsDataSource.getGroupModeratePosts(groupId)
            .observeOn(AndroidSchedulers.mainThread()).subscribe({
                // Same rule as for join requests: a null or empty post list turns the flag off.
                showPostsModeration = it.posts.isNullOrEmpty() != true

                showModerationMenu()
            }, {
                Timber.e(it)
            }))
    }

    private fun getGroupParticipants(groupId: Long) {
        subscriptions.plusAssign(getGroupParticipants.execute(GetGroupParticipants.Params(groupId, true))
            .observeOn(AndroidSchedulers.mainThread()).subscribe({
                // On error the list keeps its previous contents.
                groupParticipants = it.data
            }, {
                Timber.e(it)
            }))
    }

    /**
     * The group is fetched and then passed to setupGroup with afterEdit false, so tabs are set up.
     * Edit rights then decide the extra fetches. Without needModeration the menu is first posted
     * false, but a later non-empty posts result can still post true. Fetch errors go to
     * processError.
     */
    fun loadGroup(groupId: Long) {

        subscriptions.plusAssign(groupsDataSource.getGroup(groupId).observeOn(uiScheduler).subscribe({
            setupGroup(it, false)


            // Qualified call because the local val shadows the method name.
            val canEditGroup = this@GroupViewModel.canEditGroup(it)

            Timber.d("Log: loadGroup canEditGroup = $canEditGroup - needModeration = ${group?.needModeration} - currentUserCanPublishPosts = ${group?.currentUserCanPublishPosts}")

            postEvent(showEditMenu, canEditGroup)
            postEvent(showCreateButton, group?.currentUserCanPublishPosts)

            if (canEditGroup) {
                postEvent(showSetGroupImage, it)

                getGroupParticipants(it.id)

                getModerationPosts(it.id)
                if (it.needModeration) {
                    getGroupModerateJoinRequests(it.id)
                } else {
                    postEvent(showModerationMenu, false)
                }
            }
        }, ::processError))
    }

    /**
     * Joined or non-hidden groups go straight to changeViewJoinState. Only an unjoined HIDDEN
     * group goes through checkInvitationStatus, which can show invite-sent. For example, a HIDDEN
     * group with a pending request shows invite-sent, while an OPEN group with one shows the
     * outside view.
     */
    fun setupGroup(group: Group, afterEdit: Boolean) {
        groupType = group.type ?: GroupType.HIDDEN
        this.group = group

        if (group.isJoinedByCurrentUser || groupType != GroupType.HIDDEN) {
            changeViewJoinState(group.isJoinedByCurrentUser, false)
        } else {
            checkInvitationStatus(false)
        }

        isNotOfficialGroup = ! group.isOfficial

        // A missing usersCount gives 0.
        groupMembers = group.usersCount?.toInt() ?: 0
        Timber.d("Log: updateGroupDescription groupType = $groupType title = ${group.title} groupMembers = $groupMembers")
        postEvent(updateGroupDescription, groupType to groupMembers)

        isJoinedGroup = group.isJoinedByCurrentUser
        postEvent(onGroupLoaded, group to isJoinedGroup)
        if (! afterEdit) {
            postEvent(initTabs, group to isJoinedGroup)
        }
    }

    private fun canEditGroup(group: Group): Boolean {
        // Super admin means the stored user's roles contain the super-administrator role string;
        // null roles count as not super admin.
        val isSuperAdmin = localDataSource.getMyUser().roles?.find { it == UserRoleId.SUPER_ADMINISTRATOR.string } != null

        // Editing is allowed to group admins or super admins.
        return group.currentUserAdmin || isSuperAdmin
    }

    private fun changeViewJoinState(isUserJoined: Boolean, isAfterJoin: Boolean) {

        Timber.d("Log: changeViewJoinState isUserJoined $isUserJoined isAfterJoin = $isAfterJoin groupType = $groupType")

        if (isUserJoined) {
            postEvent(showUserInGroup, true)
            if (isAfterJoin) {
                postEvent(showUserJustJoined, true)
            }
        } else {
            // Outsiders see content unless the group is HIDDEN.
            postEvent(showGroupContent, groupType != GroupType.HIDDEN)

            postEvent(showUserOutOfGroup, true)
            if (isAfterJoin) {
                postEvent(showUserJustLeftGroup, true)
            }
        }
    }

    fun leaveGroup() {
        Timber.d("Log: leaveGroup")

        // The log above runs even when the call is rejected as busy.
        if (blockJoinChange) return
        blockJoinChange = true

        subscriptions.plusAssign(changeJoinGroupState.execute(ChangeJoinGroupState.Params(groupId, false))
            .observeOn(uiScheduler)
            .doAfterTerminate { blockJoinChange = false }
            .subscribe({
                // The returned group replaces the cache before the recount reads its usersCount as
                // a fallback.
                group = it
                updateMembersAndStatus()
            }, { ex ->
                processError(ex)
            }))
    }


    fun joinGroup() {
        // A null group returns before the flag is set, so the flag cannot stay stuck.
        if (blockJoinChange || group == null) return
        blockJoinChange = true

        group?.let { group ->
            val isUserAdmin = localDataSource.isUserAdmin() || localDataSource.isUserSuperAdmin()
            Timber.d("Log: changeJoinState - type = ${this.group?.type} - Group ${this.group?.id} isUserAdmin = $isUserAdmin")

            //request join
            if (group.type != GroupType.OPEN && ! isUserAdmin) {
                subscriptions.plusAssign(
                    groupsDataSource.joinWithRequest(groupId)
                        .observeOn(uiScheduler)
                        .doAfterTerminate { blockJoinChange = false }
                        .subscribe({
                            Timber.d("Log: joinWithRequest SUCCESS --")
                            postEvent(showInviteSentAction, true)
                        }, { ex ->
                            processError(ex)
                        })
                )

            } else {
                // Open groups, and admins on any group, join directly, and the returned group then
                // drives the recount.
                subscriptions.plusAssign(
                    changeJoinGroupState.execute(ChangeJoinGroupState.Params(groupId, true))
                        .observeOn(uiScheduler)
                        .doAfterTerminate { blockJoinChange = false }
                        .subscribe({
                            this.group = it
                            updateMembersAndStatus()
                        }, { ex ->
                            processError(ex)
                        })
                )
            }
        }
    }

    /**
     * Recounts members from the participant list, and an empty list is treated as the group being
     * gone. Otherwise it refreshes the description and calls checkInvitationStatus(true), which
     * posts the just-joined or just-left event. On error, the count from the cached group is used.
     */
    private fun updateMembersAndStatus() {
        subscriptions.plusAssign(getGroupParticipants.execute(GetGroupParticipants.Params(groupId, true)).subscribe({
            // The size of the participant list becomes the count; for example, 12 returned users
            // post a count of 12.
            groupMembers = it.data.size
            Timber.d("Log: groupMembers SUccess= $groupMembers")

            if (it.data.isEmpty()) {
                postEvent(onGroupRemoved, true)
            } else {
                postEvent(updateGroupDescription, groupType to groupMembers)
                checkInvitationStatus(true)
            }
        }, {
            Timber.e(it)
            // Falls back to the cached usersCount, and keeps the current count if that is missing
            // too.
            groupMembers = group?.usersCount?.toInt() ?: groupMembers
            postEvent(updateGroupDescription, groupType to groupMembers)
            checkInvitationStatus(true)
        }))

    }

    /**
     * The delta may be negative: a count of 10 with delta -1 posts 9. The result is not clamped.
     */
    fun updateParticipantsQuantity(delta: Int) {
        groupMembers += delta
        postEvent(updateGroupDescription, groupType to groupMembers)
    }

    fun onMediaSelected(uris: List<Uri>) {
        // Only the first file resolved from the picked uris is used, with a limit of 1 passed; if
        // none resolves, nothing happens.
        filesPicker.getFilesFromGallery(uris, 1)?.firstOrNull()?.file?.let { avatarFile ->
            subscriptions.plusAssign(uploadAvatar.execute(avatarFile.absolutePath)
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate { postEvent(showContent, true) }
                .subscribe({
                    // The other group fields are copied into the request so the edit keeps them.
                    // Only the avatar id changes: it takes the first uploaded id, or keeps the
                    // current one if the list is empty.
                    group?.let { group ->
                        val title = group.title
                        val description: String? = group.description
                        // Uses the view model's groupType, which is HIDDEN when the group has no
                        // type.
                        val groupType = groupType.value
                        val avatarId = it.firstOrNull() ?: this.group?.avatarId
                        val isOfficial = group.isOfficial
                        val usersList = groupParticipants.map { it.id }.toList()
                        val modifiedGroup = ModifyGroupRequest(
                            title, description, groupType, avatarId, isOfficial, usersList
                        )

                        editGroup(group.id, modifiedGroup, avatarFile.absolutePath)
                    }

                }, { postEvent(showError, it.message) })
            )
        }
    }

    /**
     * Stores the returned group and then posts the local path so the screen can show the new
     * image.
     */
    private fun editGroup(
        groupId: Long,
        modifyGroup: ModifyGroupRequest,
        avatarFilePath: String,
    ) {
        Timber.d("Log: editGroup avatarFilePath = $avatarFilePath")

        subscriptions.plusAssign(groupsDataSource.editGroup(groupId, modifyGroup).observeOn(uiScheduler).subscribe({
            Timber.d("Log: createGroupAvatar SUCCESS ava = $it")

            group = it

            postEvent(onAvatarPicked, avatarFilePath)
        }, {
            showError(it)
        }))
    }

    fun setPopupMenuType(menu: Menu) {

        val actionOpen: MenuItem? = menu.findItem(R.id.actionOpen)
        val actionAdd: MenuItem? = menu.findItem(R.id.actionAdd)
        val actionChange: MenuItem? = menu.findItem(R.id.actionChange)
        val actionDelete: MenuItem? = menu.findItem(R.id.actionDelete)

        // A photo counts whether it comes from the server or from a local camera file; open,
        // change and delete are shown with a photo, and add without one.
        val hasPhoto = group?.maxAvailablePhoto != null || groupAvatar != null

        actionChange?.isVisible = hasPhoto
        actionDelete?.isVisible = hasPhoto
        actionOpen?.isVisible = hasPhoto

        actionAdd?.isVisible = !hasPhoto
        Timber.d("Log: setPopupMenuType hasPhoto = $hasPhoto groupAvatar ${groupAvatar} photo = ${group?.maxAvailablePhoto}")
    }

    fun makePhotoByCamera(activity: Activity) {
        // The camera result is handled by getPhoto.
        getPhoto(photoDataSource.makePhotoByCamera(activity))
    }

    fun deletePhoto() {
        Timber.d("Log: deletePhoto group = ${group?.title} - ${groupAvatar}")
        // Without a loaded group there is nothing to edit.
        val group = group ?: return

        // Sends null for the avatar id and the user list, keeping the title, description, type and
        // official flag.
        val modifiedGroup = ModifyGroupRequest(
            group.title, group.description, groupType.value, null, group.isOfficial, null
        )

        subscriptions.plusAssign(groupsDataSource.editGroup(group.id, modifiedGroup)
            .observeOn(AndroidSchedulers.mainThread()).subscribe({
                Timber.d("Log: deleteGroupAvatar SUCCESS avatarFile = $it")

                this.group = it
                // Clearing the local file lets setPopupMenuType show add again once the server
                // group has no photo.
                groupAvatar = null
                postEvent(onAvatarDelete, true)
            }, {
                Timber.e(it)
                postEvent(showError, it.message)
            }))

    }

    /**
     * Subscribes and observes on the UI scheduler. Success stores the file and posts its path,
     * with no upload here.
     */
    private fun getPhoto(action: Single<SelectedFile>) {
        val subscribe = action.subscribeOn(uiScheduler).observeOn(uiScheduler)
            .subscribeWith(object : DisposableSingleObserver<SelectedFile>() {
                override fun onSuccess(selFile: SelectedFile) {
                    Timber.d("onAvatarPicked:: file = ${selFile.file.absolutePath}")
                    groupAvatar = selFile.file
                    postEvent(onAvatarPicked, selFile.file.absolutePath)
                }

                override fun onError(error: Throwable) {
                    Timber.d(error)

                    // Permission errors go to their own events only when they carry a message; if
                    // the message is null, nothing is posted.
                    if (error is NeverAskedAgainPermissionException) {
                        error.message?.let { postEvent(onNeverAskedAgainPermission, it) }
                    } else if (error is PermissionDeniedException) {
                        error.message?.let { postEvent(onDeniedPermission, it) }
                    } else {
                        postEvent(showError, error.message)
                    }
                }
            })
        subscriptions.plusAssign(subscribe)
    }

    /**
     * A ServerError whose type matches group_not_found, ignoring case, posts showGroupNotFound;
     * every other error posts the generic error event.
     */
    private fun processError(error: Throwable) {
        Timber.e("Log: processError ${error.message}")
        val isGroupNotFound =
            error is ServerError && "group_not_found".equals(error.errorType, ignoreCase = true)
        if (isGroupNotFound) {
            postEvent(showGroupNotFound, error.message)
        } else if (!isGroupNotFound) {
            postEvent(showError, error.message)
        }
    }

}
