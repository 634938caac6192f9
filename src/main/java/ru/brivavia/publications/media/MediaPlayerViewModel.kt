/*
 * Drives video playback for one screen. On creation it reads the provider, file id, url and
 * preview type from saved state, registers itself as the player's listener, publishes the player
 * instance, then picks one of three loading paths. Local previews play directly, FileSpot files
 * first resolve a URL through the use case, and all others play with a token. Player callbacks and
 * user actions become one-shot LiveData events for the screen. A 100 ms timer, started by
 * setVideoTimer and stopped by clearVetVideoTimer, polls the position to publish progress, and
 * onCleared releases the player.
 */
package ru.brivavia.publications.media

import android.app.Application
import android.net.Uri

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import dagger.hilt.android.lifecycle.HiltViewModel

import com.amplitude.api.Amplitude
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.PlaybackException

import io.reactivex.Flowable
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import javax.inject.Inject
import javax.net.ssl.SSLHandshakeException

import org.jetbrains.anko.toast

import ru.brivavia.R
import ru.brivavia.base.extensions.Event
import ru.brivavia.base.extensions.postEvent
import ru.brivavia.base.extensions.setEvent
import ru.brivavia.domain.network.response.files.GetVideoUrlByQualityUseCase
import ru.brivavia.main.BaseViewModel
import ru.brivavia.publications.videobroadcast.MediaPlayerDataSource
import ru.brivavia.publications.videobroadcast.MediaPlayerRepository
import ru.brivavia.utils.FileHandling
import ru.brivavia.utils.PlayerUtils

import timber.log.Timber

