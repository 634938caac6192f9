/*
 * Hosts four tab fragments in one container. Each fragment is created on the first selection of
 * its tab, and after that it is only hidden or shown, so each tab keeps its state while another is
 * visible. Tabs are added in Tab.values() order, so a tab position, the saved index and the
 * tabViews index all map to the same Tab by ordinal. onCreate picks the start tab from the saved
 * state or from the push extras, and selecting it drives showTab. MainViewModel's LiveData feed
 * the badges and the menu icon, and setUserInfo writes into that same LiveData.
 */
package ru.brivavia.main

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import ru.brivavia.R
import ru.brivavia.app.databinding.ViewTabWithBadgeBinding
import ru.brivavia.base.BaseActivity
import ru.brivavia.chat.chats.list.ChatsFragment
import ru.brivavia.data.network.ImageLoader
import ru.brivavia.domain.notifications.NotificationType
import ru.brivavia.domain.users.User
import ru.brivavia.main.more.MoreFragment
import ru.brivavia.main.notifications.NotificationsFragment
import ru.brivavia.main.search.SearchActivity
import ru.brivavia.publications.MainPublicationsListFragment
import ru.brivavia.user.profile.UserProfileActivity

/**
 * The main screen: the feed, chats, notifications and menu tabs, with the unread counts on the
 * chats and notifications tabs. Opened from a push, it starts on the tab of the push's kind.
 */
class MainActivity : BaseActivity() {

