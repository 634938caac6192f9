/*
 * Hosts a media player that MediaPlayerViewModel creates and controls. The activity attaches the
 * player the view model emits to the PlayerView and mirrors the loading, error and close events on
 * screen. Both error events go to one showError, which hides the loading sign and shows the
 * message.
 */
package ru.brivavia.publications.media

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.view.isVisible
import ru.brivavia.app.databinding.ActivityMediaBinding
import ru.brivavia.base.BaseActivity
import ru.brivavia.base.extensions.observeEvent

/**
 * The player of a video or audio attachment around [MediaPlayerViewModel]: ExoPlayer in the
 * screen's PlayerView, a loading sign until the track is ready, the error of a track that fails.
 */
class MediaPlayerActivity : BaseActivity() {

    private val viewModel: MediaPlayerViewModel by viewModels()
    private lateinit var binding: ActivityMediaBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMediaBinding.inflate(layoutInflater)
        setContentView(binding.root)
        with(viewModel) {
            // The player arrives as an event, so the view stays empty until the view model emits
            // it.
            setPlayer.observeEvent(this@MediaPlayerActivity) { binding.playerView.player = it }
            showLoading.observeEvent(this@MediaPlayerActivity) { binding.progressLoading.isVisible = true }
            showContent.observeEvent(this@MediaPlayerActivity) { binding.progressLoading.isVisible = false }
            showPlayerError.observeEvent(this@MediaPlayerActivity) { showError(it) }
            showError.observeEvent(this@MediaPlayerActivity) { showError(it) }
            closePlayer.observeEvent(this@MediaPlayerActivity) { finish() }
        }
    }

    /**
     * A null message leaves the error text empty but still visible.
     */
    private fun showError(message: String?) {
        binding.progressLoading.isVisible = false
        binding.errorText.isVisible = true
        binding.errorText.text = message
    }

    /**
     * Playback is paused whenever the screen leaves the foreground; nothing here resumes it.
     */
    override fun onPause() {
        super.onPause()
        viewModel.pausePlayer()
    }

    companion object {
        /** A stored file [fileId] at [url], served by [providerType] (MediaPlayerViewModel's providers). */
        fun show(context: Context, fileId: String, url: String, providerType: String?): Intent =
            Intent(context, MediaPlayerActivity::class.java)
                .putExtra(".extra.FILE_ID", fileId)
                .putExtra("extra.URL", url)
                .putExtra("EXTRA_PROVIDER", providerType)
                .putExtra("IS_SHOWING_LOCAL", "SHOWING_NETWORK")
    }
}
