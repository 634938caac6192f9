package ru.brivavia.publications.videobroadcast

import android.content.Context
import android.net.Uri
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import javax.inject.Inject
import ru.brivavia.domain.auth.LocalConfigDataSource
import timber.log.Timber

/**
 * ExoPlayer behind [MediaPlayerDataSource]. The player is built on the thread of the first
 * initPlayer call (the main thread for a ViewModel) and must be used from that thread only.
 * Protected files get the auth token in the "Authorization" header, exactly as stored, like the
 * app's other requests.
 */
class MediaPlayerRepository @Inject constructor(
    @ApplicationContext private val context: Context,
    private val localConfigDataSource: LocalConfigDataSource
) : MediaPlayerDataSource {

    /**
     * Events of the player, delivered on the player's thread.
     */
    interface PlayerListener {
        /** The track is loaded and can play (also after each seek). */
        fun onPlayerReady()

        /** The track played to its end. */
        fun onTrackFinished()

        fun onPlayerErrorOccurred(error: PlaybackException)
    }

    private var player: ExoPlayer? = null
    private var listener: PlayerListener? = null

    private val playerEvents = object : Player.Listener {
        override fun onPlaybackStateChanged(playbackState: Int) {
            when (playbackState) {
                Player.STATE_READY -> listener?.onPlayerReady()
                Player.STATE_ENDED -> listener?.onTrackFinished()
                else -> Unit
            }
        }

        override fun onPlayerError(error: PlaybackException) {
            Timber.e(error, "Log: MediaPlayer error")
            listener?.onPlayerErrorOccurred(error)
        }
    }

    override fun attachListener(listener: PlayerListener) {
        this.listener = listener
    }

    override fun initPlayer(): ExoPlayer? {
        player?.let { return it }
        return try {
            ExoPlayer.Builder(context).build().also {
                it.addListener(playerEvents)
                player = it
            }
        } catch (e: Exception) {
            Timber.e(e, "Log: initPlayer")
            null
        }
    }

    override fun addFileToPlayLocally(url: String) {
        // A bare path has no scheme; ExoPlayer needs a file:// uri for it.
        val uri = Uri.parse(url).takeIf { it.scheme != null } ?: Uri.fromFile(File(url))
        setSource(uri, DefaultDataSource.Factory(context))
    }

    override fun addFileToPlayWithToken(url: String) {
        val token = localConfigDataSource.getAuthToken()
        val headers = if (token.isNullOrEmpty()) emptyMap() else mapOf(AUTHORIZATION to token)
        val httpFactory = DefaultHttpDataSource.Factory()
            .setAllowCrossProtocolRedirects(false)
            .setDefaultRequestProperties(headers)
        setSource(Uri.parse(url), DefaultDataSource.Factory(context, httpFactory))
    }

    override fun addFileToPlayNetWork(url: String) {
        val httpFactory = DefaultHttpDataSource.Factory()
            .setAllowCrossProtocolRedirects(true)
        setSource(Uri.parse(url), DefaultDataSource.Factory(context, httpFactory))
    }

    /**
     * Replaces whatever was set before. Throws when the kind of stream has no media source in the
     * app (the player screens catch it).
     */
    private fun setSource(uri: Uri, dataSourceFactory: DataSource.Factory) {
        val exoPlayer = initPlayer() ?: throw IllegalStateException("The player could not be built")
        val mediaSource = DefaultMediaSourceFactory(dataSourceFactory)
            .createMediaSource(MediaItem.fromUri(uri))
        exoPlayer.setMediaSource(mediaSource)
    }

    override fun startPlayer() {
        player?.apply {
            prepare()
            playWhenReady = true
        }
    }

    override fun startPlayOrPause() {
        player?.apply {
            when {
                isPlaying -> pause()
                playbackState == Player.STATE_ENDED -> {
                    seekTo(0L)
                    play()
                }
                playbackState == Player.STATE_IDLE -> {
                    prepare()
                    play()
                }
                else -> play()
            }
        }
    }

    override fun pausePlayer() {
        player?.pause()
    }

    override fun isPlaying(): Boolean = player?.isPlaying ?: false

    override fun getCurrentPosition(): Long = player?.currentPosition ?: 0L

    override fun getTrackDuration(): Long =
        player?.duration?.takeIf { it != C.TIME_UNSET && it > 0L } ?: 0L

    override fun seekToPosition(position: Long) {
        player?.seekTo(position.coerceAtLeast(0L))
    }

    override fun releasePlayer() {
        player?.release()
        player = null
    }

    private companion object {
        const val AUTHORIZATION = "Authorization"
    }
}
