/*
 * Shows a user's profile: an avatar and name header, a tabbed pager of fragments, follow and
 * message buttons, and an options menu for editing or showing a QR code. The user id comes from an
 * explicit extra or from the path of an ACTION_VIEW link. Both the tab adapter and the presenter
 * receive that id. The presenter then drives the screen through the View callbacks. The presenter
 * is started at the end of onCreate and stopped in onDestroy. On back press the activity returns
 * the id and, when known, the follow state, which callers read back with unpackUserId and
 * unpackIsFollowed.
 */
package ru.brivavia.profile.user

import android.app.Activity
import android.app.Dialog
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible

import com.amplitude.api.Amplitude

import kotlinx.android.synthetic.main.activity_user_profile.*

import net.glxn.qrgen.android.QRCode
import net.glxn.qrgen.core.image.ImageType

import ru.brivavia.app.R
import ru.brivavia.base.BaseActivity
import ru.brivavia.base.extensions.DEFAULT_DELAY_MS
import ru.brivavia.base.states.LoadState
import ru.brivavia.base.states.ViewCrossFadeAnimator
import ru.brivavia.base.states.addLoadAndErrorViews
import ru.brivavia.chat.chats.SingleChatActivity
import ru.brivavia.data.network.ImageLoader
import ru.brivavia.fullscreenimage.FullScreenActivity
import ru.brivavia.fullscreenimage.FullscreenData
import ru.brivavia.internal.di.Injection
import ru.brivavia.main.profile.EditProfileActivity
import ru.brivavia.profile.user.information.UserInformationFragment
import ru.brivavia.profile.user.information.UserInformationLoader
import ru.brivavia.splash.SplashActivity
import ru.brivavia.users.User

class UserProfileActivity : BaseActivity(), LoadState, UserProfilePresenter.View, UserProfileContainer {

    companion object {

        /**
         * Request code for EditProfileActivity; onActivityResult matches it to reload the
         * information tab after editing.
         */
        private const val REQUEST_EDIT = 3

        private const val EXTRA_CHAT_USER_ID = "extra.CHAT_USER_ID"
        private const val EXTRA_USER_ID = "extra.EXTRA_USER_ID"
        private const val EXTRA_OUT_IS_FOLLOWING_BY_CURRENT_USER = "extra.EXTRA_OUT_IS_FOLLOWING_BY_CURRENT_USER"

        fun createIntent(context: Context, userId: Long): Intent {
            val intent = Intent(context, UserProfileActivity::class.java)
            intent.putExtra(EXTRA_USER_ID, userId)
            return intent
        }

        /**
         * Returns null only for a null intent; an intent without the extra yields -1, not null.
         */
        fun unpackUserId(data: Intent?): Long? {
            return data?.getLongExtra(EXTRA_USER_ID, -1)
        }

        /**
         * Returns null when the intent or the extra is absent, so callers can tell an unknown
         * follow state from false. onBackPressed writes the extra only when presenter.isFollowing
         * is non-null.
         */
        fun unpackIsFollowed(data: Intent?): Boolean? {
            return if(data != null && data.hasExtra(EXTRA_OUT_IS_FOLLOWING_BY_CURRENT_USER)) {
                data.getBooleanExtra(EXTRA_OUT_IS_FOLLOWING_BY_CURRENT_USER, false)
            } else {
                null
            }
        }

        /**
         * Activity class name combined with the messenger package from SplashActivity to build the
         * explicit component in openOuterChat.
         */
        private fun getMessengerActivityPath(): String {
            return "ru.brivavia.chats.SingleChatActivity"
        }
    }

    /**
     * Stays 0 when there is no extra and the link path does not parse as a number; the adapter and
     * presenter then receive 0.
     */
    private var userId: Long = 0

    override lateinit var viewCrossFadeAnimator: ViewCrossFadeAnimator
    override lateinit var tvErrorMessage: TextView

