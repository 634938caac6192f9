package ru.brivavia.deeplinks

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import androidx.activity.viewModels
import ru.brivavia.app.R
import ru.brivavia.base.BaseActivity
import ru.brivavia.base.extensions.observeEvent

/**
 * The target of the portal's links (the manifest's VIEW filters, and links in chats): runs
 * [DeeplinksViewModel] over the link, starts the screen that it names and closes.
 */
class DeeplinksActivity : BaseActivity() {

    private val viewModel: DeeplinksViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.showDownloading.observeEvent(this) {
            Toast.makeText(this, getString(R.string.file_download_download, it), Toast.LENGTH_SHORT).show()
        }
        viewModel.openScreen.observeEvent(this) {
            startActivity(it)
            finish()
        }
        if (savedInstanceState == null) viewModel.openThingByUrl(intent.data?.toString().orEmpty())
    }

    companion object {
        fun createIntent(context: Context, uri: Uri): Intent =
            Intent(context, DeeplinksActivity::class.java).setData(uri)
    }
}
