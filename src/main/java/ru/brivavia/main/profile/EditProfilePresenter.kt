/*
 * Drives the profile-editing screen: it loads the signed-in user, saves edited fields, replaces
 * the avatar from the camera or gallery, and logs out. Each request first calls showLoading, then
 * delivers its result on uiScheduler, and its disposable is added to the inherited subscriptions.
 * The birthday is kept in memory rather than read from the form. The profile load or
 * updateUserBirthday must set it before saveMyProfile, or a null birthday is sent. A picked photo
 * is uploaded, and then the user is fetched again to show the server's avatar.
 */
package ru.brivavia.main.profile

import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.observers.DisposableSingleObserver
import java.io.File
import org.threeten.bp.LocalDate
import ru.brivavia.auth.Logout
import ru.brivavia.base.SubscriptionsPresenter
import ru.brivavia.data.device.photo.errors.NeverAskedAgainPermissionException
import ru.brivavia.data.device.photo.errors.PermissionDeniedException
import ru.brivavia.device.MakePhotoByCamera
import ru.brivavia.device.PickPhotosFromGallery
import ru.brivavia.auth.GetMyUser
import ru.brivavia.users.UpdateMyUser
import ru.brivavia.users.UploadMyUserAvatar
import ru.brivavia.users.User
import timber.log.Timber

class EditProfilePresenter(
    private val view: View,
    private val getMyUser: GetMyUser,
    private val updateMyUser: UpdateMyUser,
    private val makePhotoByCamera: MakePhotoByCamera,
    private val pickPhotosFromGallery: PickPhotosFromGallery,
    private val uploadMyUserAvatar: UploadMyUserAvatar,
    private val logout: Logout,
    private val uiScheduler: Scheduler
) : SubscriptionsPresenter() {

    /**
     * Stays null until a profile loads or updateUserBirthday runs; saveMyProfile sends whatever
     * value is held here.
     */
    private var birthdayDate: LocalDate? = null
    private val birthdayFormatter = BirthdayFormatter()

    override fun start() {
        getMyProfile()
    }

    fun getMyProfile() {
        view.showLoading()
        // On success, showContent runs through doOnSuccess before onMyUserLoaded. On failure, only
        // showError is called.
        subscriptions += getMyUser.execute(null)
            .observeOn(uiScheduler)
            .doOnSuccess { view.showContent() }
            .subscribe(
                { user ->
                    view.onMyUserLoaded(user)
                    // Going through updateUserBirthday both stores the date for a later save and
                    // pushes the formatted text to the view.
                    updateUserBirthday(user.birthday)
                },
                { e -> view.showError(e.message) }
            )
    }

    fun saveMyProfile(fullName: String,
                      subdivision: String,
                      position: String,
                      phoneMobile: String,
                      phoneWork: String,
                      skype: String,
                      googleTalk: String,
                      twitter: String,
                      icq: String,
                      roomLocation: String,
                      about: String,
                      hobby: String,
                      education: String,
                      workExperience: String,
                      region: String
    ) {
        view.showLoading()

        // Arguments are positional, so their order must match the Params constructor. The birthday
        // comes from the stored field, and the two null slots are always sent as null.
        val params = UpdateMyUser.Params(
            fullName,
            subdivision,
            position,
            birthdayDate,
            phoneMobile,
            phoneWork,
            skype,
            googleTalk,
            twitter,
            null,
            null,
            icq,
            roomLocation,
            about,
            hobby,
            education,
            workExperience,
            region
        )
        // The result completes without a value, so showContent runs through doOnComplete just
        // before showProfileSavedMessage. On error, only showError is called.
        subscriptions += updateMyUser.execute(params)
            .observeOn(uiScheduler)
            .doOnComplete { view.showContent() }
            .subscribe(
                { view.showProfileSavedMessage() },
                { e -> view.showError(e.message) }
            )
    }

    /**
     * A null date clears the stored birthday, and the view receives null text.
     */
    fun updateUserBirthday(birthdayDate: LocalDate?) {
        this.birthdayDate = birthdayDate
        view.showBirthday(birthdayFormatter.formatBirthday(birthdayDate))
    }

    fun makePhotoByCamera() {
        getPhoto(makePhotoByCamera.execute(null))
    }

    fun pickPhotoFromGallery() {
        val single: Single<File> = pickPhotosFromGallery.execute(null)
            .map { it[0] }
        getPhoto(single)
    }

    private fun getPhoto(action: Single<File>) {
        // subscribeOn makes the camera or gallery action itself start on uiScheduler, not just
        // deliver its result there.
        subscriptions += action.subscribeOn(uiScheduler)
            .observeOn(uiScheduler)
            .subscribeWith(object : DisposableSingleObserver<File>() {
                override fun onSuccess(avatarFile: File) {
                    Timber.d("onAvatarPicked:: file = ${avatarFile.absolutePath}")
                    // No loading state is shown while picking; the upload call shows it.
                    uploadMyUserAvatar(avatarFile.absolutePath)
                }

                override fun onError(error: Throwable) {
                    Timber.d(error)
                    // The two permission cases reach their own view callbacks only when the
                    // message is non-null. A null message produces no view call.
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
            })
    }

    fun uploadMyUserAvatar(avatarPath: String) {
        view.showLoading()
        // The fresh user is fetched only after the upload completes. If the upload fails,
        // getMyUser is never run and the error goes to showError.
        subscriptions += uploadMyUserAvatar.execute(UploadMyUserAvatar.Params(avatarPath))
            .andThen(getMyUser.execute(null))
            .observeOn(uiScheduler)
            .doOnSuccess { view.showContent() }
            .subscribe(
                { user: User ->
                    val avatar = user.avatar
                    // Only the large avatar variant is shown; it is null when the user has no
                    // avatar.
                    view.onAvatarPicked(avatar?.large)
                },
                { e -> view.showError(e.message) }
            )
    }

    fun logout() {
        view.showLoading()
        subscriptions += logout.execute(null)
            .observeOn(uiScheduler)
            .doAfterTerminate { view.showContent() }
            .subscribe(
                { view.onLoggedOut() },
                { e -> view.showError(e.message) }
            )
    }

    /**
     * The screen implements this contract. Every request here uses showLoading, showContent and
     * showError.
     */
    interface View {

        fun onAvatarPicked(path: String?)

        fun showBirthday(birthday: String?)

        fun showProfileSavedMessage()

        fun onMyUserLoaded(user: User)

        fun showLoading()

        fun showContent()

        fun showError(message: String?)

        fun onLoggedOut()

        fun onNeverAskedAgainPermission(message: String)

        fun onDeniedPermission(message: String)
    }
}
