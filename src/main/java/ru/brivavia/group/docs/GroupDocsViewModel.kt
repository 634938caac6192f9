/*
 * Loads the items for the docs screen from one of two sources, chat attachments or group and
 * folder documents. The source is chosen from flags and ids read out of the saved state at
 * construction. Results, clicks and errors become one-shot events that the screen observes.
 * Construction posts the auth token for list setup and starts the first load, and reloadDocs
 * resets the paging fields before loading again. Each Rx subscription is added to subscriptions,
 * and each failure is sent through processError to showError.
 */
package ru.brivavia.group.docs

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import java.io.File
import java.util.Collections
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import ru.brivavia.R
import ru.brivavia.base.extensions.Event
import ru.brivavia.base.extensions.postEvent
import ru.brivavia.domain.auth.LocalConfigDataSource
import ru.brivavia.domain.files.AttachedFileData
import ru.brivavia.domain.files.FilesDataSource
import ru.brivavia.domain.files.GetDocsUseCase
import ru.brivavia.domain.group.GroupsDataSource
import ru.brivavia.domain.messenger.LoadChatAttachmentsUseCase
import ru.brivavia.domain.publications.AttachedWikiesShort
import ru.brivavia.main.BaseViewModel
import timber.log.Timber

@HiltViewModel
class GroupDocsViewModel @Inject constructor(
    private val groupsDataSource: GroupsDataSource,
    private val getGroupDocs: GetDocsUseCase,
    private val loadChatAttachmentsUseCase: LoadChatAttachmentsUseCase,
    localConfigDataSource: LocalConfigDataSource,
    private val filesDataSource: FilesDataSource,
    private val uiScheduler: Scheduler,
    savedStateHandle: SavedStateHandle,
    application: Application
) : BaseViewModel(application) {
    val initRVOnCreate = MutableLiveData<Event<String?>>()
    val openFolder = MutableLiveData<Event<AttachedFileData>>()
    val openImagesFullscreen = MutableLiveData<Event<AttachedFileData>>()
    val downloadFile = MutableLiveData<Event<AttachedFileData>>()
    val openWiki = MutableLiveData<Event<AttachedWikiesShort>>()
    val showMoreDocs = MutableLiveData<Event<List<AttachedFileData>>>()
    val onFileFromBitmapCreated = MutableLiveData<Event<File>>()
    val showLoadingDialog = MutableLiveData<Event<Boolean>>()
    val dismissLoadingDialog = MutableLiveData<Event<Boolean>>()

    internal var isNoMoreData: Boolean = false//содержит инфо добавлена ли единственная страница (= вся инфо)
    internal var loadMoreUrl: String? = null
    internal var pageNumber: Int = 1

    var hideFragment: Boolean = false
    var nextPageForSearch: String? = null
    internal var myUserId: Long = 0L
    var groupId: Long? = null
    private var folderId: Long? = null
    private var chatId: Long? = null
    private var chatTypes: List<String> = emptyList()

    private var isForNetwork: Boolean = false
    private var isForMyDocs: Boolean = false

    init {
        myUserId = localConfigDataSource.myUserId()
        // Posted before any load so the list can be set up first; the token may be null.
        postEvent(initRVOnCreate, localConfigDataSource.getAuthToken())

        // Each saved-state key is applied only when it is present, so a missing extra leaves the
        // default above (false, null or an empty list).
        savedStateHandle.getLiveData<Boolean>("ru.brivavia.extra.EXTRA_NEED_HIDE").value?.let {
            hideFragment = it
        }
        savedStateHandle.getLiveData<Boolean>("EXTRA_OF_NETWORK").value?.let {
            isForNetwork = it
        }
        savedStateHandle.getLiveData<Boolean>("EXTRA_OF_ME").value?.let {
            isForMyDocs = it
        }
        savedStateHandle.getLiveData<Long>("ru.brivavia.extra.EXTRA_GROUP_ID").value?.let {
            groupId = it
        }
        savedStateHandle.getLiveData<Long>("ru.brivavia.extra.EXTRA_FOLDER_ID").value?.let {
            folderId = it
        }
        savedStateHandle.getLiveData<Long>("EXTRA_CHAT_ID").value?.let {
            chatId = it
        }
        savedStateHandle.getLiveData<List<String>>("EXTRA_TYPES").value?.let {
            chatTypes = it
        }

        // Runs only after every extra has been read, because the source choice in loadDocs depends
        // on them.
        loadDocs(true)
    }

    internal fun reloadDocs() {
        isNoMoreData = false
        loadMoreUrl = null
        pageNumber = 1
        loadDocs(true)
    }

    internal fun loadDocs(clearData: Boolean) {
        // When the last page is known, an empty list is posted instead of a request, so the screen
        // still receives a result.
        if (isNoMoreData) {
            postEvent(showMoreDocs, Collections.emptyList())
            return
        }

        // Group documents are loaded when the screen is for a network with a group id, or when
        // there is no chat id but there is a group id. For example, with groupId 5, chatId 7 and
        // isForNetwork false, chat attachments are loaded. With isForNetwork true, the same ids
        // load the group's documents and the chat id is ignored.
        if (!isForNetwork || groupId == null) {
            if (chatId != null || groupId == null) {
                //загрузка изображений из чата
                if (chatId != null) {
                    subscriptions.plusAssign(
                    loadChatAttachmentsUseCase.execute(
                        LoadChatAttachmentsUseCase.Params(
                            chatId!!,
                            chatTypes,
                            clearData
                        )
                    )
                        .observeOn(uiScheduler)
                        .subscribe(
                            { response ->
                                Timber.d("Log: chatAttachmentsResponse SUCCESS chatTypes: $chatTypes \nresponse: $response")
                                // On every success, showContent is posted before the items.
                                postEvent(showContent, true)
                                postEvent(showMoreDocs, response)
                            }, ::processError
                        )
                    )
                }
                // This is also reached when both ids are null, so no request is made and nothing
                // is posted.
                return
            }
        }

        //Загрузка документов группы или дирректории
        Timber.d("Log: DocResponse-- Start groupId $groupId")
        // groupId is non-null on both paths that reach this point, so the !! holds; folderId may
        // still be null.
        subscriptions.plusAssign(
            getGroupDocs.execute(
                GetDocsUseCase.Params(
                    folderId,
                    groupId!!,
                    clearData
                )
            )
                .observeOn(uiScheduler)
                .subscribe(
                    { response ->
                        Timber.d("Log: DocResponse SUCCESS $response")
                        postEvent(showContent, true)
                        postEvent(showMoreDocs, response.docs)
                    }, ::processError
                )
        )
    }

    /**
     * The order of checks matters: a document is checked first, then media or image, and anything
     * else is opened as a folder.
     */
    internal fun onFileClick(fileData: AttachedFileData) {
        Timber.d("Log: onDocClick $fileData")
        when {
            fileData.isDocumentType() -> postEvent(downloadFile, fileData)
            fileData.isMediaType() || fileData.isImageType() -> postEvent(openImagesFullscreen, fileData)
            else -> postEvent(openFolder, fileData)
        }
    }

    /**
     * The saved path is only logged, and failures go to showError. This call observes on the main
     * thread directly, not on uiScheduler.
     */
    internal fun downloadFile(sourceUrl: String, filename: String) {
        subscriptions.plusAssign(
            filesDataSource.downloadFile(sourceUrl, filename)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { resPath ->
                        Timber.d("Log: filesDataSource.downloadFile SUCCESS $filename")
                    }, ::processError
                )
        )
    }

    /**
     * Compares the chat types with the localized image and video type strings and returns true if
     * either one is present.
     */
    fun isMediaChatType(): Boolean {
        Timber.d("Log: chatType = $chatTypes")
        return chatTypes.contains(appContext.getString(R.string.group_fragment_type_img))
                || chatTypes.contains(appContext.getString(R.string.group_fragment_type_video))
    }

    /**
     * Posts only the loaded items whose file id is not already in the adapter. For example,
     * adapter ids 1 and 2 with loaded ids 1, 2 and 3 post just [3]. Items with a null file match
     * any adapter item that also has a null file. The filter runs on uiScheduler because observeOn
     * comes before map, and errors are dropped by the empty handler.
     */
    fun getLoadedDocsInFullscreen(adapterItems: List<AttachedFileData>) {
        subscriptions.plusAssign(
            groupsDataSource.getLoadedDocsInFullscreen()
                .observeOn(uiScheduler)
                .map {
                    it.filter { file ->
                        !adapterItems.any { it.file?.id == file.file?.id }
                    }
                }
                .subscribe(
                    { response ->
                        response?.let { postEvent(showMoreDocs, it) }
                    }, {}
                )
        )
    }

    /**
     * The message posted to showError may be null.
     */
    private fun processError(throwable: Throwable) {
        postEvent(showError, throwable.message)
    }
}
