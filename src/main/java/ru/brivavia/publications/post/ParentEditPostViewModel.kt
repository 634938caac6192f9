/*
 * Base view model for the post editor: it holds the state for every kind of publication (post,
 * award, announcement, event, idea, survey) and turns shared, picked or camera media into image
 * URIs or file attachments that reach the screen as LiveData events. Picked media goes through
 * getMedia, which routes results by isBannerPreview and isFile. Event dates live in two mutable
 * calendars that setDate and setTime edit in place. Subclasses implement the create and reload
 * actions and can build uploads with uploadFiles and uploadBannerImages. Group data is read from
 * saved state at construction and later shapes the top menu and publishWhereSelected, and
 * checkIfVideoAvailable must run before checkSharingContents for shared videos to be handled.
 */
package ru.brivavia.publications.post

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Parcelable
import android.text.Spanned
import android.view.ContextThemeWrapper
import android.view.MenuInflater
import android.view.MenuItem
import android.widget.EditText
import android.widget.PopupMenu
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableSingleObserver
import java.io.File
import java.io.IOException
import java.net.URISyntaxException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import ru.brivavia.MainApp
import ru.brivavia.R
import ru.brivavia.base.extensions.Event
import ru.brivavia.base.extensions.fromHtmlCompat
import ru.brivavia.base.extensions.postEvent
import ru.brivavia.base.utils.UriUtils
import ru.brivavia.chat.chats.single.delegates.MessageBindHelper
import ru.brivavia.chat.chats.single.delegates.TagUserData
import ru.brivavia.data.device.photo.MediaFilePicker
import ru.brivavia.data.device.photo.SelectedFile
import ru.brivavia.data.device.photo.errors.NeverAskedAgainPermissionException
import ru.brivavia.data.device.photo.errors.PermissionDeniedException
import ru.brivavia.domain.auth.LocalConfigDataSource
import ru.brivavia.domain.device.PhotoDataSource
import ru.brivavia.domain.device.VideoDataSource
import ru.brivavia.domain.files.AttachedFileData
import ru.brivavia.domain.files.FilesDataSource
import ru.brivavia.domain.group.GroupsDataSource
import ru.brivavia.domain.network.requests.PollRequestOption
import ru.brivavia.domain.network.response.publications.AttachedBadgeData
import ru.brivavia.domain.network.response.publications.EventData
import ru.brivavia.domain.network.response.publications.IdeaData
import ru.brivavia.domain.network.response.publications.PollData
import ru.brivavia.domain.publications.Post
import ru.brivavia.domain.users.AttachedFile
import ru.brivavia.domain.users.FileType
import ru.brivavia.domain.users.User
import ru.brivavia.main.BaseViewModel
import ru.brivavia.main.post.delegates.TopMenuEnum
import ru.brivavia.main.post.delegates.TopMenuItem
import ru.brivavia.main.post.delegates.TopMenuItems
import ru.brivavia.publications.AttachmentRouter
import ru.brivavia.publications.publication.user.UserViewModel
import ru.brivavia.publications.publication.user.toViewModel
import ru.brivavia.utils.DateUtil
import timber.log.Timber

/**
 * Subclasses supply createBadge, createPublication, createPoll, createIdea and reloadAction; the
 * injected data sources do the photo, video, file and group work called from here.
 */
