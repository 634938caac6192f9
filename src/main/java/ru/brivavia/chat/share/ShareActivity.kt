/*
 * Receives content shared from other apps and hands it to the chat screen. In onCreate the
 * incoming intent is sorted by action and MIME type into one handler, and that handler stores the
 * payload in SharePresenter. The presenter is started only after that. Once chat selection returns
 * RESULT_OK, the activity reads the stored content back from the presenter, opens
 * SingleChatActivity with it and the chosen chats, and finishes.
 */
package ru.brivavia.chat.share

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable

import com.amplitude.api.Amplitude

import ru.brivavia.app.R
import ru.brivavia.base.BaseActivity
import ru.brivavia.chat.chats.SingleChatActivity
import ru.brivavia.chat.chats.single.selection.ChatSelectionActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import ru.brivavia.domain.messenger.ChatModel

import timber.log.Timber

class ShareActivity : BaseActivity(), SharePresenter.View {

    companion object {
        /**
         * Text must equal this type exactly, while the image and video prefixes are matched with
         * startsWith, so "image/png" or "video/mp4" qualify.
         */
        const val TEXT_PREFIX = "text/plain"
        const val IMAGE_PREFIX = "image/"
        const val VIDEO_PREFIX = "video/"

        fun createIntent(context: Context) = Intent(context, ShareActivity::class.java)
    }

    private lateinit var presenter: SharePresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settings)

        Amplitude.getInstance().logEvent("Opened ShareActivity")

        // The presenter must exist before the dispatch below, because every handler writes into
        // it, and start() runs only after content has been stored.
        presenter = SharePresenter(this, AndroidSchedulers.mainThread())
        // The first matching branch wins. An intent matching none, for example ACTION_SEND with
        // "application/pdf", stores nothing, so every presenter content field stays null and
        // openChatForSending later marks the launch as forwarding.
        when {
            intent?.action == Intent.ACTION_SEND && TEXT_PREFIX == intent.type -> handleSendText(intent)
            intent?.action == Intent.ACTION_SEND && intent.type?.startsWith(IMAGE_PREFIX) == true -> handleSendImage(intent)
            intent?.action == Intent.ACTION_SEND && intent.type?.startsWith(VIDEO_PREFIX) == true -> handleSendVideo(intent)
            intent?.action == Intent.ACTION_SEND_MULTIPLE && intent.type?.startsWith(IMAGE_PREFIX) == true -> handleSendMultipleImages(intent)
            intent?.action == Intent.ACTION_SEND_MULTIPLE && intent.type?.startsWith(VIDEO_PREFIX) == true -> handleSendMultipleVideos(intent)
        }

        presenter.start()
    }

    private fun handleSendText(intent: Intent) {
        // Without EXTRA_TEXT the presenter's text content is left unchanged.
        if(intent.hasExtra(Intent.EXTRA_TEXT))
            presenter.setTextPlainContent(intent.getStringExtra(Intent.EXTRA_TEXT))
    }

    private fun handleSendImage(intent: Intent) {
        // The stream extra is read as a plain Parcelable, and a missing extra leaves the image
        // content unset.
        val imageUri =  intent.getParcelableExtra<Parcelable?>(Intent.EXTRA_STREAM)
        if (imageUri != null) {
            presenter.setImageContent(imageUri)
        }
    }

    private fun handleSendVideo(intent: Intent) {
        val videoUri =  intent.getParcelableExtra<Parcelable?>(Intent.EXTRA_STREAM)
        if (videoUri != null) {
            presenter.setVideoContent(videoUri)
        }
    }

    private fun handleSendMultipleImages(intent: Intent) {
        // The safe call skips a missing list, but an empty list is still passed on.
        intent.getParcelableArrayListExtra<Parcelable?>(Intent.EXTRA_STREAM)?.let {
            presenter.setMultipleImageContent(it)
        }
    }

    private fun handleSendMultipleVideos(intent: Intent) {
        intent.getParcelableArrayListExtra<Parcelable?>(Intent.EXTRA_STREAM)?.let {
            Timber.i("Got content: $it")
            presenter.setMultipleVideoContent(it)
        }
    }

    /**
     * Opens chat selection with the flag true. Its answer arrives in onActivityResult, which does
     * not check the request code.
     */
    override fun openSelection() {
        startActivityForResult(
                ChatSelectionActivity.getIntent(this, true),
                333
        )
    }

    /**
     * Any non-OK result, such as the user backing out, returns here and leaves this activity open.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        val selectedChats = ChatSelectionActivity.unpackSelectedChats(data!!)
        val chatForOpen = ChatSelectionActivity.unpackChatForOpen(data)
        // Navigation needs both the selected chats and the chat to open, and if either is null the
        // activity stays.
        if (selectedChats != null && chatForOpen != null) {
            startActivity(openChatForSending(this, selectedChats, chatForOpen))
            finish()
        }
    }

    private fun openChatForSending(context: Context,
                                   selectedChats: ArrayList<ChatModel>,
                                   chatForOpen: ChatModel): Intent {
        // Nothing was shared, so the selected chats receive a forwarded message
        val isForwarding = presenter.imageContent == null && presenter.multipleImageContent == null &&
                presenter.textPlainContent == null && presenter.videoContent == null &&
                presenter.multipleVideoContent == null
        // Every content extra is put even when null, and the chats are passed as their toString
        // text rather than as objects.
        return Intent(context, SingleChatActivity::class.java)
                .putExtra("extra.SHARING_STRING", presenter.textPlainContent)
                .putExtra("extra.SHARING_VIDEO", presenter.videoContent)
                .putExtra("extra.SHARING_IMAGE", presenter.imageContent)
                .putExtra("extra.SHARING_MULTIPLE_IMAGES", presenter.multipleImageContent)
                .putExtra("extra.SHARING_MULTIPLE_VIDEOS", presenter.multipleVideoContent)
                .putExtra("extra.FORWARD_CHAT_FOR_OPEN", chatForOpen.toString())
                .putExtra("extra.FORWARD_CHATS", selectedChats.toString())
                .putExtra("extra.IS_FORWARDING_MESSAGE", isForwarding)
    }
}
