/*
 * Shows the group lists either as two tabs ("my" and "all" groups) or as one special-purpose page
 * chosen from the launching intent. onCreate checks the intent in a fixed order: the publish flag,
 * the repost flag, the user id, then a single share (ACTION_SEND) routed by MIME type, then a
 * multiple share (ACTION_SEND_MULTIPLE) routed by MIME prefix. The first match builds one
 * GroupListFragment. That fragment goes to GroupsPagerAdapter, which then has a single page, and
 * the tab strip is hidden. The companion factories build the intents that the first three checks
 * read.
 */
package ru.brivavia.group.list

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.search.material.library.MaterialSearchView
import java.io.Serializable
import ru.brivavia.R
import ru.brivavia.base.BaseActivity
import ru.brivavia.base.extensions.DrawableUtils
import timber.log.Timber

class GroupsListActivity : BaseActivity(), MaterialSearchViewProviderNew {
    /**
     * The view is found in the layout set in onCreate, so this only works after setContentView has
     * run.
     */
    override fun getMaterialSearchView(): MaterialSearchView {
        return findViewById(ru.brivavia.app.R.id.searchView)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_group_list_new)

        // Setup the custom search view
        val searchView = findViewById<MaterialSearchView>(ru.brivavia.app.R.id.searchView)
        searchView.setBackIcon(DrawableUtils.loadVector(R.drawable.ic_menu_arr_back, this))
        searchView.setCloseIcon(DrawableUtils.loadVector(R.drawable.ic_menu_search_close, this))
        searchView.setVoiceIcon(DrawableUtils.loadVector(R.drawable.ic_menu_mic, this))

        // Null means no special purpose, which gives the normal two-tab mode.
        var specialFragment: GroupListFragment? = null
        // hasExtra only tests that the key is present, so the flag's boolean value is never read.
        // An intent that carries both flags is handled as a publish.
        if (intent.hasExtra(EXTRA_IS_FOR_PUBLISH_IN_GROUP)) {
            // forPublishInGroup always puts a non-null screenType here. An intent without the key
            // passes null.
            specialFragment = GroupListFragment.forPublishInGroup(intent.getStringExtra(EXTRA_MENU_TYPE))
        } else if (intent.hasExtra(EXTRA_IS_FOR_REPOST_IN_GROUP)) {
            // -1L is used only when the post id extra is missing. forRepostInGroup always sets it.
            val postId = intent.getLongExtra(EXTRA_POST_ID, -1L)
            specialFragment = GroupListFragment.forRepostInGroup(postId)
        } else if (intent.hasExtra(EXTRA_USER_ID)) {
            // forViewingUserGroups with a null userId still adds the key, with a null value. That
            // intent passes hasExtra, and getLongExtra then returns the default 0L.
            val userId = intent.getLongExtra(EXTRA_USER_ID, 0L)
            Timber.d("Log: Act EXTRA_USER_ID = ${userId}");
            specialFragment = GroupListFragment.forOpenGroupOfUser(userId)
        } else if (intent?.action == Intent.ACTION_SEND) {
            // This compares for exact equality, so "text/plain" goes to the text handler, while
            // "text/html" falls through to handleSendFile.
            if (TEXT_PREFIX == intent.type) {
                specialFragment = handleSendText(intent)
            } else if (intent.type?.startsWith(IMAGE_PREFIX) == true) {
                specialFragment = handleSendImage(intent)
            } else if (intent.type?.startsWith(VIDEO_PREFIX) == true) {
                specialFragment = handleSendVideo(intent)
            } else {
                // Any other MIME type, or a missing one, is shared as a single document (as text
                // when it carries no stream).
                specialFragment = handleSendFile(intent)
            }
        } else if (intent?.action == Intent.ACTION_SEND_MULTIPLE && intent.type?.startsWith(IMAGE_PREFIX) == true) {
            specialFragment = handleSendMultipleImages(intent)
        } else if (intent?.action == Intent.ACTION_SEND_MULTIPLE && intent.type?.startsWith(VIDEO_PREFIX) == true) {
            specialFragment = handleSendMultipleVideos(intent)
        } else if (intent?.action == Intent.ACTION_SEND_MULTIPLE) {
            specialFragment = handleSendMultipleFiles(intent)
        }

