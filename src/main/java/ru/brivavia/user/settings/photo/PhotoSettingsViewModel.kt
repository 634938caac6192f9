/*
 * Backs the profile photo settings screen: it loads the current user, lists the available
 * photolayers and sets, uploads or deletes the user's avatar. On creation, reload fetches the user
 * into the cached `user` field. setPhotolayers reads that field to mark the active layer, so
 * photolayers that arrive before the user has loaded get no active mark. A new avatar comes from
 * the camera through getPhoto, or from the gallery through onMediaSelected, and both paths end in
 * uploadMyUserAvatar. Every result reaches the view only as a one-shot Event posted to LiveData,
 * and every Rx subscription is collected in `subscriptions`.
 */
package ru.brivavia.user.settings.photo

import dagger.hilt.android.lifecycle.HiltViewModel
import android.app.Activity
import android.app.Application
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import com.facebook.drawee.view.SimpleDraweeView
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers
import java.io.File
import javax.inject.Inject
import ru.brivavia.R
import ru.brivavia.base.extensions.Event
import ru.brivavia.base.extensions.postEvent
import ru.brivavia.data.device.photo.MediaFilePicker
import ru.brivavia.data.device.photo.SelectedFile
import ru.brivavia.data.device.photo.errors.NeverAskedAgainPermissionException
import ru.brivavia.data.device.photo.errors.PermissionDeniedException
import ru.brivavia.data.network.ImageLoader
import ru.brivavia.domain.auth.LocalConfigDataSource
import ru.brivavia.domain.device.PhotoDataSource
import ru.brivavia.domain.network.response.Photolayer
import ru.brivavia.domain.users.GetMyUser
import ru.brivavia.domain.users.UpdateMyUserAvatar
import ru.brivavia.domain.users.User
import ru.brivavia.domain.users.UsersDataSource
import ru.brivavia.main.BaseViewModel
import timber.log.Timber

