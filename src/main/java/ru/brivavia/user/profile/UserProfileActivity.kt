/*
 * Shows a user's profile: a header filled from the view model's one-shot events, follow, unfollow
 * and write buttons that call into the view model, and a two-page pager with the information page
 * and the user's publications. The view model decides most outcomes and answers with events that
 * this activity turns into visibility changes, toasts or started activities. The options menu
 * depends on whether the profile is the signed-in user's own; in that case the menu is kept in a
 * field so a later balance event can fill its wallet item. It also shows a QR code of the profile
 * link and opens the avatar full screen on a tap.
 */
package ru.brivavia.user.profile

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.Window
import android.widget.ImageView
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dagger.hilt.android.AndroidEntryPoint
import net.glxn.qrgen.android.QRCode
import net.glxn.qrgen.core.image.ImageType
import ru.brivavia.R
import ru.brivavia.app.databinding.ActivityUserProfileBinding
import ru.brivavia.app.databinding.ItemCurrencyBadgeBinding
import ru.brivavia.app.databinding.ItemSubscriberBinding
import ru.brivavia.base.BaseActivity
import ru.brivavia.base.extensions.observeEvent
import ru.brivavia.chat.chats.SingleChatActivity
import ru.brivavia.currency.MainBalanceActivity
import ru.brivavia.data.network.ImageLoader
import ru.brivavia.data.users.toOldUser
import ru.brivavia.domain.users.User
import ru.brivavia.fullscreenimage.FullScreenActivity
import ru.brivavia.fullscreenimage.FullscreenData
import ru.brivavia.group.modify.addparticipant.UserViewModel
import ru.brivavia.publications.group_and_user.PublicationsListFragment
import ru.brivavia.user.list.UserListActivity
import ru.brivavia.user.more.MoreInfoFragment
import ru.brivavia.user.settings.UserSettingsActivity

/**
 * A user's profile around [UserProfileViewModel]: the header (avatar, name, position, region,
 * subdivision, followers), follow and unfollow, write, and the pages of the user below.
 */
@AndroidEntryPoint(BaseActivity::class)
class UserProfileActivity : Hilt_UserProfileActivity() {

    private val viewModel: UserProfileViewModel by viewModels()
    private lateinit var binding: ActivityUserProfileBinding
    private var menu: Menu? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityUserProfileBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Reads the user id from the launch intent before the pager is built, because its pages
        // are created with viewModel.userId.
        viewModel.getIdFromActionViewIntent(intent)

        // Two fixed pages; with this behavior only the page on screen is resumed, and the other is
        // at most started.
        binding.vpProfile.adapter = object : FragmentStatePagerAdapter(supportFragmentManager, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount() = 2
            override fun getItem(position: Int): Fragment =
                if (position == 0) MoreInfoFragment.newInstance(viewModel.userId) else PublicationsListFragment.ofUser(viewModel.userId)
            override fun getPageTitle(position: Int): CharSequence =
                getString(if (position == 0) R.string.user_profile_information_tab else R.string.user_profile_publications_tab)
        }
        binding.rvSubscribers.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        binding.btnFollow.setOnClickListener { viewModel.followUser() }
        binding.btnUnFollow.setOnClickListener { viewModel.unFollowUser() }
        binding.btnWriteMessage.setOnClickListener { viewModel.openChat() }
        binding.rlSubscribers.setOnClickListener {
            startActivity(UserListActivity.openForFollowers(this, viewModel.userId))
        }