@HiltViewModel
class MediaPlayerViewModel @Inject constructor(
    private val mediaPlayer: MediaPlayerDataSource,
    private val playerUtils: PlayerUtils,
    val fileHandling: FileHandling,
    private val getVideoUrlByQualityUseCase: GetVideoUrlByQualityUseCase,
    private val uiScheduler: Scheduler,
    savedStateHandle: SavedStateHandle,
    application: Application
) :
    BaseViewModel(application),
    MediaPlayerRepository.PlayerListener {
    val closePlayer = MutableLiveData<Event<Boolean>>()
    val setPlayer = MutableLiveData<Event<ExoPlayer>>()
    val showPlayButtons = MutableLiveData<Event<Boolean>>()
    val showPlayerError = MutableLiveData<Event<String?>>()
    val changePlayButton = MutableLiveData<Event<Boolean>>()
    val updateProgress = MutableLiveData<Event<Int>>()
    val updatePlayerTimeLine = MutableLiveData<Event<Pair<String, String>>>()
    private var url: String? = null
    private var provider: String? = null
    private var fileId: String? = null
    /**
     * Defaults to "SHOWING_LOCAL", so without the "IS_SHOWING_LOCAL" extra loadVideo takes the
     * local path.
     */
    private var previewType: String = "SHOWING_LOCAL"

    /**
     * Cached by updatePlayerPosition and read by setSeekBarPosition, so a seek before the first
     * timer tick converts progress against 0.
     */
    private var trackDuration: Long = 0L
    /**
     * Kept apart from subscriptions so the timer can be cleared without cancelling URL loading.
     */
    private val videoTimerSubscription = CompositeDisposable()

    init {
        Amplitude.getInstance().logEvent("Opened VideoPlayer")
        Timber.i("Opened VideoPlayerActiivty")

        // Each extra overwrites its field only when present and non-null, and the keys must match
        // exactly what the caller stored.
        savedStateHandle.getLiveData<String?>("EXTRA_PROVIDER").value?.let {
            provider = it
        }
        savedStateHandle.getLiveData<String?>(".extra.FILE_ID").value?.let {
            fileId = it
        }
        savedStateHandle.getLiveData<String?>("extra.URL").value?.let {
            url = it
        }
        savedStateHandle.getLiveData<String?>("IS_SHOWING_LOCAL").value?.let {
            previewType = it
        }
        // The listener must be attached and the player created before loadVideo adds and starts a
        // file.
        setupVideoPlayer()
        loadVideo()
    }

    private fun setupVideoPlayer() {
        mediaPlayer.attachListener(this)
        // When initPlayer returns null, no setPlayer event is posted.
        mediaPlayer.initPlayer()?.let {
            setEvent(setPlayer, it)
        }
    }

    fun loadVideo() {
        Timber.d("Log: loadVideo previewType = $previewType provider = $provider")

        // The local check is tested first, so previewType "SHOWING_LOCAL" with provider "FileSpot"
        // still plays locally.
        when {
            (previewType == "SHOWING_LOCAL") -> {
                playVideoLocally(url)
            }

            provider == FILE_SPOT -> {
                generateVideoExternal()
            }

            else -> {
                playWithToken(url)
            }
        }
    }

    private fun playVideoLocally(url: String?) {
        // A null url does nothing and posts no event.
        url?.let {
            mediaPlayer.addFileToPlayLocally(it)
            mediaPlayer.startPlayer()
        }
    }

    fun startPlayOrPause() {
        mediaPlayer.startPlayOrPause()
        postEvent(changePlayButton, mediaPlayer.isPlaying())
    }

    fun pausePlayer() {
        mediaPlayer.pausePlayer()
        postEvent(changePlayButton, mediaPlayer.isPlaying())
    }

    private fun playWithToken(url: String?) {
        url?.let {
            // Only exceptions thrown while adding or starting are caught here; failures during
            // playback arrive later through onPlayerErrorOccurred.
            try {
                postEvent(showContent, true)
                mediaPlayer.addFileToPlayWithToken(it)
                mediaPlayer.startPlayer()
            } catch (e: Exception) {
                onVideoShowError(Uri.parse(it), e)
            }
        }
    }

    private fun playNetWork(url: String?) {
        url?.let {
            try {
                postEvent(showContent, true)
                mediaPlayer.addFileToPlayNetWork(it)
                mediaPlayer.startPlayer()
            } catch (e: Exception) {
                onVideoShowError(Uri.parse(it), e)
            }
        }
    }

    /**
     * Shows a toast through the application context and posts closePlayer so the screen closes.
     */
    private fun onVideoShowError(url: Uri, e: Exception) {
        Timber.e("onVideoShowError $url - $e")

        appContext.toast(R.string.video_player_error_play)
        postEvent(closePlayer, true)
    }

    private fun checkProviderAndPlay(videoUrl: String?) {
        Timber.d("Log: provider = $provider")

        // Azure streams are switched from CBC-encrypted manifest to HLS with AES
        val resultUrl = if (provider == AZURE) {
            videoUrl?.replace("manifest(encryption=cbc)", "manifest(format=m3u8-aapl)?aes=true")
        } else {
            videoUrl
        }
        playNetWork(resultUrl)
    }

    private fun generateVideoExternal() {
        Timber.d("Log: generateVideo provider = $provider url = $url")

        // showLoading is posted before the null check, so a null url leaves loading shown with no
        // request.
        postEvent(showLoading, true)
        url?.let {
            // The resolved string is parsed to a Uri and turned back into a string before
            // checkProviderAndPlay. The result is delivered on uiScheduler and held in
            // subscriptions.
            subscriptions += getVideoUrlByQualityUseCase.execute(GetVideoUrlByQualityUseCase.Params(it, 4))
                .map { videoUrl -> Uri.parse(videoUrl) }
                .observeOn(uiScheduler)
                .subscribe(
                    { videoUrl ->
                        Timber.d("Log: generateVideo getVideoUrl 2 = $videoUrl")

                        checkProviderAndPlay(videoUrl.toString())
                    },
                    { error ->
                        Timber.e(error.message)
                        // On failure it falls back to the original url, without the Azure rewrite.
                        playNetWork(url!!)
                    })
        }
    }

    private fun processError(e: Throwable) {
        Timber.e("Log: processError player $e")

        when {
            // An SSLHandshakeException is dropped silently; any other error posts its message to
            // showError.
            e is SSLHandshakeException -> {
            }

            else -> {
                postEvent(showError, e.message)
            }
        }
    }


    /**
     * Reveals content and play buttons, and syncs the play button with the player's actual state.
     */
    override fun onPlayerReady() {
        Timber.d("Log onPlayerReady")
        postEvent(showContent, true)
        postEvent(showPlayButtons, true)
        postEvent(changePlayButton, mediaPlayer.isPlaying())
    }

    override fun onTrackFinished() {
        Timber.d("Log onTrackFinished")
        postEvent(showPlayButtons, true)
    }

    /**
     * Playback errors go to showPlayerError, unlike load failures, which close the player.
     */
    override fun onPlayerErrorOccurred(error: PlaybackException) {
        Timber.d("Log onPlayerErrorOccurred ${error.message}")
        postEvent(showPlayerError, error.message)
    }

    /**
     * onBackpressureLatest keeps only the newest tick. The position is read on the main thread
     * because the observeOn before map moves it there. Each call adds another timer to
     * videoTimerSubscription.
     */
    fun setVideoTimer() {
        Flowable.interval(100, TimeUnit.MILLISECONDS)
            .onBackpressureLatest()
            .observeOn(AndroidSchedulers.mainThread())
            .map {
                return@map mediaPlayer.getCurrentPosition()
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { it ->
                    updatePlayerPosition(it)
                },
                { error ->
                    Timber.e("video Timer: ${error.message}")
                }
            ).addTo(videoTimerSubscription)
    }

    /**
     * clear() disposes the running timers but keeps the container usable, so setVideoTimer can
     * start again afterwards.
     */
    fun clearVetVideoTimer() {
        if (!videoTimerSubscription.isDisposed) {
            videoTimerSubscription.apply {
                clear()
            }
        }
    }

    private fun updatePlayerPosition(currentPosition: Long) {
        trackDuration = mediaPlayer.getTrackDuration()
        // Skips updates while the duration is 0 or negative, as it can be before media is
        // prepared. With a position of 30000 and a duration of 120000, the timer strings come from
        // milliSecondsToTimer and the percentage from getProgressPercentage.
        if (trackDuration > 0) {
            val progress = playerUtils.getProgressPercentage(currentPosition, trackDuration)
            val position = playerUtils.milliSecondsToTimer(currentPosition)
            val duration = playerUtils.milliSecondsToTimer(trackDuration)
            postEvent(updatePlayerTimeLine, Pair(position, duration))
            postEvent(updateProgress, progress)

        }
    }

    fun setSeekBarPosition(progress: Int) {
        // Seek-bar progress is converted back to milliseconds using the cached trackDuration.
        val position = playerUtils.progressToTimer(progress, trackDuration)
        mediaPlayer.seekToPosition(position)
    }

    override fun onCleared() {
        // The player is released before the base class clears its own state.
        mediaPlayer.releasePlayer()
        super.onCleared()
    }

    /**
     * Provider values compared against provider; only FILE_SPOT and AZURE are tested in this
     * class.
     */
    companion object {
        const val VIDEO_LOCAL = "Local"
        const val AZURE = "Azure"
        const val FILE_SPOT = "FileSpot"
        const val AZURE_MEDIA_SERVICES = "AzureMediaServices"
        const val VIDEO_MICROSERVICE = "VideoMicroservice"
    }
}