abstract class ParentEditPostViewModel(
    val photoDataSource: PhotoDataSource,
    val videoDataSource: VideoDataSource,
    val filesDataSource: FilesDataSource,
    val filesPicker: MediaFilePicker,
    protected val localDataSource: LocalConfigDataSource,
    val groupsDataSource: GroupsDataSource,
    savedStateHandle: SavedStateHandle,
    application: Application
) : BaseViewModel(application) {

    /**
     * When true, getMedia stores the first picked file in bannerPreview and posts neither
     * onMediaPicked nor onFilePicked.
     */
    var isBannerPreview = false

    var postPosition: Int = -1

    var sharedPost: Post? = null
    var post: Post? = null
    /**
     * Set by changeScreenMode; setupTopMenuItems compares each item's id against it to decide
     * which one is marked active.
     */
    var currentScreenType: TopMenuEnum = TopMenuEnum.POST

    /**
     * Share-intent contents read by checkSharingContents, which casts every non-null Parcelable
     * here to Uri, so only Uri values may be stored.
     */
    var textPlainContent: String? = null
    var imageContent: Parcelable? = null
    var videoContent: Parcelable? = null
    var documentContent: Parcelable? = null
    var multipleVideoContent: java.util.ArrayList<Parcelable>? = null
    var multipleImageContent: java.util.ArrayList<Parcelable>? = null
    var multipleDocumentContent: java.util.ArrayList<Parcelable>? = null

    var canCreateAnnouncements: Boolean = false
    var isAnnouncement: Boolean = false
    var isEditScreen: Boolean = false
    var isBadge: Boolean = false
    var isEvent: Boolean = false

    var groupName: String = EMPTY_STRING
    /**
     * Together with groupId this decides publishWhereSelected: publishing is possible in the
     * general group or in a chosen group.
     */
    var canPublishToGeneralGroup: Boolean = true
    var postId: Long? = null
    /**
     * Feeds setupTopMenuItems along with isOrdinaryStuffCreatingAllowedInGroup, where null means
     * no restriction and only an explicit false hides the ordinary items.
     */
    var isAnnouncementHidden: Boolean = false
    var canPublishAnnouncementsToLeastOneGroup: Boolean = false
    var isOrdinaryStuffCreatingAllowedInGroup: Boolean? = null
    var areGroupsHidden: Boolean = false
    var groupId: Long? = null

    /**
     * Filled by getMedia in banner mode under the key "extra.image_path"; uploadBannerImages
     * uploads each entry and keeps its key in the result.
     */
    var bannerPreview: Map<String, Uri> = emptyMap()

    /**
     * Set to true by getFiles once any file with a video extension has been compressed; nothing
     * here resets it.
     */
    var isVideoChosen = false
    /**
     * Comes from checkIfVideoAvailable and gates the video branch of checkSharingContents.
     */
    var isVideoAvailable = false

    /**
     * Both start at the current moment; setDate and setTime change fields in place, so the time
     * set earlier survives a later date change and the date survives a time change.
     */
    var calendarStart: Calendar = Calendar.getInstance()
    var calendarFinish: Calendar = Calendar.getInstance()
    var awardingUser: User? = null
    var activeBadgeId = -1L
    var activeBadgeIconId = -1L

    /**
     * addUserLink appends to this list and passes the whole list to MessageBindHelper each time.
     */
    var mentionUsers: MutableList<TagUserData> = mutableListOf()

    /**
     * UI signals, each value wrapped in Event and posted with postEvent by the methods below.
     */
    val onPostEdited = MutableLiveData<Event<Pair<Post?, Int>>>()
    val showAwardAlertDialog = MutableLiveData<Event<Post>>()
    val addText = MutableLiveData<Event<String>>()
    val showVideoButton = MutableLiveData<Event<Boolean>>()
    val onDeniedPermission = MutableLiveData<Event<String>>()
    val onNeverAskedAgainPermission = MutableLiveData<Event<String>>()
    val showVideoAlertDialog = MutableLiveData<Event<Post>>()
    val showMessage = MutableLiveData<Event<Int>>()
    val setAwardingUser = MutableLiveData<Event<UserViewModel>>()
    val hideMenu = MutableLiveData<Event<Boolean>>()
    val changeScreenToPost = MutableLiveData<Event<Boolean>>()
    val changeScreenToAward = MutableLiveData<Event<Boolean>>()
    val changeScreenToAnnouncement = MutableLiveData<Event<Boolean>>()
    val changeScreenToEvent = MutableLiveData<Event<Boolean>>()
    val changeScreenToIdea = MutableLiveData<Event<Boolean>>()
    val changeScreenToSurvey = MutableLiveData<Event<Boolean>>()
    val getBadgeTitle = MutableLiveData<Event<List<User>>>()
    val onMediaPicked = MutableLiveData<Event<List<Uri>>>()
    val onFilePicked = MutableLiveData<Event<List<AttachedFileData>>>()
    val onDateStartPicked = MutableLiveData<Event<String>>()
    val onDateEndPicked = MutableLiveData<Event<String>>()
    val onTimeStartPicked = MutableLiveData<Event<String>>()
    val onTimeEndPicked = MutableLiveData<Event<String>>()
    val setTopMenuItems = MutableLiveData<Event<List<TopMenuItem>>>()

    val displayGroupsSelection = MutableLiveData<Event<Boolean>>()

    val toGroupTitle = MutableLiveData<Event<String>>()
    val fillPostData = MutableLiveData<Event<Pair<Post, String?>>>()
    val fillRepostData = MutableLiveData<Event<RepostData>>()
    val showApproveRequiredDialog = MutableLiveData<Event<Post>>()

    /**
     * Null means no menu is built; setContextMenu creates it, while its dismiss listener and
     * updateText clear it.
     */
    var popupMenu: PopupMenu? = null
    /**
     * Themed wrapper so the context popup uses popupMenuStyle rather than the bare application
     * theme.
     */
    private var popupWrapper: Context =
        ContextThemeWrapper(appContext, R.style.popupMenuStyle)

    val setGroupData = MutableLiveData<Event<Pair<String, Long?>>>()
    val disableGroupData = MutableLiveData<Event<Boolean>>()
    var openedFromGroup: Boolean = false

    /**
     * The group name and the opened-from-group flag are read only when a group id is present, so
     * without an id both keep their defaults even if saved state holds them.
     */
    init {
        savedStateHandle.getLiveData<Long>(EXTRA_GROUP_ID).value?.let {
            groupId = it
            Timber.d("Log: setGroupData init groupId $groupId")
            savedStateHandle.getLiveData<String>(EXTRA_GROUP_NAME).value?.let {
                groupName = it
                Timber.d("Log: setGroupData init groupName $groupName")
            }
            savedStateHandle.getLiveData<Boolean>(EXTRA_OPEN_FROM_GROUP).value?.let {
                Timber.d("Log: init openedFromGroup = $it Parent")
                openedFromGroup = it
            }
        }
    }

    /**
     * Each kind of shared content is handled on its own, so one share may post text, images,
     * videos and documents together; a URI whose path UriUtils can't resolve is passed on as an
     * empty path.
     */
    fun checkSharingContents() {
        textPlainContent?.let { addText.postEvent(it) }
        imageContent?.let {
            getMedia(
                photoDataSource.handlePhotoUri(
                    listOf(
                        UriUtils.getPath(MainApp.instance, it as Uri) ?: ""
                    )
                )
            )
        }

        multipleImageContent?.let {
            getMedia(
                photoDataSource.handlePhotoUri(
                    it.map { uri ->
                        UriUtils.getPath(MainApp.instance, uri as Uri) ?: ""
                    }
                )
            )
        }

        // Videos are skipped unless checkIfVideoAvailable has already set isVideoAvailable; they
        // bypass the data sources and become SelectedFile entries directly.
        if (isVideoAvailable) {
            videoContent?.let { uri ->
                val file = File(UriUtils.getPath(MainApp.instance, uri as Uri) ?: "")
                // fromCallable defers the file-length read until getMedia subscribes.
                val single = Single.fromCallable {
                    listOf(SelectedFile(file.name, file, file.length(), ""))
                }
                getMedia(single)
            }

            multipleVideoContent?.let {
                // Paths are resolved now, while the File objects and their sizes are built only on
                // subscription.
                val array = it.map { uri ->
                    UriUtils.getPath(MainApp.instance, uri as Uri) ?: ""
                }
                val singleFile = Single.fromCallable {
                    array.map { path ->
                        val file = File(path)
                        SelectedFile(file.name, file, file.length(), "")
                    }
                }
                getMedia(singleFile)
            }
        }

        // Documents go through getMedia with isFile set, so they arrive as AttachedFileData on
        // onFilePicked instead of image URIs.
        documentContent?.let {
            getMedia(
                filesDataSource.pickFileFromUri(
                    listOf(
                        UriUtils.getPath(MainApp.instance, it as Uri) ?: ""
                    )
                ),
                true
            )
        }

        multipleDocumentContent?.let {
            getMedia(
                filesDataSource.pickFileFromUri(it.map { uri ->
                    UriUtils.getPath(MainApp.instance, uri as Uri) ?: ""
                }),
                true
            )
        }
    }

    /**
     * Records the chosen type, tells the screen to switch layout, then rebuilds the menu so the
     * active flag follows the new type.
     */
    fun changeScreenMode(item: TopMenuItem) {
        currentScreenType = item.id
        when (item.id) {
            TopMenuEnum.POST -> changeScreenToPost.postEvent(true)
            TopMenuEnum.AWARD -> changeScreenToAward.postEvent(true)
            TopMenuEnum.ANNOUNCEMENT -> changeScreenToAnnouncement.postEvent(true)
            TopMenuEnum.EVENT -> changeScreenToEvent.postEvent(true)
            TopMenuEnum.IDEA -> changeScreenToIdea.postEvent(true)
            TopMenuEnum.SURVEY -> changeScreenToSurvey.postEvent(true)
        }
        setupTopMenuItems()
    }

    fun setupTopMenuItems() {
        // Null counts as allowed: only an explicit false hides the ordinary items.
        val isOrdinaryHidden = isOrdinaryStuffCreatingAllowedInGroup != null && isOrdinaryStuffCreatingAllowedInGroup == false
        Timber.d("Log: setupTopMenuItems isOrdinaryHidden = $isOrdinaryHidden isAnnouncementHidden $isAnnouncementHidden")
        // Worked cases: announcements hidden with ordinary allowed gives NO_ANNOUNCEMENT, ordinary
        // disallowed with announcements shown gives ONLY_ANNOUNCEMENT, and both hidden or neither
        // hidden both fall to ALL.
        val items = when {
            (isAnnouncementHidden && !isOrdinaryHidden) -> TopMenuItems.NO_ANNOUNCEMENT.toMutableList()
            (!isAnnouncementHidden && isOrdinaryHidden) -> TopMenuItems.ONLY_ANNOUNCEMENT.toMutableList()
            else -> TopMenuItems.ALL.toMutableList()
        }
        // Awards are removed whenever the post targets a group.
        if (groupId != null) {
            items.remove(TopMenuItems.AWARD)
        }

        // A MainApp check decides whether the idea entry is dropped.
        if (MainApp.isLeroymerlin()) {
            items.remove(TopMenuItems.IDEA)
        }

        // toMutableList copies only the list, so apply sets isActive on the shared item objects
        // from TopMenuItems themselves.
        setTopMenuItems.postEvent(items.map { it.apply { isActive = it.id == this@ParentEditPostViewModel.currentScreenType } })
    }

    fun checkIfVideoAvailable() {
        // A null canUploadVideo on the stored user is treated as permission to upload video.
        isVideoAvailable = localDataSource.getMyUser().canUploadVideo ?: true
        showVideoButton.postEvent(isVideoAvailable)
    }

    abstract fun createBadge(text: String)

    /**
     * Title and place default to empty strings for publication kinds that don't use them.
     */
    abstract fun createPublication(
        text: String,
        filesData: List<AttachedFileData>?,
        imageUris: List<Uri>?,
        title: String = EMPTY_STRING,
        place: String = EMPTY_STRING,
    )

    abstract fun createPoll(
        text: String,
        questionOptions: List<PollRequestOption>,
        allowUserAddOption: Boolean?,
        isAnon: Boolean,
        isMultipleChoice: Boolean
    )

    abstract fun createIdea(
        title: String,
        problem: String,
        solution: String,
        results: String,
        filesData: List<AttachedFileData>?,
        imageUris: List<Uri>?
    )

    abstract fun reloadAction()

    fun addHashTag(topicName: String) {
        // The trailing space separates the tag from whatever is typed next.
        addText.postEvent("#$topicName ")
    }

    fun addUserLink(user: User) {
        // Spaces become underscores, so a user named "First Last" is stored as "First_Last" in the
        // mention list.
        val replacedUsername = user.fullName.replace(" ", "_")
        Timber.d("Log: addUserLink $replacedUsername")
        mentionUsers.add(TagUserData(user.id, replacedUsername))
        // The "@u:<id>" token is rendered through MessageBindHelper against all mentions so far,
        // and the result is converted from HTML and inserted padded with spaces.
        val taggedText = MessageBindHelper.setTextWithTags("@u:${user.id}", mentionUsers, null, appContext, true)
        addText.postEvent(" ${taggedText.fromHtmlCompat()} ")
    }

    fun setAwarding(user: User) {
        awardingUser = user
        // Keeps the raw User for the subclass and hands the screen a UserViewModel built from it.
        setAwardingUser.postEvent(toViewModel(user))
    }

    fun makePhotoByCamera(activity: Activity) {
        // The single captured photo is wrapped in a list so it follows the same getMedia path as
        // gallery picks.
        val single = photoDataSource.makePhotoByCamera(activity).map { listOf(it) }
        getMedia(single)
    }

    fun onFilesSelected(data: Intent) {
        Timber.d("Log: onFilesSelected $data")
        // Files chosen through the picker intent always come back as attachments, not image URIs.
        onFileSelectResult(filesPicker.onFilesSelected(data), true)
    }

    fun onMediaSelected(uris: List<Uri>) {
        onFileSelectResult(filesPicker.getFilesFromGallery(uris, 1), false)
    }

    fun onFileLoadedResult(files: List<AttachedFileData>?) {
        Timber.d("Log: onFileLoadedResult files = $files")
        // A null list becomes empty, so observers always receive a list.
        onFilePicked.postEvent(files.orEmpty())
    }

    /**
     * Synchronous counterpart of getMedia's success branch: reverses the order, builds either
     * attachments or file URIs, but ignores isBannerPreview.
     */
    private fun onFileSelectResult(files: List<SelectedFile>?, isFile: Boolean) {
        val imageUris = mutableListOf<Uri>()
        val filesUris = mutableListOf<AttachedFileData>()
        files?.asReversed()?.forEach { file ->
            Timber.d("Log: onFilesSelected file = $file")
            if (isFile) {
                filesUris.add(createAttachment(file.file))
            } else {
                imageUris.add(Uri.fromFile(file.file))
            }
        }
        if (isFile) {
            onFilePicked.postEvent(filesUris)
        } else {
            onMediaPicked.postEvent(imageUris)
        }
    }

    fun makeVideoByCamera(activity: Activity) {
        getMedia(videoDataSource.makeVideoByCamera(activity).map { listOf(it) })
    }

    /**
     * Wraps a local file as an unsent attachment: id 0, the file extension in two fields, FILE
     * type, the current time in millis as text, and the File itself inside AttachedFile.File.
     */
    fun createAttachment(file: File): AttachedFileData {
        Timber.i("File exists: ${file.exists()}")
        val fileData = AttachedFileData(0L, file.name, file.extension, file.length(), file.extension,
            FileType.FILE, System.currentTimeMillis().toString(), true, null, null,
            AttachedFile.File(null, null, file))
        Timber.d("Log: createAttachment $fileData")
        return fileData
    }

    fun setContextMenu(editText: EditText) {
        Timber.d("Log: setContextMenu Selection= ${editText.selectionStart} - ${editText.selectionEnd}")

        // The menu is built when none is held. Dismissing it clears it, so the next call rebuilds
        // it with a listener bound to the current EditText.
        popupMenu
            ?: run {
                popupMenu = PopupMenu(popupWrapper, editText)

                // Show menu item icons on Android Q and above
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    popupMenu?.setForceShowIcon(true)
                }

                val inflater = MenuInflater(appContext)
                inflater.inflate(R.menu.menu_post_edit_context, popupMenu?.menu)
                popupMenu?.show()
                popupMenu?.setOnDismissListener { popupMenu = null }
                popupMenu?.setOnMenuItemClickListener(object : PopupMenu.OnMenuItemClickListener {
                    override fun onMenuItemClick(item: MenuItem): Boolean {
                        when (item.itemId) {
                            // Each action wraps the selection in a marker character: asterisk for
                            // bold, underscore for italic, plus for underline.
                            R.id.actionBold -> updateText("*", editText)
                            R.id.actionItalic -> updateText("_", editText)
                            R.id.actionUnderline -> updateText("+", editText)
                        }
                        // Returning false reports the click as not consumed.
                        return false
                    }
                })

                // Leaves early because the new menu has already been shown.
                return
            }

        popupMenu?.show()
    }

    /**
     * True when the general group is allowed or any group id is set.
     */
    fun publishWhereSelected(): Boolean {
        return canPublishToGeneralGroup || groupId != null
    }

    fun setDate(year: Int, month: Int, day: Int, isStart: Boolean) {
        // Pattern gives short weekday, day number and full month name in the default locale.
        val monthYear = SimpleDateFormat("E, d MMMM")
        val timeInMillis: Long =
            if (isStart) {
                // Calendar months are zero-based, so the caller must pass 0 for January; hour,
                // minute and seconds already in the calendar stay unchanged.
                calendarStart.set(year, month, day)
                calendarStart
            } else {
                calendarFinish.set(year, month, day)
                calendarFinish
            }.timeInMillis
        val date: String = monthYear.format(Date(timeInMillis))
        Timber.d("Log: setDate $year - $month $day isStart = $isStart timeInMillis = $timeInMillis date $date")
        if (isStart) {
            onDateStartPicked.postEvent(date)
        } else {
            onDateEndPicked.postEvent(date)
        }
    }

    fun setTime(hour: Int, minute: Int, isStart: Boolean) {
        // Only hour and minute are set; seconds and milliseconds keep the values from
        // Calendar.getInstance.
        val monthYear = SimpleDateFormat("HH:mm")
        val timeInMillis = if (isStart) {
            calendarStart[Calendar.HOUR_OF_DAY] = hour
            calendarStart[Calendar.MINUTE] = minute
            calendarStart
        } else {
            calendarFinish[Calendar.HOUR_OF_DAY] = hour
            calendarFinish[Calendar.MINUTE] = minute
            calendarFinish
        }.timeInMillis

        val date: String = monthYear.format(Date(timeInMillis))
        if (isStart) {
            onTimeStartPicked.postEvent(date)
        } else {
            onTimeEndPicked.postEvent(date)
        }
    }

    fun isDateTimeOkay(): Boolean {
        // Requires finish strictly after start and both instants after the epoch; equal start and
        // finish fail.
        return calendarFinish.timeInMillis > calendarStart.timeInMillis
                && calendarFinish.timeInMillis > 0L
                && calendarStart.timeInMillis > 0L
    }

    fun getSelectedStartDate(): String {
        // Formats the current start instant with the shared DateUtil pattern for sending, unlike
        // the display patterns in setDate and setTime.
        val selectedDate = DateUtil.dateTimeFormat.format(Date(calendarStart.timeInMillis))
        Timber.d("Log: getStartDate $selectedDate - ${calendarStart.timeInMillis}")
        return selectedDate
    }

    fun getSelectedEndDate(): String {
        val selectedDate = DateUtil.dateTimeFormat.format(Date(calendarFinish.timeInMillis))
        Timber.d("Log: getEndDate $selectedDate - ${calendarFinish.timeInMillis}")
        return selectedDate
    }

    /**
     * Wraps the selected text in a marker pair: selecting "ell" (1 to 4) in "hello" with "*" gives
     * "h*ell*o", and the cursor moves to end + 1 = 5, just before the closing marker. An empty
     * selection inserts the bare pair.
     */
    private fun updateText(symbol: String, editText: EditText) {
        val start = editText.selectionStart
        val end = editText.selectionEnd
        val selectedText =
            editText.text.toString().substring(start, end)
        var newText = editText.text.replaceRange(start, end, symbol + selectedText + symbol)
        Timber.d("Log: updateText selectedText = $selectedText - newText = $newText")
        // setText receives a plain String, so any spans in the field are dropped.
        editText.setText(newText.toString())
        editText.setSelection(end + 1)
        // Dismissing and clearing the menu makes the next setContextMenu call build a fresh one
        // bound to the current EditText.
        popupMenu?.dismiss()
        popupMenu = null
    }

    /**
     * Runs a media source and routes its result; the disposable joins the BaseViewModel
     * subscriptions list, and isFile decides between attachments and plain file URIs.
     */
    private fun getMedia(action: Single<List<SelectedFile>>, isFile: Boolean = false) {
        Timber.d("Log: getMedia previewPhoto $isBannerPreview")
        subscriptions += action
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableSingleObserver<List<SelectedFile>>() {
                override fun onSuccess(files: List<SelectedFile>) {
                    val imageUris = mutableListOf<Uri>()
                    val filesUris = mutableListOf<AttachedFileData>()
                    // Results are reversed, so the last picked file comes first in the posted
                    // list.
                    files.asReversed().forEach {
                        if (isFile) {
                            filesUris.add(createAttachment(it.file))
                        } else {
                            imageUris.add(Uri.fromFile(it.file))
                        }
                    }
                    when {
                        isBannerPreview -> {
                            // Banner mode keeps only the first file of the unreversed list, and
                            // the lists built above are not posted.
                            files.firstOrNull()?.file?.let { file ->
                                bannerPreview = mapOf("extra.image_path" to Uri.fromFile(file))
                            }
                        }
                        isFile -> onFilePicked.postEvent(filesUris)
                        else -> onMediaPicked.postEvent(imageUris)
                    }

                }

                override fun onError(error: Throwable) {
                    Timber.d(error)
                    // Permission errors go to their own events only when they carry a message; any
                    // other error is posted to showError.
                    if (error is NeverAskedAgainPermissionException) {
                        error.message?.let {
                            onNeverAskedAgainPermission.postEvent(it)
                        }
                    } else if (error is PermissionDeniedException) {
                        error.message?.let {
                            onDeniedPermission.postEvent(it)
                        }
                    } else {
                        showError.postEvent(error.message)
                    }
                }
            })
    }

    /**
     * Reuses the caller's list when one is given, so image URIs come first and attachment files
     * are appended after them; attachments without a local file are skipped. Two images and one
     * file give three URIs.
     */
    fun getAttachments(imageUris: MutableList<Uri>?, fileUris: List<AttachedFileData>?): List<Uri> {
        // Chosen files are appended to the given image list
        val attachmentUris = imageUris ?: mutableListOf()
        fileUris?.forEach {
            Timber.d("Log: getFilesContainer $it")
            it.file?.chosenFile?.let { file -> attachmentUris.add(Uri.fromFile(file)) }
        }
        Timber.d("Log: getAttachments ${attachmentUris.size} - ${attachmentUris.joinToString()}")
        return attachmentUris
    }

    @Throws(IOException::class, URISyntaxException::class)
    fun getFiles(imageUris: List<Uri>?): List<String> {
        // URIs without a path are dropped by filterNotNull below.
        val files = imageUris?.map { it.path } ?: listOf()

        return files
            .filterNotNull()
            .map { path ->
                var tmpPath = path
                val ext = path.substringAfterLast(".", "")
                // Video files are compressed synchronously and the compressed file's path replaces
                // the original; other paths pass through unchanged.
                if (with(AttachmentRouter) { ext.isVideoType() }) {
                    Timber.i("Found video, executing compression")
                    isVideoChosen = true
                    tmpPath = videoDataSource.compressFiles(listOf(path))[0].absolutePath
                }
                tmpPath
            }
    }

    fun uploadFiles(filesData: List<AttachedFileData>?, imageUris: List<Uri>?): Single<List<Long>> {
        Timber.d("Log: uploadFiles imageUris ${imageUris?.size} filesData ${filesData?.size}")
        // With no images and no files it returns an empty list without calling the data source;
        // otherwise both branches merge images and files and upload the resulting paths.
        return if (filesData.isNullOrEmpty()) {
            if (imageUris.isNullOrEmpty()) {
                Single.fromCallable { listOf() }
            } else {
                val filesToUpload = getAttachments(imageUris?.toMutableList(), filesData)
                Timber.d("Log: uploadFiles 2 imageUris ${imageUris?.size}  filesToUpload ${filesToUpload.size} announcementPreview $bannerPreview")
                // getFiles runs inside fromCallable, so compression happens on the subscribing
                // thread and its exceptions reach the Single as errors.
                Single.fromCallable { getFiles(filesToUpload) }
                    .flatMap { files ->
                        filesDataSource.uploadFiles(files)
                    }
            }
        } else {
            val filesToUpload = getAttachments(imageUris?.toMutableList(), filesData)
            Timber.d("Log: uploadFiles 2 imageUris ${imageUris?.size}  filesToUpload ${filesToUpload.size} announcementPreview $bannerPreview")
            Single.fromCallable { getFiles(filesToUpload) }
                .flatMap { files ->
                    filesDataSource.uploadFiles(files)
                }
        }
    }

    /**
     * One upload per entry, each result keeping its key; flatMapSingle collects results as uploads
     * finish, so the list order may differ from the map order, and an empty map yields an empty
     * list.
     */
    fun uploadBannerImages(imageBanners: Map<String, Uri>): Single<List<Pair<String, Long>>> {
        return Observable.fromIterable(imageBanners.entries)
            .flatMapSingle { entry ->
                val key = entry.key
                val uri = entry.value
                // A URI with no path is uploaded with an empty path.
                filesDataSource.uploadFile(key, uri?.path ?: EMPTY_STRING)
            }.toList()
    }

    /**
     * The EXTRA keys are the saved-state names read in init.
     */
    companion object {
        private const val EMPTY_STRING = ""
        const val EXTRA_GROUP_ID = "extra.GROUP_ID"
        const val EXTRA_GROUP_NAME = "extra.GROUP_NAME"
        const val EXTRA_OPEN_FROM_GROUP = "extra.OPEN_FROM_GROUP"
    }

    /**
     * Read-only bundle of a shared post's display fields, posted to the screen through
     * fillRepostData.
     */
    class RepostData(
        val text: String?,
        val title: String?,
        val fullName: String?,
        val photoUrl: String?,
        val createdAt: String?,
        val postedIntoGroupTitle : Spanned?,
        val ideaData: IdeaData?,
        val eventData: EventData?,
        val pollData: PollData?,
        val badgeData: AttachedBadgeData?,
        val storyImage: String?,
        val attachments: List<AttachedFileData>?
    )
}
