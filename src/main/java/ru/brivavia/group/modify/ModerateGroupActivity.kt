/*
 * Moderation screen for one group. It reads the group id and two flags from its launch intent,
 * hands them to a ModerateGroupAdapter that backs a ViewPager, and links a TabLayout to that
 * pager. createIntent is the matching way to build the launch intent. Hosted fragments end the
 * screen through onBackFromFragment, which returns RESULT_OK to the caller with a boolean under
 * HAS_MODERATION.
 */
package ru.brivavia.group.modify

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout

import ru.brivavia.R
import ru.brivavia.base.BaseActivity
import ru.brivavia.group.ModerateGroupAdapter

import timber.log.Timber

class ModerateGroupActivity: BaseActivity() {
    companion object{

        const val EXTRA_GROUP_ID = "extra.GROUP_ID"

        const val EXTRA_MODERATION_POSTS = "EXTRA_MODERATION_POSTS"
        const val EXTRA_MODERATION_GROUPS = "EXTRA_MODERATION_GROUPS"

        /**
         * Key of the boolean result extra set in onBackFromFragment; callers read the result with
         * this key.
         */
        const val HAS_MODERATION = "POSTS_TO_MODERATE_COUNT"

        fun createIntent(context: Context,groupId: Long, showPostsModeration: Boolean, showGroupModeration: Boolean) = Intent(context, ModerateGroupActivity::class.java).apply {
            putExtra(EXTRA_GROUP_ID, groupId)
            putExtra(EXTRA_MODERATION_POSTS,showPostsModeration)
            putExtra(EXTRA_MODERATION_GROUPS,showGroupModeration)
        }
    }

    private var adapter: ModerateGroupAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_group_moderate)

        // Missing extras fall back to group id 0 and to false for both flags.
        val groupId = intent.getLongExtra(EXTRA_GROUP_ID, 0L)
        val showPostsModeration = intent.getBooleanExtra(EXTRA_MODERATION_POSTS, false)
        val showGroupModeration = intent.getBooleanExtra(EXTRA_MODERATION_GROUPS, false)
        Timber.d("Log: ModerateGroupPostActivity groupId = $groupId")

        adapter = ModerateGroupAdapter(this,
            supportFragmentManager,
            groupId,
            showPostsModeration,
            showGroupModeration)

        findViewById<ViewPager>(ru.brivavia.app.R.id.vpModerateGroup).adapter = adapter
        // Runs after the adapter is set, so the tabs are built from the pager's pages.
        findViewById<TabLayout>(ru.brivavia.app.R.id.tlModerateGroup).setupWithViewPager(findViewById<ViewPager>(ru.brivavia.app.R.id.vpModerateGroup))
    }

    fun onBackFromFragment(showGroupModerationOnBack: Boolean) {
        Timber.d("Log: onBackFromFragment $showGroupModerationOnBack")
        setResult(Activity.RESULT_OK, Intent().apply { putExtra(HAS_MODERATION,showGroupModerationOnBack) })
        finish()
    }
}
