/*
 * A screen that hosts the docs list for one folder of a group. createIntent packs the group id,
 * folder id and title into extras. onCreate logs an analytics event, places a folder-scoped docs
 * fragment in the container and shows the title in the action bar.
 */
package ru.brivavia.group.docs

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.amplitude.api.Amplitude
import ru.brivavia.R
import ru.brivavia.base.BaseActivity

class GroupFolderActivity : BaseActivity() {

    companion object {
        /**
         * The group and folder keys use the same strings that the docs view model reads from its
         * saved state.
         */
        private const val EXTRA_GROUP_ID = "ru.brivavia.extra.EXTRA_GROUP_ID"
        private const val EXTRA_FOLDER_ID = "ru.brivavia.extra.EXTRA_FOLDER_ID"
        private const val EXTRA_FOLDER_TITLE = "ru.brivavia.extra.EXTRA_FOLDER_TITLE"

        fun createIntent(context: Context, groupId: Long, folderId: Long, title: String) =
            Intent(context, GroupFolderActivity::class.java).apply {
                putExtra(EXTRA_GROUP_ID, groupId)
                putExtra(EXTRA_FOLDER_ID, folderId)
                putExtra(EXTRA_FOLDER_TITLE, title)
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_group_folder)
        Amplitude.getInstance().logEvent("Opened GroupFolder")
        // The replace runs on every creation, including recreation, because savedInstanceState is
        // not checked, so a new fragment takes the place of any restored one.
        supportFragmentManager
            .beginTransaction()
            .replace(
                R.id.fragmentContainer,
                GroupDocsFragment.ofFolder(intent.getLongExtra(EXTRA_GROUP_ID, 0), intent.getLongExtra(EXTRA_FOLDER_ID, 0))
            )
            .commit()
        supportActionBar?.title = intent.getStringExtra(EXTRA_FOLDER_TITLE)
    }
}
