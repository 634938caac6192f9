/*
 * A screen where the signed-in user edits their profile fields, birthday and avatar, and can log
 * out. onCreate builds the views, shows the loading state, then creates EditProfilePresenter with
 * use cases from ProfileModule and Injection and starts it. The presenter reports back through the
 * View callbacks: loaded user, loading, content, error, picked avatar and logged out. User actions
 * go the other way: the ready menu item sends every text field to saveMyProfile, the date picker
 * sends a LocalDate, and the avatar dialog asks for camera or gallery. onDestroy stops the
 * presenter.
 */
package ru.brivavia.main.profile

import android.app.DatePickerDialog
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import com.amplitude.api.Amplitude
import com.google.android.material.appbar.AppBarLayout
import kotlinx.android.synthetic.main.activity_edit_profile.*
import org.jetbrains.anko.toast
import org.threeten.bp.LocalDate
import ru.brivavia.MainApp
import ru.brivavia.app.R
import ru.brivavia.auth.email.EmailLoginActivity
import ru.brivavia.auth.phone.PhoneLoginActivity
import ru.brivavia.base.BaseActivity
import ru.brivavia.base.extensions.DEFAULT_DELAY_MS
import ru.brivavia.base.extensions.DimensionUtils
import ru.brivavia.base.extensions.DisplayUtils
import ru.brivavia.base.extensions.DrawableUtils
import ru.brivavia.base.keyboard.KeyboardAppearListener
import ru.brivavia.base.keyboard.KeyboardPaddingListener
import ru.brivavia.base.states.DebouncingOnClickListener
import ru.brivavia.base.states.LoadState
import ru.brivavia.base.states.ViewCrossFadeAnimator
import ru.brivavia.base.states.addLoadAndErrorViews
import ru.brivavia.base.utils.ContextUtils
import ru.brivavia.data.network.ImageLoader
import ru.brivavia.internal.di.Injection
import ru.brivavia.internal.di.ProfileModule
import ru.brivavia.users.User

