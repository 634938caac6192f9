/*
 * Backs a screen that creates a new group or edits an existing one. On construction it reads a
 * group id and a participant list from the saved state: with an id it loads the group and switches
 * the screen to edit mode, otherwise it passes the participants on. Camera and gallery picks both
 * end in avatarFile and onAvatarPicked, and setGroupType and setRequireApprove record the form's
 * switches. createOrEditGroup uploads the avatar first, then builds one ModifyGroupRequest and
 * sends it to the create or edit call, whose result reaches the screen through onFinish. Results
 * are wrapped in Event and posted to LiveData, and every subscription is added to subscriptions.
 */
package ru.brivavia.group.modify

import android.app.Activity
import android.app.Application
import android.net.Uri

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle

import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

import java.io.File

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import ru.brivavia.R
import ru.brivavia.base.extensions.Event
import ru.brivavia.base.extensions.postEvent
import ru.brivavia.data.device.photo.MediaFilePicker
import ru.brivavia.data.device.photo.SelectedFile
import ru.brivavia.data.device.photo.errors.NeverAskedAgainPermissionException
import ru.brivavia.data.device.photo.errors.PermissionDeniedException
import ru.brivavia.data.users.StateRepository
import ru.brivavia.domain.device.PhotoDataSource
import ru.brivavia.domain.group.Group
import ru.brivavia.domain.group.GroupType
import ru.brivavia.domain.group.GroupsDataSource
import ru.brivavia.domain.network.requests.ModifyGroupRequest
import ru.brivavia.domain.users.UploadAvatar
import ru.brivavia.group.modify.addparticipant.UserViewModel
import ru.brivavia.main.BaseViewModel

import timber.log.Timber