    private lateinit var adapter: UserProfileAdapter
    internal lateinit var presenter: UserProfilePresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_profile)
        // The id must be resolved here, before initTabs and the presenter constructor capture it.
        when {
            intent.hasExtra(EXTRA_USER_ID) -> userId = intent.getLongExtra(EXTRA_USER_ID, 0)
            else -> getIdFromActionViewIntent()
        }

        initCrossFadeAnimator()
        addLoadAndErrorViews(this)
        // Assigns the lateinit adapter before the presenter exists, so showActionReward and
        // onActivityResult find it initialized.
        initTabs()

        Amplitude.getInstance().logEvent("Opened UserProfile")

        presenter = UserProfilePresenter(
            view = this,
            getMyUser = Injection.provideGetMyUser(this),
            followUser = Injection.provideFollowUser(this),
            dataSource = Injection.provideAuthDataSource(this),
            networkSettings = Injection.provideNetworkSettings(this),
            uiScheduler = Injection.uiScheduler,
            userId = userId
        )

        presenter.start()

        // Debounced click: notClicked blocks further taps until a runnable posted on the button
        // resets it after DEFAULT_DELAY_MS, so a double tap sends one follow change.
        btnFollow.setOnClickListener(object : View.OnClickListener {
            private var notClicked = true

            override fun onClick(v: View) {
                if (notClicked) {
                    notClicked = false
                    presenter.changeFollowState()
                    val delay = DEFAULT_DELAY_MS.toLong()
                    v.postDelayed(Runnable { notClicked = true }, delay)
                }
            }
        })

        // Same debounce as the follow button, so one burst of taps opens a single chat.
        btnWriteMessage.setOnClickListener(object : View.OnClickListener {
            private var notClicked = true

            override fun onClick(v: View) {
                if (notClicked) {
                    notClicked = false
                    presenter.openChat()
                    val delay = DEFAULT_DELAY_MS.toLong()
                    v.postDelayed(Runnable { notClicked = true }, delay)
                }
            }
        })
    }

    /**
     * Forwards the reward display to the information fragment registered at pager position 0.
     */
    override fun showActionReward() {
        val fragmentInfo = adapter.getRegisteredFragment(0)
        (fragmentInfo as UserInformationFragment).apply {
            showActionReward()
        }
    }

    /**
     * The pager is the content view that LoadState switches to and from.
     */
    override val mainView: View get() = vpProfile

    fun scrollToPosts() {
        vpProfile.setCurrentItem(1, true)
    }

    override fun openInnerChat(user: User) {
        startActivity(SingleChatActivity.openSingleChat(this, user))
    }

    /**
     * Builds an explicit intent to the messenger app, passing the presenter's user id. The
     * resolveActivity check makes this do nothing, rather than throw ActivityNotFoundException,
     * when no matching activity is installed.
     */
    override fun openOuterChat() {
        val intent = Intent()
        intent.component = ComponentName(SplashActivity.getMessengerPackage(this), getMessengerActivityPath())
        intent.putExtra(EXTRA_CHAT_USER_ID, presenter.user.id)
        if (packageManager?.resolveActivity(intent, 0) != null) {
            startActivity(intent)
        }
    }

    override fun showActions() {
        btnFollow.isVisible = true
        btnWriteMessage.isVisible = true
    }

    /**
     * isGone sets GONE, so the hidden buttons also stop taking layout space.
     */
    override fun hideActions() {
        btnFollow.isGone = true
        btnWriteMessage.isGone = true
    }

    /**
     * Following shows the unfollow label on the plain big-button background with white text.
     * Otherwise it shows the follow label on the subaccent background with text in the theme's
     * colorAccent.
     */
    override fun changeFollowState(isFollowing: Boolean) {
        val buttonText = when (isFollowing) {
            true -> getString(R.string.user_profile_action_unfollow)
            false -> getString(R.string.user_profile_action_follow)
        }

        val background = when (isFollowing) {
            true -> ContextCompat.getDrawable(this, R.drawable.background_big_button)
            false -> ContextCompat.getDrawable(this, R.drawable.background_big_button_subaccent)
        }

        val textColor = when (isFollowing) {
            true -> ContextCompat.getColor(this, R.color.white)
            false -> {
                val typedValue = TypedValue()
                // resolveRefs is true, so typedValue.data holds the resolved color value rather
                // than a resource reference.
                this.theme.resolveAttribute(ru.brivavia.R.attr.colorAccent, typedValue, true)
                typedValue.data
            }
        }

        btnFollow?.text = buttonText
        btnFollow?.setTextColor(textColor)
        btnFollow?.background = background
    }


    /**
     * Retry hook from LoadState; it simply returns to the main view.
     */
    override fun reloadAction() {
        switchToMain(true)
    }

    /**
     * Only ACTION_VIEW intents are read. For example, a path of "/42/" becomes "42/" after
     * substring(1), then "42" after trimEnd, then 42. A non-numeric segment leaves userId
     * unchanged.
     */
    private fun getIdFromActionViewIntent() {
        if (Intent.ACTION_VIEW == intent.action) {
            val data = intent.data
            val path = data!!.encodedPath
            // The user id follows the leading slash of the link path
            path!!.substring(1).trimEnd('/').toLongOrNull()?.let { userId = it }
        }
    }

    /**
     * Called by a hosted fragment when it loads the user, so the presenter receives the same data.
     */
    override fun onUserInfoUpdated(user: User) {
        presenter.onUserInfoLoaded(user)
    }

    /**
     * Loads the thumbX2 avatar as a circle with a placeholder. The full-screen viewer is wired
     * only when maxAvailable exists. It opens one item (largest image, thumb) at index 0, with the
     * same debounce as the buttons.
     */
    override fun fillUserHeader(user: User) {
        ImageLoader.loadAsCircular(ivAvatar, user.avatar?.thumbX2, R.drawable.bg_members_placeholder)

        val userImage = user.avatar
        userImage?.maxAvailable?.let {
            val delay = DEFAULT_DELAY_MS.toLong()
            ivAvatar.setOnClickListener(object : View.OnClickListener {
                private var notClicked = true

                override fun onClick(v: View) {
                    if (notClicked) {
                        notClicked = false

                        startActivity(
                            FullScreenActivity.createIntent(
                                this@UserProfileActivity,
                                arrayListOf(FullscreenData(it, user.avatar!!.thumb)),
                                0
                            )
                        )

                        v.postDelayed(Runnable { notClicked = true }, delay)
                    }
                }
            })
        }

        tvName.text = user.fullName
    }

    /**
     * The adapter receives the profile id, and the tab strip mirrors the pager's pages.
     */
    private fun initTabs() {
        adapter = UserProfileAdapter(this, supportFragmentManager, userId)
        vpProfile.adapter = adapter
        tabProfile.setupWithViewPager(vpProfile)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Compares the signed-in id with the profile id. The owner gets menu_user_profile and
        // anyone else gets menu_other_user_profile; one of the two branches always runs.
        val isMe = Injection.provideAuthDataSource(this).myUserId() == userId

        if (isMe == true) {
            menuInflater.inflate(R.menu.menu_user_profile, menu)
        } else if (isMe == false) {
            menuInflater.inflate(R.menu.menu_other_user_profile, menu)
        }
        return true
    }


    /**
     * Edit opens the profile editor for a result. QR goes through the presenter, which calls
     * openQR back with the text. Unhandled ids fall through to super, and handled ones return
     * true.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_edit -> openSettings()
            R.id.action_qr -> presenter.openQR()

            else -> return super.onOptionsItemSelected(item)
        }

        return true
    }

    /**
     * Encodes the text as a PNG QR code, square at half the screen width (a 1080 px wide screen
     * gives 540x540). The file is decoded into a bitmap and shown full size in a titleless dialog
     * with a transparent window background.
     */
    override fun openQR(text: String) {
        val metrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(metrics)
        val width = metrics.widthPixels
        val qrFile = QRCode.from(text).to(ImageType.PNG)

        val bitmap = BitmapFactory.decodeFile(qrFile.withSize(width / 2, width / 2).file().absolutePath)
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val imageView = ImageView(this)
        imageView.setImageBitmap(bitmap)

        dialog.addContentView(imageView, RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT))
        dialog.show()
    }

    private fun openSettings() {
        startActivityForResult(EditProfileActivity.createIntent(this), REQUEST_EDIT)
    }

    /**
     * Replaces the default back handling so the caller receives the id and follow state; finish()
     * is called explicitly because super is not.
     */
    override fun onBackPressed() {
        val data = Intent()
        data.putExtra(EXTRA_USER_ID, userId)
        presenter.isFollowing?.let { data.putExtra(EXTRA_OUT_IS_FOLLOWING_BY_CURRENT_USER, it) }
        setResult(Activity.RESULT_OK, data)
        finish()
    }

    /**
     * Stops the presenter before the activity is torn down.
     */
    override fun onDestroy() {
        presenter.stop()
        super.onDestroy()
    }

    /**
     * Puts the message into the error view and then switches the screen to the error state.
     */
    override fun showError(message: String) {
        tvErrorMessage.text = message
        switchToError()
    }

    /**
     * Any return from the editor, whatever its result code, reloads the information tab, but only
     * if that fragment is still attached.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_EDIT) {
            adapter.getRegisteredFragment(0)?.apply {
                if (isAdded) {
                    (this as UserInformationLoader).reloadUserInfo()
                }
            }
        }
    }

}