@HiltViewModel
class PhotoSettingsViewModel @Inject constructor(
    private val getMyUser: GetMyUser,
    private val updateMyUserAvatar: UpdateMyUserAvatar,
    val photoDataSource: PhotoDataSource,
    val usersDataSource: UsersDataSource,
    val filesPicker: MediaFilePicker,
    val localConfigDataSource: LocalConfigDataSource,
    application: Application
) : BaseViewModel(application) {

    val onAvatarPicked = MutableLiveData<Event<String>>()
    /**
     * Carries a string resource id, not text.
     */
    val showToast = MutableLiveData<Event<Int>>()
    /**
     * This event and the next carry the permission exception's message, and they are posted only
     * when that message is non-null.
     */
    val onDeniedPermission = MutableLiveData<Event<String>>()
    val onNeverAskedAgainPermission = MutableLiveData<Event<String>>()
    /**
     * A null value means that no layer is active, for example after the "no photolayer" item is
     * chosen.
     */
    val setActivePhotolayer = MutableLiveData<Event<String?>>()
    val setData = MutableLiveData<Event<User>>()
    val displayPhotolayer = MutableLiveData<Event<List<Photolayer>>>()

    /**
     * Null until getMyUser succeeds; setPhotolayers and deleteMyUserAvatar read it and tolerate
     * null.
     */
    internal var user: User? = null
    /**
     * Holds the image URL of the last layer that the server accepted in this session.
     */
    var localPhotolayerUrl: String? = null

    init {
        reload()
    }

    /**
     * Fetches the layers on the io scheduler and delivers them on the main thread; a failure only
     * reaches showError.
     */
    fun getAllPhotolayers() {
        subscriptions += usersDataSource.getAvailablePhotolayers()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response -> setPhotolayers(response) },
                { error ->
                    Timber.e(error)
                    showError.postEvent(error.message)
                }
            )
    }

    /**
     * Prepends the placeholder, so three layers from the server become a list of four with the
     * placeholder at index 0, which keeps adapter positions one ahead of the server list. The
     * active URL is posted only when the user has loaded and has a photolayerUrl, and content is
     * shown last.
     */
    private fun setPhotolayers(response: List<Photolayer>) {
        // The first item stands for "no photolayer"
        displayPhotolayer.postEvent(listOf(Photolayer(null, null)) + response)
        user?.photolayerUrl?.let { userPhotolayerUrl ->
            setActivePhotolayer.postEvent(userPhotolayerUrl)
        }
        showContent.postEvent(true)
    }

    fun onPhotolayerClick(layer: Photolayer) {
        // The URL is stored and posted only after the request succeeds, so a failed request leaves
        // the previously active layer in place.
        subscriptions += usersDataSource.setPhotolayer(layer.id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    localPhotolayerUrl = layer.imageUrl
                    setActivePhotolayer.postEvent(localPhotolayerUrl)
                    Timber.i("Photolayer set successfuly")
                },
                { error ->
                    Timber.e(error)
                    showError.postEvent(error.message)
                }
            )
    }

    fun makePhotoByCamera(activity: Activity) {
        getPhoto(photoDataSource.makePhotoByCamera(activity))
    }

    fun onMediaSelected(uris: List<Uri>) {
        // Only the first file is used; a null result, an empty list or a missing path uploads
        // nothing and posts no error.
        filesPicker.getFilesFromGallery(uris, maxItems = 1)?.firstOrNull()?.file?.absolutePath?.let {
            uploadMyUserAvatar(it)
        }
    }

    private fun getPhoto(action: Single<SelectedFile>) {
        // The camera source is subscribed on the main thread, and a success goes straight into
        // uploadMyUserAvatar.
        subscriptions += action.subscribeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableSingleObserver<SelectedFile>() {
                override fun onSuccess(avatarFile: SelectedFile) {
                    Timber.d("Log: getPhoto onAvatarPicked Success = ${avatarFile.file.absolutePath}")
                    uploadMyUserAvatar(avatarFile.file.absolutePath)
                }

                override fun onError(error: Throwable) {
                    Timber.e("Log: getPhoto error $error")
                    // The two permission exceptions get their own events so that the view can
                    // react to each one; any other error goes to the generic error stream.
                    when (error) {
                        is NeverAskedAgainPermissionException -> {
                            error.message?.let { onNeverAskedAgainPermission.postEvent(it) }
                        }
                        is PermissionDeniedException -> {
                            error.message?.let { onDeniedPermission.postEvent(it) }

                        }
                        else -> {
                            showError.postEvent(error.message)
                        }
                    }
                }
            })
    }

    fun uploadMyUserAvatar(avatarPath: String) {
        Timber.d("Log: PhotoSettingsViewModel uploadMyUserAvatar $avatarPath")
        showLoading.postEvent(true)
        subscriptions += updateMyUserAvatar.execute(avatarPath)
            .observeOn(AndroidSchedulers.mainThread())
            .doAfterTerminate { showContent.postEvent(true) }
            .subscribe(
                { data ->
                    val filePath = "$FILE_PREFIX${File(avatarPath)}"
                    Timber.d("Log: UpdateMyUserAvatar SUCCESS filepath = $filePath ${data?.largeSize}")
                    onAvatarPicked.postEvent(filePath)

                }, {
                    showError.postEvent(it.message)
                }
            )
    }

    /**
     * On success the avatar view falls back to a placeholder built from the user's full name,
     * which is null if the user has not loaded.
     */
    fun deleteMyUserAvatar(ivAvatar: SimpleDraweeView) {
        Timber.d("Log: PhotoSettingsViewModel deleteMyUserAvatar")
        showLoading.postEvent(true)
        subscriptions += usersDataSource.deleteMyUserAvatar(localConfigDataSource.myUserId())
            .observeOn(AndroidSchedulers.mainThread())
            .doAfterTerminate { showContent.postEvent(true) }
            .subscribe(
                {
                    Timber.d("Log: deleteMyUserAvatar SUCCESS")
                    showToast.postEvent(R.string.deleted_success)
                    ImageLoader.setPlaceholderImage(
                        ivAvatar,
                        user?.fullName,
                        null,
                        R.dimen.user_photo_profile
                    )
                }, { error ->
                    Timber.e(error)
                    showError.postEvent(error.message)
                }
            )
    }

    /**
     * Also runs from init. The user field is assigned before setData is posted, so observers that
     * react to setData already see the cached user.
     */
    fun reload() {
        Timber.d("Log: PhotoSettingsViewModel reload")
        subscriptions += getMyUser.execute(null)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { data ->
                    user = data
                    setData.postEvent(data)
                }, { error ->
                    Timber.e(error)
                    showError.postEvent(error.message)
                }
            )
    }

    companion object {
        private const val FILE_PREFIX = "file://"
    }

}
