/*
 * Edits an existing publication. Ids and a serialized post come from saved state, the post is
 * loaded from the server and the form is filled from it. On save, new files and banner images are
 * uploaded and the edit request that fits the post's kind is sent. loadPublication sets the kind
 * flags and mentionUsers that the save methods then read. Every result is reported to the screen
 * through postEvent, and successful saves also go to localDataSource.editedPost.
 */
package ru.brivavia.publications.post

import android.app.Application
import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import dagger.hilt.android.lifecycle.HiltViewModel
import ru.brivavia.R
import ru.brivavia.base.extensions.fromHtmlCompat
import ru.brivavia.base.extensions.postEvent
import ru.brivavia.base.utils.text_parser.TextLinkParser
import ru.brivavia.chat.chats.single.delegates.MessageBindHelper
import ru.brivavia.data.device.photo.MediaFilePicker
import ru.brivavia.domain.auth.LocalConfigDataSource
import ru.brivavia.domain.device.PhotoDataSource
import ru.brivavia.domain.device.VideoDataSource
import ru.brivavia.domain.files.AttachedFileData
import ru.brivavia.domain.files.FilesDataSource
import ru.brivavia.domain.group.GroupsDataSource
import ru.brivavia.domain.network.requests.EditEventRequest
import ru.brivavia.domain.network.requests.EditIdeaRequest
import ru.brivavia.domain.network.requests.PollRequestOption
import ru.brivavia.domain.publications.Post
import ru.brivavia.domain.publications.Publication
import ru.brivavia.domain.publications.PublicationsDataSource
import timber.log.Timber

/**
 * Overrides the create calls of ParentEditPostViewModel so that each one sends an edit for the
 * post identified by postId.
 */