        // The activity is passed twice, once as the context for tab titles and once as the
        // FragmentActivity that owns the pages.
        val adapter = GroupsPagerAdapter(this, this, specialFragment)
        findViewById<ViewPager2>(ru.brivavia.app.R.id.viewPager).adapter = adapter
        // Tab labels come from adapter.pages by position. pages has two entries and the adapter
        // has at most two items, so every position is in range.
        TabLayoutMediator(
            findViewById(ru.brivavia.app.R.id.tabLayout),
            findViewById(ru.brivavia.app.R.id.viewPager)
        ) { tab, position ->
            tab.text = adapter.pages[position]
        }.attach()
        findViewById<ViewPager2>(ru.brivavia.app.R.id.viewPager).adapter?.notifyDataSetChanged()
        // In special mode there is only one page, so the tab strip is hidden. If it were shown,
        // that page would carry the "my groups" title, because it sits at position 0.
        findViewById<TabLayout>(ru.brivavia.app.R.id.tabLayout).apply {
            if (specialFragment == null) {
                visibility = View.VISIBLE
            } else {
                visibility = View.GONE
            }
        }

    }

    private fun handleSendText(intent: Intent): GroupListFragment {
        // A text share without EXTRA_TEXT opens an empty post.
        val receivedText = intent.getCharSequenceExtra(Intent.EXTRA_TEXT)?.toString() ?: ""
        return GroupListFragment.forPublishInGroupText(receivedText)
    }

    private fun handleSendImage(intent: Intent): GroupListFragment {
        // Single-item shares need EXTRA_STREAM, or the !! throws. The same holds for the video and
        // multiple-stream handlers below; only a file share without it opens a text post.
        val imageUri = intent.getParcelableExtra<Parcelable>(Intent.EXTRA_STREAM)!!
        return GroupListFragment.forPublishInGroupImage(imageUri)
    }

    private fun handleSendVideo(intent: Intent): GroupListFragment {
        Timber.i("Handling video")
        val videoUri = intent.getParcelableExtra<Parcelable>(Intent.EXTRA_STREAM)!!
        return GroupListFragment.forPublishInGroupVideo(videoUri)
    }

    /**
     * Because of the stream check below, a typeless or non-text share with no EXTRA_STREAM still
     * opens as text.
     */
    private fun handleSendFile(intent: Intent): GroupListFragment {
        val documentUri = intent.getParcelableExtra<Parcelable>(Intent.EXTRA_STREAM)
            ?: return handleSendText(intent)
        return GroupListFragment.forPublishInGroupDocument(documentUri)
    }

    private fun handleSendMultipleImages(intent: Intent): GroupListFragment {
        val imageUris = intent.getParcelableArrayListExtra<Parcelable>(Intent.EXTRA_STREAM)!!
        return GroupListFragment.forPublishInGroupImages(imageUris)
    }

    private fun handleSendMultipleVideos(intent: Intent): GroupListFragment {
        val videoUris = intent.getParcelableArrayListExtra<Parcelable>(Intent.EXTRA_STREAM)!!
        return GroupListFragment.forPublishInGroupVideos(videoUris)
    }

    private fun handleSendMultipleFiles(intent: Intent): GroupListFragment {
        val documentUris = intent.getParcelableArrayListExtra<Parcelable>(Intent.EXTRA_STREAM)!!
        return GroupListFragment.forPublishInGroupDocuments(documentUris)
    }


    companion object {

        /**
         * These keys are private, so only the factory methods below set them. Share intents are
         * recognised instead by the platform's action and EXTRA_STREAM keys.
         */
        private const val EXTRA_IS_FOR_PUBLISH_IN_GROUP = "ru.brivavia.extra.IS_FOR_PUBLISH_IN_GROUP"
        private const val EXTRA_IS_FOR_REPOST_IN_GROUP = "ru.brivavia.extra.IS_FOR_REPOST_IN_GROUP"
        private const val EXTRA_MENU_TYPE = "EXTRA_MENU_TYPE"
        private const val EXTRA_POST_ID = "ru.brivavia.extra.POST_ID"

        private const val EXTRA_USER_ID = "EXTRA_USER_ID"

        /**
         * TEXT_PREFIX is matched as an exact type, while IMAGE_PREFIX and VIDEO_PREFIX are matched
         * with startsWith.
         */
        const val TEXT_PREFIX = "text/plain"
        const val IMAGE_PREFIX = "image/"
        const val VIDEO_PREFIX = "video/"


        /**
         * With no extras and no action, this intent falls through every check in onCreate and
         * opens the two-tab mode.
         */
        fun forOpenGroup(context: Context): Intent =
            Intent(context, GroupsListActivity::class.java)

        fun forPublishInGroup(context: Context, screenType: String): Intent =
            Intent(context, GroupsListActivity::class.java)
                .putExtra(EXTRA_IS_FOR_PUBLISH_IN_GROUP, true)
                .putExtra(EXTRA_MENU_TYPE, screenType)

        fun forRepostInGroup(context: Context, postId: Long, screenType: String?): Intent =
            Intent(context, GroupsListActivity::class.java)
                .putExtra(EXTRA_IS_FOR_REPOST_IN_GROUP, true)
                .putExtra(EXTRA_POST_ID, postId)
                .putExtra(EXTRA_MENU_TYPE, screenType)

        /**
         * The cast to Serializable? lets a null userId be stored. onCreate then reads that null as
         * 0L.
         */
        fun forViewingUserGroups(context: Context, userId: Long?): Intent =
            Intent(context, GroupsListActivity::class.java)
                .putExtra(EXTRA_USER_ID, userId as Serializable?)


    }

}
