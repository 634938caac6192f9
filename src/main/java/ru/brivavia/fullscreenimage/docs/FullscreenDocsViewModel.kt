/*
 * Backs the full-screen docs screen. It fetches group documents through GetDocsUseCase, keeps
 * every fetched doc, saves them to GroupsDataSource, and publishes the image-bearing ones as
 * one-shot LiveData events. The group id is read from saved state at construction. loadDocs
 * records the adapter position it served so reloadDocs can retry it, and it calls itself again
 * when a result yields no images while more pages remain. Sharing loads a bitmap with the stored
 * token and posts a file. Downloading delegates to FilesDataSource, and Rx errors go to showError.
 */
package ru.brivavia.fullscreenimage.docs

import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.amplitude.api.Amplitude
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.Scheduler
import java.io.File
import javax.inject.Inject
import ru.brivavia.base.extensions.Event
import ru.brivavia.base.extensions.postEvent
import ru.brivavia.base.utils.BitmapUtils
import ru.brivavia.data.network.ImageLoader
import ru.brivavia.domain.auth.LocalConfigDataSource
import ru.brivavia.domain.files.AttachedFileData
import ru.brivavia.domain.files.FilesDataSource
import ru.brivavia.domain.files.GetDocsUseCase
import ru.brivavia.domain.group.GroupsDataSource
import ru.brivavia.domain.users.FileType
import ru.brivavia.fullscreenimage.FullscreenData
import ru.brivavia.main.BaseViewModel
import ru.brivavia.utils.rx.UiThread
import timber.log.Timber

@HiltViewModel
class FullscreenDocsViewModel @Inject constructor(
        private val getGroupDocs: GetDocsUseCase,
        private val localConfigDataSource: LocalConfigDataSource,
        private val filesDataSource: FilesDataSource,
        private val groupsDataSource: GroupsDataSource,
        @UiThread private val uiScheduler: Scheduler,
        savedStateHandle: SavedStateHandle,
        application: Application
) : BaseViewModel(application) {

    private val startLoadMoreUrl: String? = null

    /**
     * Next-page link from the latest result; null means no further pages.
     */
    internal var loadMoreUrl: String? = null
        private set
    /**
     * Once true, loadDocs answers every call with an empty list instead of making a request;
     * nothing sets it back to false.
     */
    internal var isNoMoreData: Boolean = false
        private set
    /**
     * Stays -1 until the first request; reloadDocs passes it back to loadDocs unchanged.
     */
    private var currentLoadAdapterPosition = -1

    /**
     * Accumulates every doc from every result, including docs without images, and saveLoadedDocs
     * stores the whole list each time.
     */
    private var docs: ArrayList<AttachedFileData> = ArrayList()

    val showLoadingDialog: MutableLiveData<Event<Boolean>> = MutableLiveData()
    val showMoreImages: MutableLiveData<Event<Pair<List<FullscreenData>, Int>>> = MutableLiveData()
    val shareImage: MutableLiveData<Event<File>> = MutableLiveData()

    private var groupId: Long = 0

    internal fun hasLoadedDocs() = docs.isNotEmpty()

    init {
        loadMoreUrl = startLoadMoreUrl
        isNoMoreData = loadMoreUrl == null
        Timber.d("Log: FullscreenDocsViewModel init")
        Amplitude.getInstance().logEvent("Opened FullscreedDocs")
        // groupId stays 0 when the saved-state entry is absent.
        savedStateHandle.getLiveData<Long>("ru.brivavia.extra.EXTRA_GROUP_ID").value?.let { groupId = it }
    }

    internal fun reloadDocs() {
        loadDocs(currentLoadAdapterPosition)
    }

    internal fun loadDocs(adapterPosition: Int) {

        // Even the empty reply carries the caller's position, paired with an empty list.
        val empty = emptyList<FullscreenData>() to adapterPosition
        if (isNoMoreData) {
            postEvent(showMoreImages, empty)
        } else {
            currentLoadAdapterPosition = adapterPosition
            subscriptions.add(getGroupDocs.execute(GetDocsUseCase.Params(null, groupId, false))
                    .observeOn(uiScheduler)
                    .subscribe({ result ->
                        loadMoreUrl = result.nextPage
                        if (loadMoreUrl == null) isNoMoreData = true
                        docs.addAll(result.docs)
                        saveLoadedDocs()
                        val newDocs = arrayListOf<FullscreenData>()
                        for (i in result.docs.indices) {
                            val doc = result.docs[i]
                            // Only FILE-type docs that carry an image become pages; the !!
                            // assertions on file and largeSize throw inside the subscriber when
                            // either is null.
                            if (doc.documentType == FileType.FILE) {
                                val attachedFile = doc.file!!
                                doc.image?.let { newDocs.add(FullscreenData(it.largeSize!!, it.smallSize, attachedFile.id, doc.fileName)) }
                            }
                        }
                        // Example: a result of 10 docs with no images and a non-null nextPage
                        // calls loadDocs again for the same position. The calls stop once images
                        // appear or nextPage comes back null.
                        if (newDocs.isEmpty() && !isNoMoreData) {
                            loadDocs(adapterPosition)
                        } else {
                            postEvent(showMoreImages, newDocs to adapterPosition)
                        }
                    }, ::processError)
            )
        }
    }

    private fun saveLoadedDocs() = groupsDataSource.saveLoadedDocsInFullscreen(docs)

    /**
     * Becomes an empty string when no auth token is stored, and is read once while the view model
     * is constructed.
     */
    val imageToken = localConfigDataSource.getAuthToken().orEmpty()

    /**
     * The loading dialog is hidden whenever the callback runs, and a null bitmap ends the flow
     * with no share event.
     */
    fun shareImage(context: Context, fullscreenData: FullscreenData) {
        postEvent(showLoadingDialog, true)
        ImageLoader.loadBitmap(appContext, fullscreenData.imageUri, imageToken) {
            postEvent(showLoadingDialog, false)
            if (it != null) createFileFromBitmap(context, it)
        }
    }

    /**
     * A null file or any exception produces no share event, and exceptions are only logged.
     */
    private fun createFileFromBitmap(context: Context, image: Bitmap) {
        try {
            val file = BitmapUtils.createFileFromBitmap(context, image)
            if (file != null) postEvent(shareImage, file)
        } catch (ex: Exception) {
            Timber.e(ex)
        }
    }

    /**
     * Success needs no UI work; only failures reach the view, through processError.
     */
    internal fun downloadImage(sourceUrl: String, filename: String) {
        subscriptions.add(filesDataSource.downloadFile(sourceUrl, filename)
                .observeOn(uiScheduler)
                .subscribe({ }, ::processError)
        )
    }

    /**
     * error.message may be null, and it is posted as it is.
     */
    private fun processError(error: Throwable) {
        Timber.e(error)
        postEvent(showError, error.message)
    }
}
