package ru.brivavia.publications.videobroadcast

import com.google.android.exoplayer2.ExoPlayer

/**
 * One media player (ExoPlayer) of a player screen: the file to play is added first, then
 * startPlayer prepares and plays it. Positions and durations are in milliseconds. Implemented by
 * MediaPlayerRepository; its events reach the [MediaPlayerRepository.PlayerListener] attached.
 */
interface MediaPlayerDataSource {

    fun attachListener(listener: MediaPlayerRepository.PlayerListener)

    /** Builds the player on the first call and returns it, for the screen's player view. */
    fun initPlayer(): ExoPlayer?

    /** A file of the device (file:// or content:// uri, or a path). */
    fun addFileToPlayLocally(url: String)

    /** A file of the app's server, requested with the current auth token. */
    fun addFileToPlayWithToken(url: String)

    /** A file of another host, requested without credentials. */
    fun addFileToPlayNetWork(url: String)

    fun startPlayer()

    /** Pauses a playing track and plays a paused one; a finished track starts again. */
    fun startPlayOrPause()

    fun pausePlayer()

    fun isPlaying(): Boolean

    fun getCurrentPosition(): Long

    /** The duration of the current track; 0 while it is not known. */
    fun getTrackDuration(): Long

    fun seekToPosition(position: Long)

    /** Releases the player (its decoders, threads and connections) once its screen is gone. */
    fun releasePlayer()
}