        viewModel.fillUserHeader.observeEvent(this, ::fillUserHeader)
        viewModel.showActions.observeEvent(this) { binding.userActions.isVisible = true }
        viewModel.hideActions.observeEvent(this) { binding.userActions.isVisible = false }
        // true means the user is already followed, so only the unfollow button shows; false shows
        // only the follow button.
        viewModel.changeFollowState.observeEvent(this) {
            binding.btnFollow.isVisible = !it
            binding.btnUnFollow.isVisible = it
        }
        // An inactive user gets the blocked banner, and the write button is disabled.
        viewModel.setUserActive.observeEvent(this) {
            binding.rlBlocked.isVisible = !it
            binding.btnWriteMessage.isEnabled = it
        }
        viewModel.showUserInfo.observeEvent(this) {
            binding.tvCity.text = it.region
            // The region and subdivision rows hide when their value is null or empty.
            binding.tvCity.isVisible = !it.region.isNullOrEmpty()
            binding.tvDivision.text = it.subdivision
            binding.tvDivision.isVisible = !it.subdivision.isNullOrEmpty()
            binding.tvSubscribersCount.text = it.followersCount.toString()
        }
        viewModel.showSubscribers.observeEvent(this) { binding.rvSubscribers.adapter = SubscribersAdapter(it) }
        viewModel.showToast.observeEvent(this) { Toast.makeText(this, it, Toast.LENGTH_SHORT).show() }
        // A null message falls back to the auth-failed text.
        viewModel.showError.observeEvent(this) { Toast.makeText(this, it ?: getString(R.string.error_auth_failed), Toast.LENGTH_LONG).show() }
        viewModel.startActivity.observeEvent(this) { startActivity(it) }
        viewModel.openInnerChat.observeEvent(this) { startActivity(SingleChatActivity.openSingleChat(this, it.toOldUser())) }
        viewModel.openQR.observeEvent(this, ::showQR)
        // The pair is destructured into the icon and the balance text.
        viewModel.showCurrency.observeEvent(this) { (icon, balance) -> showBalance(icon, balance) }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // My own profile gets the edit item (my settings) and my wallet's balance, every profile the QR code.
        val mine = viewModel.isCurrentUser()
        menuInflater.inflate(if (mine) R.menu.menu_user_profile else R.menu.menu_other_user_profile, menu)
        // Kept for showBalance, which does nothing while this is null.
        this.menu = menu
        // Requested only after the menu is stored, so a balance event it triggers finds the wallet
        // item; other users' profiles never request it.
        if (mine) viewModel.onMenuLoaded()
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_edit -> startActivity(UserSettingsActivity.createIntent(this))
            R.id.action_qr -> viewModel.openQR()
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    /** My wallet's balance with its currency's icon, where my company has wallets; a tap opens the wallet. */
    private fun showBalance(icon: Bitmap, balance: String) {
        // Returns early when the menu is not inflated yet or has no balance item.
        val item = menu?.findItem(R.id.action_balance) ?: return
        // The item's visibility follows showMyCurrency, while its contents are filled either way
        // as long as it has an action view.
        item.isVisible = viewModel.showMyCurrency
        ItemCurrencyBadgeBinding.bind(item.actionView ?: return).apply {
            ivCurrencyBadge.setImageBitmap(icon)
            tvCurrencyText.text = balance
            root.setOnClickListener { startActivity(MainBalanceActivity.createIntent(this@UserProfileActivity)) }
        }
    }

    /** The QR code of the profile's link, half the screen wide, alone in a dialog. */
    private fun showQR(url: String) {
        // Half the screen width; for example, 1080 px gives a 540 × 540 code.
        val side = resources.displayMetrics.widthPixels / 2
        // QRGen writes the code as a PNG file; its stream is decoded back into a Bitmap and then
        // closed by use.
        val bitmap = QRCode.from(url).to(ImageType.PNG).withSize(side, side).file().inputStream().use(BitmapFactory::decodeStream)
        Dialog(this).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(ImageView(context).apply { setImageBitmap(bitmap) })
        }.show()
    }

    private fun fillUserHeader(user: User) = with(binding) {
        tvName.text = user.fullName
        tvPosition.text = user.userPosition
        ImageLoader.loadAsCircular(ivAvatar, user.image?.mediumSize, R.drawable.bg_members_placeholder)
        // The tap opens the largest available image: the large size, else the real size; with
        // neither, the tap does nothing.
        val full = user.image?.largeSize ?: user.image?.realSize
        ivAvatar.setOnClickListener {
            full?.let {
                // A single image, shown from index 0.
                startActivity(FullScreenActivity.createIntent(this@UserProfileActivity, arrayListOf(FullscreenData(it, user.image?.smallSize)), 0))
            }
        }
    }

    /** The first followers' avatars and names in the header. */
    private inner class SubscribersAdapter(val users: List<UserViewModel>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = users.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            object : RecyclerView.ViewHolder(ItemSubscriberBinding.inflate(LayoutInflater.from(parent.context), parent, false).root) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val row = ItemSubscriberBinding.bind(holder.itemView)
            val user = users[position]
            row.tvName.text = user.firstName
            ImageLoader.loadAsCircular(row.ivAvatar, user.avatarUrl, R.drawable.bg_members_placeholder)
            // A tap opens another profile activity for that follower.
            row.root.setOnClickListener { startActivity(createIntent(this@UserProfileActivity, user.id)) }
        }
    }

    companion object {
        /**
         * Key under which createIntent stores the user id.
         */
        private const val EXTRA_USER_ID = "extra.EXTRA_USER_ID"

        fun createIntent(context: Context, userId: Long): Intent =
            Intent(context, UserProfileActivity::class.java).putExtra(EXTRA_USER_ID, userId)
    }
}
