/*
 * Backs group creation. It offers a dialog for choosing an avatar source, runs the camera or
 * gallery use case and remembers the returned file, then creates the group and adds participants
 * through their use cases. Every stream is observed on uiScheduler and added to subscriptions, and
 * each outcome is reported back to the View. Progress is shown before each group request and
 * hidden once that request ends. avatarFile is the only mutable state: it is set when a photo
 * arrives and cleared by the dialog's remove action.
 */
package ru.brivavia.group.modify

import android.content.Context
import androidx.appcompat.app.AlertDialog
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.observers.DisposableSingleObserver
import java.io.File
import ru.brivavia.app.R
import ru.brivavia.base.SubscriptionsPresenter
import ru.brivavia.data.device.photo.errors.NeverAskedAgainPermissionException
import ru.brivavia.data.device.photo.errors.PermissionDeniedException
import ru.brivavia.device.MakePhotoByCamera
import ru.brivavia.device.PickPhotosFromGallery
import ru.brivavia.group.AddParticipantsUseCase
import ru.brivavia.group.CreateGroupUseCase
import ru.brivavia.group.Group
import ru.brivavia.domain.group.GroupType
import ru.brivavia.group.modify.addparticipant.UserViewModel
import ru.brivavia.utils.rx.UiThread
import timber.log.Timber

class ModifyGroupPresenter(
        private val view: View,
        private val makePhotoByCamera: MakePhotoByCamera,
        private val pickPhotoFromGallery: PickPhotosFromGallery,
        private val createGroupUseCase: CreateGroupUseCase,
        private val addParticipantsUseCase: AddParticipantsUseCase,
        @UiThread private val uiScheduler: Scheduler
) : SubscriptionsPresenter() {

    interface View {

        fun showProgress()

        fun hideProgress()

        fun onAvatarPicked(path: String?)

        fun onNeverAskedAgainPermission(message: String)

        fun onDeniedPermission(message: String)

        fun showError(message: String?)

        fun onGroupCreated(group: Group)

        fun onParticipantsAdded(group: Group)
    }

    /**
     * A non-null value is what switches the dialog's third entry from cancel to remove.
     */
    private var avatarFile: File? = null

    fun showPickerPhotoDialog(context: Context) {
        // mapOf keeps insertion order, so the item list is camera, gallery, cancel. The dialog's
        // index which therefore equals the constant values 0, 1 and 2. Reordering these entries or
        // changing the constants would make a tap run the wrong action.
        val actions = mapOf(
                CAMERA_AVATAR to context.getString(R.string.photo_picker_make_photo),
                GALLERY_AVATAR to context.getString(R.string.photo_picker_from_gallery),
                CANCEL_OR_REMOVE to (
                        if (hasPhoto()) context.getString(R.string.photo_picker_remove)
                        else context.getString(R.string.photo_picker_cancel)
                        ))
        AlertDialog.Builder(context)
                .setItems(actions.values.toTypedArray()) { dialog, which ->
                    when (which) {
                        CAMERA_AVATAR -> makePhotoByCamera()
                        GALLERY_AVATAR -> pickPhotoFromGallery()
                        // hasPhoto is checked again here, so the action matches the state at tap
                        // time rather than the label chosen when the dialog was built.
                        CANCEL_OR_REMOVE -> {
                            if (hasPhoto()) deletePhoto()
                            dialog.dismiss()
                        }
                    }
                }
                .show()
    }

    fun makePhotoByCamera() {
        getPhoto(makePhotoByCamera.execute(null))
    }

    fun pickPhotoFromGallery() {
        val images = pickPhotoFromGallery.execute(null)
                .map { it[0] }
        getPhoto(images)
    }

    private fun getPhoto(images: Single<File>) {
        subscriptions.plusAssign(images
                .subscribeOn(uiScheduler)
                .observeOn(uiScheduler)
                .subscribeWith(object : DisposableSingleObserver<File>() {
                    override fun onSuccess(file: File) {
                        Timber.d("onAvatarPicked:: file = ${file.absolutePath}")
                        avatarFile = file
                        view.onAvatarPicked(file.absolutePath)
                    }

                    override fun onError(error: Throwable) {
                        Timber.d(error)
                        // For the two permission cases, a null message means the View is not told
                        // at all. Other errors are passed on even when their message is null.
                        when (error) {
                            is NeverAskedAgainPermissionException -> {
                                error.message?.let { view.onNeverAskedAgainPermission(it) }
                            }
                            is PermissionDeniedException -> {
                                error.message?.let { view.onDeniedPermission(it) }
                            }
                            else -> {
                                view.showError(error.message)
                            }
                        }
                    }
                }))
    }

    private fun hasPhoto(): Boolean {
        return avatarFile != null
    }

    /**
     * Passing null tells the View to clear the shown avatar.
     */
    private fun deletePhoto() {
        this.avatarFile = null
        view.onAvatarPicked(null)
    }

    override fun start() {}

    fun createGroup(title: String, description: String, groupType: GroupTypeAdapter.GroupType) {
        // CLOSED maps to HIDDEN, and every other value, currently only OPENED, maps to OPEN.
        val type = when (groupType) {
            GroupTypeAdapter.GroupType.CLOSED -> GroupType.HIDDEN
            else -> GroupType.OPEN
        }
        view.showProgress()
        subscriptions.plusAssign(
                createGroupUseCase.execute(
                CreateGroupUseCase.Params(title, description, type)
        ).observeOn(uiScheduler)
                .doAfterTerminate { view.hideProgress() }
                .subscribe(
                        {
                            view.onGroupCreated(it)
                        },
                        {
                            Timber.d(it)
                            view.showError(it.message)
                        })
        )
    }

    /**
     * Only the users' ids are sent, together with group.id.
     */
    fun addParticipants(group: Group, users: List<UserViewModel>) {
        view.showProgress()
        subscriptions.plusAssign(
                addParticipantsUseCase.execute(
                AddParticipantsUseCase.Params(group.id, users.map { it.id })
        ).observeOn(uiScheduler)
                .doAfterTerminate { view.hideProgress() }
                .subscribe(
                        {
                            // The View receives the same group object that was passed in, not any
                            // value from the use case.
                            view.onParticipantsAdded(group)
                        },
                        {
                            Timber.d(it)
                            view.showError(it.message)
                        })
        )
    }

    companion object {
        private const val GALLERY_AVATAR = 1
        private const val CAMERA_AVATAR = 0
        private const val CANCEL_OR_REMOVE = 2
    }
}