class EditProfileActivity : BaseActivity(),
        LoadState,
        EditProfilePresenter.View {

    companion object {
        fun createIntent(context: Context) = Intent(context, EditProfileActivity::class.java)

        /**
         * These values are used both as map keys and as dialog item indexes. They match only
         * because mapOf keeps insertion order and the keys are inserted as 0, 1, 2.
         */
        private const val CAMERA_AVATAR = 0
        private const val GALLERY_AVATAR = 1
        private const val CANCEL = 2
    }

    /**
     * Assigned near the end of onCreate. The click listeners and callbacks that read it run only
     * after that.
     */
    lateinit var presenter: EditProfilePresenter

    /**
     * This class never assigns it, and showError writes to it, so it must be set before any error
     * is shown.
     */
    override lateinit var tvErrorMessage: TextView

    override lateinit var viewCrossFadeAnimator: ViewCrossFadeAnimator

    override val mainView: View get() = vgRoot

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_profile)

        initCrossFadeAnimator()
        addLoadAndErrorViews(this)

        setupCollapsingToolbar()
        setupClickListeners()
        setKeyboardListener()

        // The screen stays in the loading state until the presenter reports content or an error.
        switchToLoad(false)
        Amplitude.getInstance().logEvent("Opened EditProfile")

        // Created only after the views and listeners exist, because start() can call back into the
        // View methods right away.
        presenter = EditProfilePresenter(this,
                getMyUser = ProfileModule.provideGetMyUser(this),
                updateMyUser = ProfileModule.provideUpdateMyUser(this),
                makePhotoByCamera = Injection.provideMakePhotoByCamera(this),
                pickPhotosFromGallery = Injection.providePickPhotosFromGallery(this),
                updateMyUserAvatar = ProfileModule.provideUpdateMyUserAvatar(this),
                logout = Injection.provideLogout(this),
                uiScheduler = Injection.uiScheduler)
        // start() begins loading the profile, which ends in onMyUserLoaded or showError.
        presenter.start()
    }

    private fun setKeyboardListener() {
        KeyboardAppearListener.trackFor(this, object : KeyboardAppearListener.KeyboardListener {
            override fun onKeyboardShown(keyboardHeight: Int) {
                // Collapses the app bar with animation whenever the keyboard opens, so more of the
                // form stays visible above it. Hiding the keyboard does not expand it again.
                ablProfile.setExpanded(false, true)
            }

            override fun onKeyboardHidden() {
            }
        })
        KeyboardPaddingListener(this, findViewById(android.R.id.content))
    }

    private fun setupCollapsingToolbar() {
        ablProfile.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            // Starts as true, so the first offset that counts as expanded clears the title. An
            // initial collapsed offset changes nothing.
            var isCollapsed = true

            // Computed once, on the first offset change.
            val doubleMinHeight: Int by lazy {
                ViewCompat.getMinimumHeight(ctlProfile) * 2
            }

            override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
                // Example: a toolbar layout 500px tall with a minimum height of 56 gives a
                // threshold of 112. An offset of -400 leaves 100, which is collapsed. An offset of
                // -300 leaves 200, which is expanded.
                val isCollapsed = ctlProfile.height + verticalOffset < doubleMinHeight
                // Acts only when the state flips, so the title is not reset on every scroll frame.
                if (this.isCollapsed == isCollapsed) return
                this.isCollapsed = isCollapsed
                (toolbar ?: return).apply {
                    if (isCollapsed) {
                        title = getString(R.string.edit_profile_title)
                    } else {
                        title = null
                    }
                }
            }
        })

        // Shown until onMyUserLoaded or onAvatarPicked supplies a real image.
        ivAvatar.setImageDrawable(avatarPlaceHolder)
    }

    private fun setupClickListeners() {

        vgBirthday.setOnClickListener(object: DebouncingOnClickListener() {
            override fun doClick(v: View?) {
                // The picker opens on today's date, not on the stored birthday.
                val now = LocalDate.now()
                // The picker gives a zero-based month, hence the +1. The day is set last, after
                // withYear and withMonth may have clamped it. Example: today is 31 Jan and the
                // user picks 15 Feb. withMonth(2) clamps to 28 or 29 Feb, then withDayOfMonth(15)
                // gives 15 Feb.
                val listener = DatePickerDialog.OnDateSetListener({ _, year, monthOfYear, dayOfMonth ->
                    val newDate = LocalDate.now()
                            .withYear(year)
                            .withMonth(monthOfYear + 1)
                            .withDayOfMonth(dayOfMonth)
                    presenter.updateUserBirthday(newDate)
                })
                // DatePickerDialog counts months from 0
                DatePickerDialog(this@EditProfileActivity,
                        listener,
                        now.year, now.monthValue - 1, now.dayOfMonth)
                        .show()

            }
        })

        // Ignores repeated clicks until the delay has passed
        fabAvatar.setOnClickListener(object : View.OnClickListener {
            // Per-listener flag. postDelayed resets it on the main thread after DEFAULT_DELAY_MS.
            private var notClicked = true
            override fun onClick(view: View) {
                if (notClicked) {
                    notClicked = false
                    showPickerPhotoDialog(this@EditProfileActivity)
                    view.postDelayed({ notClicked = true }, DEFAULT_DELAY_MS)
                }
            }
        })

        // Same click guard as the avatar button, so a quick double tap does not call logout twice.
        btnLogout.setOnClickListener(object : View.OnClickListener {
            private var notClicked = true
            override fun onClick(view: View) {
                if (notClicked) {
                    notClicked = false
                    presenter.logout()
                    view.postDelayed({ notClicked = true }, DEFAULT_DELAY_MS)
                }
            }
        })
    }

    /**
     * Clears every notification this app has posted, opens the login screen chosen by MainApp, and
     * finishes so Back cannot return to the profile.
     */
    override fun onLoggedOut() {
        (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancelAll()
        if (MainApp.shouldOpenEmailLogin())
            startActivity(EmailLoginActivity.createIntent(this))
        else
            startActivity(PhoneLoginActivity.createIntent(this))
        finish()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_self_profile, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_ready) {
            // The arguments are positional strings and must stay in the same order as
            // saveMyProfile's parameters. Empty fields are passed as "".
            presenter.saveMyProfile(
                    etFullName.text.toString(),
                    etSubdivision.text.toString(),
                    etPosition.text.toString(),
                    etPhoneMobile.text.toString(),
                    etPhoneWork.text.toString(),
                    etSkype.text.toString(),
                    etGoogleTalk.text.toString(),
                    etTwitter.text.toString(),
                    etICQ.text.toString(),
                    etRoomLocation.text.toString(),
                    etAbout.text.toString(),
                    etHobby.text.toString(),
                    etEducation.text.toString(),
                    etWorkExperience.text.toString(),
                    etRegion.text.toString()
            )
            // The keyboard is hidden right after the save request, before the presenter answers.
            DisplayUtils.hideSoftKeyboard(this)
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Only the large avatar is used. If avatar or large is null, the placeholder stays.
     */
    override fun onMyUserLoaded(user: User) {
        user.avatar?.large?.let(this::showAvatar)
        etFullName.setText(user.fullName)
        etSubdivision.setText(user.info.subdivision)
        etSubdivision.setText(user.info.subdivision)
        etPosition.setText(user.info.position)
        etPhoneMobile.setText(user.contacts.phone_mobile)
        etPhoneWork.setText(user.contacts.phone_work)
        etSkype.setText(user.contacts.skype)
        etGoogleTalk.setText(user.contacts.google_talk)
        etTwitter.setText(user.contacts.twitter)
        etICQ.setText(user.contacts.icq)
        etRoomLocation.setText(user.info.roomLocation)
        etAbout.setText(user.info.about)
        etHobby.setText(user.info.hobby)
        etEducation.setText(user.info.education)
        etWorkExperience.setText(user.info.workExperience)
        etRegion.setText(user.info.region)
    }

    /**
     * Receives both remote URIs from the loaded user and local paths from onAvatarPicked. Once an
     * avatar exists, the FAB switches to the camera icon.
     */
    private fun showAvatar(avatarUri: String) {
        ImageLoader.load(ivAvatar, avatarUri, avatarPlaceHolder)
        val cameraIcon = DrawableUtils.loadVector(R.drawable.ic_btn_photo_act, this)
        fabAvatar.setImageDrawable(cameraIcon)
    }

    /**
     * A new layered drawable is built on every access. Layer 1, the placeholder, is inset
     * horizontally so it is centred across the screen width, and from the top by 64dp.
     */
    private val avatarPlaceHolder: Drawable
        get() {
            // Layer 0 is a plain white fill under the vector placeholder.
            val background = DrawableUtils.loadVector(R.drawable.im_profile_placeholder, this)
            val backgroundWhite = ContextCompat.getDrawable(this, android.R.color.white)
            val layered = LayerDrawable(arrayOf(backgroundWhite, background))
            // Example: a 1080px-wide screen and a 600px drawable give an inset of 240 on each
            // side. A drawable wider than the screen would give a negative value, which is clamped
            // to 0.
            val inset = ((DisplayUtils.getScreenWidth(this) - layered.getDrawable(1).intrinsicWidth) / 2)
                    .coerceAtLeast(0)
            val top = DimensionUtils.getDp(64f)
            layered.setLayerInset(1, inset, top, inset, 0)
            return layered
        }

    /**
     * The presenter supplies the text already formatted. Null clears the field.
     */
    override fun showBirthday(birthday: String?){
        tvBirthday.text = birthday
    }

    /**
     * Each tap builds a new dialog. Item texts come from the given context's strings.
     */
    fun showPickerPhotoDialog(context: Context) {
        mapOf(CAMERA_AVATAR to context.getString(R.string.photo_picker_make_photo),
                GALLERY_AVATAR to context.getString(R.string.photo_picker_from_gallery),
                CANCEL to context.getString(R.string.photo_picker_cancel))
                .apply {
                    AlertDialog.Builder(context)
                            .setItems(map { it.value }.toTypedArray(), { dialog, number ->
                        when (number) {
                            CAMERA_AVATAR -> presenter.makePhotoByCamera()
                            GALLERY_AVATAR -> presenter.pickPhotoFromGallery()
                            CANCEL -> dialog.dismiss()
                        }
                    })
                            .show()
                }
    }

    override fun showLoading() {
        switchToLoad(true)
    }

    override fun showContent() {
        switchToMain(true)
    }

    override fun showProfileSavedMessage() {
        toast(getString(R.string.edit_profile_save_complete_message))
    }

    /**
     * The message is set before switching to the error view, so the view never shows stale text.
     */
    override fun showError(message: String?) {
        tvErrorMessage.text = message
        switchToError(true)
    }

    /**
     * Fetches the profile again. The result arrives through onMyUserLoaded or showError.
     */
    override fun reloadAction() {
        presenter.getMyProfile()
    }

    /**
     * A null path leaves the current avatar and FAB icon unchanged.
     */
    override fun onAvatarPicked(path: String?) {
        if (path != null) {
            showAvatar(path)
        }
    }

    override fun onDeniedPermission(message: String) {
        toast(message)
    }

    /**
     * After "never ask again" Android shows no permission prompt, so the dialog offers to open the
     * app's settings screen. The dialog can be dismissed.
     */
    override fun onNeverAskedAgainPermission(message: String) {
        AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton(getString(R.string.permissions_alert_open_settings),
                        { _, _ -> ContextUtils.openAppSettings(this) })
                .setCancelable(true)
                .show()
    }

    override fun onDestroy() {
        // Stopped before super.onDestroy so the presenter can release its work while the views
        // still exist.
        presenter.stop()
        super.onDestroy()
    }
}
