/*
 * Chooses which GroupListFragment to show from the launching intent and puts it in the root
 * container. onCreate first sets the search view icons. It then checks the flag extras written by
 * the companion's builders, then the share actions ACTION_SEND and ACTION_SEND_MULTIPLE sorted by
 * MIME type, and otherwise opens the plain group list. Each handler turns the intent's extras into
 * a fragment through a GroupListFragment factory. Fragments reach the same search view through
 * getMaterialSearchView.
 */
package ru.brivavia.publications.groups

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import com.search.material.library.MaterialSearchView
import ru.brivavia.app.R
import ru.brivavia.base.BaseActivity
import ru.brivavia.base.extensions.DrawableUtils
import ru.brivavia.group.list.GroupListFragment
import ru.brivavia.group.list.MaterialSearchViewProvider
import timber.log.Timber

class GroupListActivity : BaseActivity(), MaterialSearchViewProvider {

    /**
     * Looks the view up on each call, so it only finds it after setContentView in onCreate has
     * run.
     */
    override fun getMaterialSearchView(): MaterialSearchView = findViewById(R.id.searchView)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_group_list)

        findViewById<MaterialSearchView>(R.id.searchView).run {
            setBackIcon(DrawableUtils.loadVector(R.drawable.ic_menu_arr_back, this@GroupListActivity))
            setCloseIcon(DrawableUtils.loadVector(R.drawable.ic_menu_search_close, this@GroupListActivity))
            setVoiceIcon(DrawableUtils.loadVector(R.drawable.ic_menu_mic, this@GroupListActivity))
        }

        // The order of the branches decides ties: an intent carrying both flag extras opens the
        // publish mode, and a flag extra wins over any send action.
        val resultFragment = when {
            intent.hasExtra(EXTRA_IS_FOR_PUBLISH_IN_GROUP) -> {
                GroupListFragment.forPublishInGroup()
            }
            intent.hasExtra(EXTRA_IS_FOR_REPOST_IN_GROUP) -> {
                // A missing post id falls back to -1 and is passed on to the fragment unchanged.
                val postId = intent.getLongExtra(EXTRA_POST_ID, -1L)
                GroupListFragment.forRepostInGroup(postId)
            }
            intent.action == Intent.ACTION_SEND -> when {
                // This is an exact match, not a prefix check: "text/plain" lands here, while
                // "text/html" falls through to handleSendFile.
                TEXT_PREFIX == intent.type -> {
                    handleSendText(intent)
                }
                // A null type makes the safe call yield null, which is not true, so a send without
                // a type also ends in handleSendFile.
                intent.type?.startsWith(IMAGE_PREFIX) == true -> {
                    handleSendImage(intent)
                }
                intent.type?.startsWith(VIDEO_PREFIX) == true -> {
                    handleSendVideo(intent)
                }
                else -> {
                    handleSendFile(intent)
                }
            }
            intent.action == Intent.ACTION_SEND_MULTIPLE && intent.type?.startsWith(IMAGE_PREFIX) == true -> {
                handleSendMultipleImages(intent)
            }
            intent.action == Intent.ACTION_SEND_MULTIPLE && intent.type?.startsWith(VIDEO_PREFIX) == true -> {
                handleSendMultipleVideos(intent)
            }
            intent.action == Intent.ACTION_SEND_MULTIPLE -> {
                handleSendMultipleFiles(intent)
            }
            else -> {
                justOpenBranch()
            }
        }
        // Runs on every onCreate, including recreation from saved state, so a new fragment
        // replaces whatever the container held.
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.activityRootContentContainer, resultFragment)
            .commit()
    }

    private fun justOpenBranch(): GroupListFragment {
        // Only the plain-open path sets a title; the share and flag modes leave the action bar
        // title as it is.
        supportActionBar?.title = getString(R.string.groups_screen_title)
        return GroupListFragment.forOpenGroup()
    }

    private fun handleSendText(intent: Intent): GroupListFragment {
        // A text share without EXTRA_TEXT opens an empty post.
        val text = intent.getCharSequenceExtra(Intent.EXTRA_TEXT)?.toString() ?: ""
        return GroupListFragment.forPublishInGroupText(text)
    }

    private fun handleSendImage(intent: Intent): GroupListFragment {
        // EXTRA_STREAM must be present. A share without it throws NullPointerException here, as in
        // the video and multiple-stream handlers; only a file share without it opens a text post.
        val imageUri = intent.getParcelableExtra<Parcelable>(Intent.EXTRA_STREAM)!!
        return GroupListFragment.forPublishInGroupImage(imageUri)
    }

    private fun handleSendVideo(intent: Intent): GroupListFragment {
        Timber.i("Handling video")
        val videoUri = intent.getParcelableExtra<Parcelable>(Intent.EXTRA_STREAM)!!
        return GroupListFragment.forPublishInGroupVideo(videoUri)
    }

    private fun handleSendFile(intent: Intent): GroupListFragment {
        // With no EXTRA_STREAM, a file share is handled as a text share and reads EXTRA_TEXT
        // instead.
        val fileUri = intent.getParcelableExtra<Parcelable>(Intent.EXTRA_STREAM)
            ?: return handleSendText(intent)
        return GroupListFragment.forPublishInGroupDocument(fileUri)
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
         * Carries no extras and no action, so onCreate reaches justOpenBranch.
         */
        fun forOpenGroup(context: Context): Intent =
            Intent(context, GroupListActivity::class.java)

        fun forPublishInGroup(context: Context): Intent =
            Intent(context, GroupListActivity::class.java)
                .putExtra(EXTRA_IS_FOR_PUBLISH_IN_GROUP, true)

        /**
         * The flag extra selects the repost branch, and the id is then read from EXTRA_POST_ID.
         */
        fun forRepostInGroup(context: Context, postId: Long): Intent =
            Intent(context, GroupListActivity::class.java)
                .putExtra(EXTRA_IS_FOR_REPOST_IN_GROUP, true)
                .putExtra(EXTRA_POST_ID, postId)

        private const val EXTRA_IS_FOR_PUBLISH_IN_GROUP = "ru.brivavia.extra.IS_FOR_PUBLISH_IN_GROUP"
        private const val EXTRA_IS_FOR_REPOST_IN_GROUP = "ru.brivavia.extra.IS_FOR_REPOST_IN_GROUP"
        private const val EXTRA_POST_ID = "ru.brivavia.extra.POST_ID"
        const val TEXT_PREFIX = "text/plain"
        const val IMAGE_PREFIX = "image/"
        const val VIDEO_PREFIX = "video/"
    }
}