@HiltViewModel
class EditPostViewModel @Inject constructor(
    photoDataSource: PhotoDataSource,
    videoDataSource: VideoDataSource,
    fileDataSource: FilesDataSource,
    groupsDataSource: GroupsDataSource,
    private val publicationsDataSource: PublicationsDataSource,
    filesPicker: MediaFilePicker,
    localDataSource: LocalConfigDataSource,
    savedStateHandle: SavedStateHandle,
    application: Application
) : ParentEditPostViewModel(
    photoDataSource, videoDataSource,
    fileDataSource, filesPicker, localDataSource, groupsDataSource,
    savedStateHandle, application
) {
    /**
     * The last successfully loaded post, with bodyHtml swapped for the editor text;
     * createPublication reads its announcement to keep the existing banner ids.
     */
    private var loadedPublication: Post? = null

    /**
     * Set only on save paths; reloadAction treats a non-null title or text as a sign that the form
     * already holds data and skips the reload.
     */
    private var title: String? = null
    private var text: String? = null

    init {
        Timber.d("Log: init EditPostViewModel")
        // Posted first, so the screen switches to post mode and hides the menu even if a later
        // step fails.
        postEvent(changeScreenToPost, true)
        postEvent(hideMenu, true)

        // Each extra is read once from the current LiveData value; when an extra is absent, the
        // field it would set keeps its prior value.
        savedStateHandle.getLiveData<Long>("extra.POST_ID").value?.let { id ->
            postId = id
        }
        savedStateHandle.getLiveData<Int>("extra.EXTRA_POST_POS").value?.let { pos ->
            Timber.d("Log: EditPostVM postPosition = $pos")
            postPosition = pos
        }
        // A serialized post takes precedence over the bare id: its id replaces postId, its group
        // is shown, and group selection is disabled.
        savedStateHandle.getLiveData<String>("extra.EXTRA_POST").value?.let { post ->
            this.post = Post.fromString(post)
            postId = this.post?.id
            setGroupData(this.post?.group?.title, this.post?.group?.id)
            postEvent(disableGroupData, true)
        }
        // When groupId and a non-empty groupName are already set, they are pushed to the UI in the
        // same way.
        if (groupId != null && groupName.orEmpty().isNotEmpty()) {
            setGroupData(groupName, groupId)
        }
        // Must run last, because loadPublication dereferences postId with !! and needs one of the
        // extras above to have set it.
        loadPublication()
    }

    /**
     * Stores the name (null becomes "") and the id; only a non-null id posts the setGroupData
     * event, so a name without an id changes state silently.
     */
    private fun setGroupData(groupName: String?, groupId: Long?) {
        this.groupName = groupName.orEmpty()
        this.groupId = groupId
        Timber.d("Log: setGroupData = $groupName - $groupId")
        if (this.groupId != null) {
            postEvent(setGroupData, this.groupName to this.groupId!!)
        }
    }

    /**
     * Fetches the post with plain text and the last comment page, then sets the kind flags,
     * attachments, mentions and editor text, and ends with fillPostData carrying the post and a
     * title chosen per kind.
     */
    private fun loadPublication() {
        isEditScreen = true
        postEvent(showLoading, true)
        subscriptions += publicationsDataSource.getPublicationWithPlainText(
            postId!!, Publication.CommentsMode.LAST_PAGE.mode
        )
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess { postEvent(showContent, true) }
            .subscribe({ post ->
                isAnnouncement = post.isAnnouncement
                isBadge = post.isBadge
                isEvent = post.isEvent
                // The kind flags and the title come from the freshly loaded post.
                val postTitle = when {
                    isAnnouncement -> post.title
                    isBadge -> post.bodyHtml
                    post.isEvent == true -> post.eventData?.title
                    post.isIdea == true -> post.ideaData?.title
                    else -> null
                }
                // Attachments shown in the form come from the loaded post.
                onFileLoadedResult(post.attachedFiles)
                // mentionUsers is replaced only when the conversion returns non-null; otherwise
                // the earlier list stays.
                post.mentionedUsers?.let { mentionedUsers ->
                    MessageBindHelper.toTagUsersWithLineDataFromUser(
                        mentionedUsers
                    )
                        ?.let { mentionUsers = it.toMutableList() }
                }
                // The HTML body is turned into a plain string (a null body gives ""), and then
                // users and groups are put back in as tags so the editor shows them.
                val postText =
                    MessageBindHelper.setTextWithTags(
                        post.bodyHtml?.let { bodyHtml ->
                            bodyHtml.fromHtmlCompat()
                        }?.toString().orEmpty(),
                        mentionUsers.toList(),
                        MessageBindHelper.toTagGroupFromGroup(post.mentionedGroups),
                        appContext, true
                    )
                Timber.d("Log: editPublication postText = $postText")
                // copy keeps every other server field and swaps only the body for the editor text.
                loadedPublication = post.copy(bodyHtml = postText)
                postEvent(fillPostData, loadedPublication!! to postTitle)
                postEvent(disableGroupData, true)
                if (post == null) postEvent(showError, appContext.getString(R.string.publications_empty_page))
            }, { e ->
                Timber.e(e)
                // e.message may be null, in which case the error event carries null.
                postEvent(showError, e.message)
            })
    }

    /**
     * Converts mention links in the text to ids, merges kept attachment ids with newly uploaded
     * ones, uploads banner images, and then picks one of three edit endpoints from the kind flags
     * set by loadPublication.
     */
    override fun createPublication(
        text: String,
        filesData: List<AttachedFileData>?,
        imageUris: List<Uri>?,
        title: String,
        place: String
    ) {
        Timber.d("Log: createPublication text $text")
        val textToSave = TextLinkParser.modifyUserLinksToIds(text, mentionUsers.toList())
                // Stays null when filesData is null; in that case the uploaded ids are dropped as
                // well, and the request gets null attachments.
                val attachedFilesIds = filesData?.map { it.id }?.toMutableList()

        postEvent(showLoading, true)
        this.text = text
        // Read before the chain starts, so the fallback banner ids come from the loaded post.
        val announcement = loadedPublication?.announcement
        subscriptions += uploadFiles(filesData, imageUris)
            .flatMap { fileIds ->
                attachedFilesIds?.addAll(fileIds)
                // Entries equal to 0 are removed. For example, kept ids [12, 0] plus uploaded [30]
                // give [12, 0, 30], which becomes [12, 30].
                val fileIdsTotal = attachedFilesIds?.filter { it != 0L }

                uploadBannerImages(bannerPreview).flatMap { bannerImages ->
                    var croppedFileId = bannerImages.firstOrNull { it.first == "extra.crop_page_uri" }?.second
                    var originalImageId = bannerImages.firstOrNull { it.first == "extra.image_path" }?.second
                    // Cleared only after the banner upload succeeds; if the edit request then
                    // fails, the preview is already gone.
                    bannerPreview = emptyMap()
                    isBannerPreview = false
                    // Announcement is checked before event. Every other kind that reaches this
                    // method goes to editPublication with text and files only.
                    val response = when {
                        isAnnouncement -> {
                            // Only this branch stores title, so only announcement saves change
                            // reloadAction's title check.
                            this.title = title
                            val titleToSave =
                                TextLinkParser.modifyUserLinksToIds(title, mentionUsers.toList())

                            // Fall back to the already saved banner images when no new ones were uploaded
                            if (croppedFileId == null) croppedFileId = announcement?.croppedImageFileId
                            if (originalImageId == null) originalImageId = announcement?.originalImageId

                            publicationsDataSource.editAnnouncement(
                                postId!!, textToSave, titleToSave, croppedFileId, originalImageId, fileIdsTotal)
                        }
                        isEvent -> {
                            val titleToSave =
                                TextLinkParser.modifyUserLinksToIds(title, mentionUsers.toList())
                            // Only the event body has trailing whitespace trimmed. The preview
                            // uses the newly cropped banner and has no fallback to the old one.
                            val postText = textToSave.trimEnd()
                            val request = EditEventRequest(
                                title = titleToSave,
                                body = postText,
                                location = place,
                                publishDt = getSelectedStartDate(),
                                finishDt = getSelectedEndDate(),
                                previewId = croppedFileId,
                                attachedFilesIds = fileIdsTotal
                            )
                            Timber.d("Log: editEvent editEvent $request")
                            publicationsDataSource.editEvent(postId!!, request)
                        }
                        else -> {
                            publicationsDataSource.editPublication(postId!!, textToSave, fileIdsTotal)
                        }
                    }

                    response
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ publication ->
                postEvent(showContent, true)
                // Stored before any event is posted, whichever dialog follows.
                localDataSource.editedPost = publication
                // When a video was chosen, the video alert is shown instead of onPostEdited, and
                // postPosition is not passed on.
                if (isVideoChosen)
                    postEvent(showVideoAlertDialog, publication)
                else
                    postEvent(onPostEdited, publication to postPosition)
            }, { e ->
                Timber.e(e)
                postEvent(showError, e.message)
            })
    }

    /**
     * Ideas follow the same attachment merge, but the title is sent as typed; only problem,
     * solution and results get their mention links converted.
     */
    override fun createIdea(
        title: String,
        problem: String,
        solution: String,
        results: String,
        filesData: List<AttachedFileData>?,
        imageUris: List<Uri>?,
    ) {
        postEvent(showLoading, true)
        this.text = text
        val attachedFilesIds = filesData?.map { it.id }?.toMutableList()

        Timber.d("Log: processPostAction attachedFiles ${post?.attachedFiles?.size} filesData = $attachedFilesIds imageUris = ${imageUris?.joinToString()}")
        subscriptions += uploadFiles(filesData, imageUris)
            .flatMap { fileIds ->
                attachedFilesIds?.addAll(fileIds)
                val fileIdsTotal = attachedFilesIds?.filter { it != 0L }
                val idea = EditIdeaRequest(
                    title = title,
                    problem = TextLinkParser.modifyUserLinksToIds(problem, mentionUsers.toList()),
                    proposedSolution = TextLinkParser.modifyUserLinksToIds(solution, mentionUsers.toList()),
                    results = TextLinkParser.modifyUserLinksToIds(results, mentionUsers.toList()),
                    fileIds = fileIdsTotal
                )
                Timber.d("Log: createIdea fileIds = $fileIds fileIdsTotal = $fileIdsTotal")
                // Fails with NullPointerException inside the chain when postId is null, and that
                // error reaches the error handler.
                publicationsDataSource.editIdea(postId!!, idea)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ post ->
                localDataSource.editedPost = post
                if (isVideoChosen)
                    postEvent(showVideoAlertDialog, post)
                else if (!isVideoChosen)
                    postEvent(onPostEdited, post to postPosition)
            }, { e ->
                Timber.e(e)
                postEvent(showError, e.message)
            })
    }

    /**
     * Badges edit only their text; no files are uploaded and no attachments are sent.
     */
    override fun createBadge(text: String) {
        postEvent(showLoading, true)
        if (postId == null) return
        subscriptions += publicationsDataSource.editBadgePublication(
            postId!!,
            TextLinkParser.modifyUserLinksToIds(text, mentionUsers.toList())
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ post ->
                if (post.approveRequired) {
                    postEvent(showApproveRequiredDialog, post)
                } else if (isVideoChosen) {
                    postEvent(showVideoAlertDialog, post)
                } else {
                    postEvent(showAwardAlertDialog, post)
                }
            }, { e ->
                Timber.e(e)
                postEvent(showError, e.message)
            })
    }

    override fun createPoll(
        text: String,
        questionOptions: List<PollRequestOption>,
        allowUserAddOption: Boolean?,
        isAnon: Boolean,
        isMultipleChoice: Boolean,
    ) {
        postEvent(showLoading, true)
        // Attachment ids come from the post deserialized in init, not from the form, so nothing is
        // uploaded; they are null when no serialized post was given.
        val attachedFilesIds = post?.attachedFiles?.map { it.id }
        Timber.d("Log: editPublication createPoll $text ${questionOptions.joinToString()}")
        subscriptions += publicationsDataSource.editPoll(
            postId!!, TextLinkParser.modifyUserLinksToIds(text, mentionUsers.toList()), questionOptions, groupId, allowUserAddOption,
            attachedFilesIds, isAnon, isMultipleChoice
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ post ->
                localDataSource.editedPost = post
                postEvent(onPostEdited, post to postPosition)

            }, { e ->
                Timber.e(e)
                // Content is shown again before the error on this path only.
                postEvent(showContent, true)
                postEvent(showError, e.message)
            })
    }

    /**
     * Either saved field being set means a save was attempted, so content is shown again;
     * otherwise the post is loaded from the server again.
     */
    override fun reloadAction() {
        if (text != null || title != null) postEvent(showContent, true)
        else loadPublication()
    }
}