    private val viewModel: MainViewModel by viewModels()
    private lateinit var tabs: TabLayout
    /**
     * Badge bindings in Tab ordinal order; they are filled in onCreate before any observer indexes
     * them with tab.ordinal.
     */
    private val tabViews = mutableListOf<ViewTabWithBadgeBinding>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        tabs = findViewById(R.id.mainTabs)
        Tab.values().forEach { tab ->
            val view = ViewTabWithBadgeBinding.inflate(layoutInflater)
            view.ivIcon.setImageResource(tab.icon)
            tabViews += view
            // Added with setSelected false, so no tab is selected before the listener exists and
            // the select() below reaches showTab for the start tab.
            tabs.addTab(tabs.newTab().setCustomView(view.root).setText(tab.title), false)
        }
        tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // The TabLayout position equals the Tab ordinal because the tabs were added in
            // Tab.values() order.
            override fun onTabSelected(tab: TabLayout.Tab) = showTab(Tab.values()[tab.position])
            override fun onTabUnselected(tab: TabLayout.Tab) = Unit
            override fun onTabReselected(tab: TabLayout.Tab) = Unit
        })
        // A recreated activity reopens its last tab; a fresh one takes the tab from the push
        // extras. After recreation, super.onCreate has already restored the tab fragments under
        // their tags, so showTab finds and shows them instead of adding copies.
        val start = savedInstanceState?.getInt(STATE_TAB) ?: startTab(intent).ordinal
        tabs.getTabAt(start)?.select()

        viewModel.notificationsCount.observe(this) { showCount(Tab.NOTIFICATIONS, it) }
        viewModel.messagesCount.observe(this) { showCount(Tab.CHATS, it) }
        // Uses the user's own image if there is one, otherwise the profile image, in its medium
        // size, as the menu tab's icon.
        viewModel.myUser.observe(this) { user ->
            ImageLoader.loadAsCircular(tabViews[Tab.MENU.ordinal].ivIcon, (user.image ?: user.profile.image)?.mediumSize, Tab.MENU.icon)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves the selected position so that onCreate restores that tab instead of reading the
        // push data again.
        outState.putInt(STATE_TAB, tabs.selectedTabPosition)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_main, menu)
        return true
    }

    /** The action bar: the search, and my own profile (my settings, wallet, QR and posts are there). */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_search -> startActivity(SearchActivity.createIntent(this))
            // Does nothing while myUser holds no value.
            R.id.action_my_profile -> viewModel.myUser.value?.let { startActivity(UserProfileActivity.createIntent(this, it.id)) }
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    /**
     * Valid only after onCreate has selected a tab, because the position is used as an index into
     * Tab.values().
     */
    val selectedTab: Tab get() = Tab.values()[tabs.selectedTabPosition]

    private fun showCount(tab: Tab, count: Int) {
        tabViews[tab.ordinal].tvCount.apply {
            isVisible = count > 0
            // Hidden at zero or below, and capped above MAX_COUNT: 150 shows "99+", and 42 shows
            // "42".
            text = if (count > MAX_COUNT) "$MAX_COUNT+" else count.toString()
        }
    }

    private fun showTab(tab: Tab) {
        // Each selection of the chats tab, including the start selection, tells the view model
        // before the fragment is shown.
        if (tab == Tab.CHATS) viewModel.onChatsOpened()
        val transaction = supportFragmentManager.beginTransaction()
        // Hides every fragment the manager holds, then shows or adds the chosen one, all in one
        // transaction, so after the commit only the chosen tab is visible.
        supportFragmentManager.fragments.forEach { transaction.hide(it) }
        val shown = supportFragmentManager.findFragmentByTag(tab.name)
        if (shown != null) {
            transaction.show(shown)
        } else {
            // On the first visit the fragment is added with the tab's name as its tag, which is
            // how later visits and a recreated activity find it.
            createFragment(tab)?.let { transaction.add(R.id.mainContainer, it, tab.name) }
        }
        transaction.commit()
    }

    /** The screen of each tab. */
    private fun createFragment(tab: Tab): Fragment? = when (tab) {
        Tab.FEED -> MainPublicationsListFragment()
        // The chats screen receives this activity's extras, including any push data that
        // createIntent put there.
        Tab.CHATS -> ChatsFragment().apply { arguments = intent.extras }
        Tab.NOTIFICATIONS -> NotificationsFragment()
        Tab.MENU -> MoreFragment()
    }

    /** My user as the menu tab loaded it: the menu tab's icon shows its picture. */
    fun setUserInfo(user: User) {
        // Setting the value notifies the observer in onCreate, which reloads the menu tab's icon
        // from this user.
        viewModel.myUser.value = user
    }

    enum class Tab(@DrawableRes val icon: Int, @StringRes val title: Int) {
        FEED(R.drawable.ic_announcement_filled, R.string.main_tab_feed),
        CHATS(R.drawable.ic_mail, R.string.main_tab_chats),
        NOTIFICATIONS(R.drawable.notifications_active, R.string.main_tab_notifications),
        MENU(R.drawable.im_profile_placeholder, R.string.main_tab_menu)
    }

    companion object {
        private const val EXTRA_NOTIFICATION_DATA = "ru.brivavia.main.EXTRA_NOTIFICATION_DATA"
        private const val STATE_TAB = "tab"
        private const val PUSH_TYPE = "PushType"
        private const val MAX_COUNT = 99

        /** [notificationData]: the data of the push that opened the app, if one did. */
        fun createIntent(context: Context, notificationData: Map<String, String>? = null): Intent =
            Intent(context, MainActivity::class.java)
                .putExtra(EXTRA_NOTIFICATION_DATA, notificationData?.let { HashMap(it) })

        /**
         * createIntent stores the push data as a HashMap, which is Serializable, so it is read
         * back here with getSerializableExtra. With no push data the app opens on the feed. A push
         * whose PushType maps to NEW_MESSAGE opens the chats tab, and any other type opens the
         * notifications tab.
         */
        private fun startTab(intent: Intent): Tab {
            @Suppress("UNCHECKED_CAST", "DEPRECATION")
            val data = intent.getSerializableExtra(EXTRA_NOTIFICATION_DATA) as? Map<String, String> ?: return Tab.FEED
            return if (NotificationType.fromString(data[PUSH_TYPE]) == NotificationType.NEW_MESSAGE) Tab.CHATS
            else Tab.NOTIFICATIONS
        }
    }
}