@HiltViewModel
class ModifyGroupViewModel @Inject constructor(
    private val stateRepository: StateRepository,
    val photoDataSource: PhotoDataSource,
    val groupsDataSource: GroupsDataSource,
    private val uploadAvatar: UploadAvatar,
    val uiScheduler: Scheduler,
    val filesPicker: MediaFilePicker,
    savedStateHandle: SavedStateHandle,
    application: Application
) :
    BaseViewModel(
        application
    ) {

    /**
     * Set only when getGroupForEdit succeeds, so it stays null in create mode and in edit mode
     * until the load returns; createOrEditGroup reads it to choose edit and to fall back to the
     * current avatar id.
     */
    var group: Group? = null
    /**
     * Starts false and changes only through setRequireApprove; copied into the request as is.
     */
    private var requireApprove: Boolean = false
    /**
     * Starts as OPEN, so a form whose switch is never touched sends an open group; its value field
     * is what the request carries.
     */
    private var selectedGroupType: GroupType = GroupType.OPEN

    /**
     * Non-null exactly when the saved state held a group id, which marks edit mode for the title,
     * the participant list and the save dispatch.
     */
    private var groupId: Long? = null

    var groupUserIds = listOf<Long>()

    /**
     * showProgress and hideProgress are posted as a pair around the create and edit calls.
     */
    val showProgress = MutableLiveData<Event<Boolean>>()
    val hideProgress = MutableLiveData<Event<Boolean>>()

    /**
     * The Boolean is false after a create and true after an edit.
     */
    val onFinish = MutableLiveData<Event<Pair<Group, Boolean>>>()

    val setTitle = MutableLiveData<Event<Int>>()
    val setGroupInfo = MutableLiveData<Event<Group>>()

    val onAvatarPicked = MutableLiveData<Event<String>>()
    val onDeniedPermission = MutableLiveData<Event<String>>()
    val onNeverAskedAgainPermission = MutableLiveData<Event<String>>()

    val showModerationFlag = MutableLiveData<Event<Boolean>>()

    val hideAvater = MutableLiveData<Event<Boolean>>()

    val onParticipantLoaded = MutableLiveData<Event<ArrayList<UserViewModel>>>()

    val setGroupInEdit = MutableLiveData<Event<Boolean>>()

    val hideAddParticipantLoaded = MutableLiveData<Event<ArrayList<UserViewModel>>>()


    /**
     * The last image picked from camera or gallery; null until one is picked, and only its path is
     * handed to the upload.
     */
    private var avatarFile: File? = null

    init {

        // The also block assigns groupId while the condition is tested, so the id is stored before
        // the edit-mode events are posted; with no id in the saved state the block is skipped and
        // groupId stays null.
        if (savedStateHandle.getLiveData<Long>("ru.brivavia.extra.GROUP_ID").value.also { groupId = it } != null) {
            hideAvater.postEvent(true)
            groupId?.let { getGroupForEdit(it) }
            setGroupInEdit.postEvent(true)
        }
        // Runs after the block above so it sees the groupId assigned there.
        setTitle.postEvent(if (groupId != null) R.string.group_edit_screen_title else R.string.group_create_screen_title)

        // Each string becomes a UserViewModel through fromString; the list is parsed in both modes
        // but posted only when creating, and in edit mode it is dropped.
        savedStateHandle.getLiveData<List<String>>("ru.brivavia.extra.EXTRA_PARTICIPANTS").value?.let {
            val participants = ArrayList(it.map { item -> UserViewModel.fromString(item) })
            Timber.d("Log: EXTRA_PARTICIPANTS = ${participants.size}")
            if (groupId == null)
                onParticipantLoaded.postEvent(ArrayList(participants))
        }
    }

    private fun checkModerationState() {
        showModerationFlag.postEvent(true)
    }

    /**
     * Results are observed on the main thread; on success the group is stored before setGroupInfo
     * is posted, and a failure posts its message to showError and leaves group null.
     */
    private fun getGroupForEdit(groupId: Long) {
        groupsDataSource
            .getGroup(groupId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onSuccess = {
                    group = it
                    Timber.d("Log: getGroup ${it.title} - ${it.type} - $it")

                    setGroupInfo.postEvent(it)
                },
                onError = { e ->
                    showError.postEvent(e.message)
                }
            ).addTo(subscriptions)
    }

    /**
     * The camera Single goes through getPhoto, which handles its result and its permission errors.
     */
    fun makePhotoByCamera(activity: Activity) {
        getPhoto(photoDataSource.makePhotoByCamera(activity))
    }

    /**
     * checked maps to HIDDEN and unchecked to OPEN; the choice takes effect only when
     * createOrEditGroup builds the request.
     */
    fun setGroupType(checked: Boolean) {
        Timber.d("Log: setGroupType $checked")
        selectedGroupType = if(checked)
            GroupType.HIDDEN
        else {
            GroupType.OPEN.also { Timber.d("Log: editGroup selectedGroupType $it") }
        }
    }

    fun setRequireApprove(checked: Boolean) {
        requireApprove = checked
    }


    /**
     * Only the first returned file is used; when the picker gives null or no files, avatarFile
     * keeps its previous value and no event is posted.
     */
    fun onMediaSelected(uris: List<Uri>) {
        val mediaFiles = filesPicker.getFilesFromGallery(uris, 1)
        val file = mediaFiles?.firstOrNull()?.file
        if(file != null) {
            avatarFile = file
            Timber.d("Log: onMediaSelected $file")
            onAvatarPicked.postEvent(file.absolutePath)
       }
    }

    /**
     * Both subscription and delivery run on uiScheduler. On failure the two permission exceptions
     * go to their own events, and only when they carry a message; any other error goes to
     * showError.
     */
    private fun getPhoto(getPhoto: Single<SelectedFile>) {
        subscriptions += getPhoto
            .subscribeOn(uiScheduler)
            .observeOn(uiScheduler)
            .subscribeWith(object : DisposableSingleObserver<SelectedFile>() {
                override fun onSuccess(selFile: SelectedFile) {
                    Timber.d("onAvatarPicked:: file = ${selFile.file.absolutePath}")
                    avatarFile = selFile.file
                    onAvatarPicked.postEvent(selFile.file.absolutePath)
                }

                override fun onError(error: Throwable) {
                    Timber.d(error)
                    when (error) {
                        is NeverAskedAgainPermissionException -> error.message?.let {
                            onNeverAskedAgainPermission.postEvent(
                                it
                            )
                        }
                        is PermissionDeniedException -> error.message?.let {
                            onDeniedPermission.postEvent(
                                it
                            )
                        }
                        else -> showError.postEvent(error.message)
                    }
                }
            })
    }

    /**
     * True once a picture was chosen by camera or gallery in this view model; an avatar already
     * stored on an edited group does not count.
     */
    fun hasPhoto() = avatarFile != null

    /**
     * The avatar upload runs first and the request is built in its success callback, so a failed
     * upload posts the error and sends no request. showContent is posted after the upload ends
     * either way. Participant ids come from the participants argument.
     */
    fun createOrEditGroup(title: String, description: String, participants: ArrayList<UserViewModel>) {
        Timber.d("Log: createOrEditGroup group = ${group?.title} avatarFile = ${avatarFile?.absolutePath}")

        subscriptions += uploadAvatar.execute(avatarFile?.absolutePath)
            .observeOn(AndroidSchedulers.mainThread())
            .doAfterTerminate { showContent.postEvent(true) }
            .subscribe({

                Timber.d("Log: createOrEditGroup fileIds = $it")

                val groupType = selectedGroupType.value
                // A newly uploaded id wins; otherwise the edited group's current avatarId is kept,
                // e.g. an empty result with avatarId 42 sends 42, and in create mode with an empty
                // result the id is null.
                val fileId = it.firstOrNull() ?: group?.avatarId
                val requireApprove = requireApprove
                val participantIds = participants.map { user -> user.id }

                val modifyGroup =
                    ModifyGroupRequest(
                        title = title,
                        description = description,
                        type = groupType,
                        avatarId = fileId,
                        requireApprove = requireApprove,
                        participants = participantIds
                    )

                // Edit is taken only after getGroupForEdit has stored its result; in edit mode
                // without it nothing is saved and an error is shown.
                if(group != null) editGroup(group!!, modifyGroup)
                else if (groupId == null) createGroup(modifyGroup)
                else showError.postEvent(null)

            }, { e ->
                showError.postEvent(e.message)
            })
    }

    /**
     * Progress is shown before the call and hidden after it ends in success or error; a created
     * group is posted with false.
     */
    private fun createGroup(modifyGroup: ModifyGroupRequest) {
        showProgress.postEvent(true)

        Timber.d("Log: createGroup ${modifyGroup}")

        subscriptions += groupsDataSource
            .createGroup(modifyGroup)
            .observeOn(uiScheduler)
            .doAfterTerminate { hideProgress.postEvent(true) }
            .subscribe({
                Timber.d("Log: onGroupCreated SUCCESS $it")
                onFinish.postEvent(it to false)
            }, { e ->
                showError(e)
            })
    }

    /**
     * Same flow as createGroup, but the call targets group.id and success posts the group with
     * true.
     */
    private fun editGroup(group: Group, modifyGroup: ModifyGroupRequest) {
        Timber.d("Log: editGroup selectedGroupType = ${selectedGroupType.value}")

        showProgress.postEvent(true)

        subscriptions += groupsDataSource
            .editGroup(group.id, modifyGroup)
            .observeOn(uiScheduler)
            .doAfterTerminate { hideProgress.postEvent(true) }
            .subscribe({
                Timber.d("Log: editGroup SUCCESS $it")
                onFinish.postEvent(it to true)
            }, { e ->
                showError(e)
            })
    }

    /**
     * Replaces groupUserIds with the ids of users on each call rather than adding to them.
     */
    fun addParticipants(group: Group, users: List<UserViewModel>) {
        groupUserIds = users.map { it.id }
    }


    companion object {
        const val CAN_MODERATE_GROUP = "UserItemsModeration"
    }
}
