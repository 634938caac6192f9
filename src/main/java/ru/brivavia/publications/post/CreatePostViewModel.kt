/*
 * Drives the screen for creating a publication. On construction it works out whether announcements
 * and group selection are available. It uses the local user's roles, and either the given group or
 * a query for groups the user may announce in, then picks the starting tab and posts setup events.
 * Each create method shows loading, turns user mentions into ids, uploads attachments first where
 * given, and calls the publications source. On the main thread it then routes the result to an
 * approval, video or completion event. Group id, current tab, mentions, banner data and the shared
 * subscriptions container are inherited state from ParentEditPostViewModel.
 */
package ru.brivavia.publications.post

import android.app.Application
import android.net.Uri

import androidx.lifecycle.SavedStateHandle

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

import javax.inject.Inject
import dagger.hilt.android.lifecycle.HiltViewModel

import ru.brivavia.R
import ru.brivavia.base.extensions.postEvent
import ru.brivavia.base.utils.text_parser.TextLinkParser
import ru.brivavia.data.device.photo.MediaFilePicker
import ru.brivavia.domain.auth.LocalConfigDataSource
import ru.brivavia.domain.device.PhotoDataSource
import ru.brivavia.domain.device.VideoDataSource
import ru.brivavia.domain.files.AttachedFileData
import ru.brivavia.domain.files.FilesDataSource
import ru.brivavia.domain.group.GroupsDataSource
import ru.brivavia.domain.network.requests.PollRequestOption
import ru.brivavia.domain.network.response.group.GetGroupsUseCase
import ru.brivavia.domain.publications.Post
import ru.brivavia.domain.publications.PublicationsDataSource
import ru.brivavia.main.post.delegates.TopMenuEnum
import ru.brivavia.utils.rx.UiThread

import timber.log.Timber

/**
 * Every request is added to the inherited subscriptions, so their lifetime follows that container
 * rather than each call.
 */
@HiltViewModel
class CreatePostViewModel @Inject constructor(
    @UiThread val uiScheduler: Scheduler,
    photoDataSource: PhotoDataSource,
    videoDataSource: VideoDataSource,
    filesDataSource: FilesDataSource,
    groupsDataSource: GroupsDataSource,
    val getGroupsUseCase: GetGroupsUseCase,
    val publicationsDataSource: PublicationsDataSource,
    filesPicker: MediaFilePicker,
    localDataSource: LocalConfigDataSource,
    savedStateHandle: SavedStateHandle,
    application: Application
) : ParentEditPostViewModel(
    photoDataSource, videoDataSource, filesDataSource, filesPicker,
    localDataSource, groupsDataSource, savedStateHandle, application
) {
    init {
        // Only super admins may publish to the general group, while admins and super admins may
        // create announcements anywhere.
        canPublishToGeneralGroup = localDataSource.isUserSuperAdmin()
        canCreateAnnouncements = localDataSource.isUserAdmin() || localDataSource.isUserSuperAdmin()

        Timber.d("Log: init CreatePostViewModel canPublishToGeneralGroup $canPublishToGeneralGroup canCreateAnnouncements $canCreateAnnouncements groupId = $groupId")

        // With a group id, announcement visibility comes from that group's own permission flag,
        // and setupScreen runs only after the group loads; on error the screen is not set up.
        if (groupId != null) {
            groupsDataSource.getGroup(groupId!!)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onError = {
                    Timber.e(it)
                    showError.postEvent(it?.message)
                }, onSuccess = {
                    isAnnouncementHidden = !it.currentUserCanPublishAnnouncements

                    Timber.d("Log: init CreatePostViewModel isAnnouncementHidden in Group = $isAnnouncementHidden")

                    setupScreen()
                })
                .addTo(subscriptions)
        } else {
            // A user without admin rights may still announce if at least one group allows it, so
            // groups are queried filtered by the announcement post type before setting up the
            // screen.
            if (!canCreateAnnouncements) {
                val getGroupsParams = GetGroupsUseCase.Params(
                    localDataSource.myUserId(),
                    null,
                    true,
                    postType = TopMenuEnum.ANNOUNCEMENT.name,
                    clearData = true
                )
                subscriptions.plusAssign(getGroupsUseCase.execute(getGroupsParams)
                    .observeOn(uiScheduler)
                    .subscribe({
                        Timber.d("Log: getGroupsUseCase SUCCESS = ${it?.size}")
                        // A null or empty list leaves the user unable to announce anywhere, which
                        // hides announcements and group selection in setupScreen.
                        canPublishAnnouncementsToLeastOneGroup = !it.isNullOrEmpty()
                        setupScreen()
                    }, {
                        Timber.e(it)
                        showError.postEvent(it?.message)
                    }))
            } else setupScreen()
        }
    }

    private fun setupScreen() {
        // The existing value is OR-ed in, so a hide set from the group flag survives: an admin in
        // a group whose flag forbids announcements still gets true here.
        isAnnouncementHidden = (!canCreateAnnouncements
                && !canPublishAnnouncementsToLeastOneGroup) || isAnnouncementHidden

        // A remembered announcement tab falls back to the plain post tab once announcements are
        // hidden.
        if (currentScreenType == TopMenuEnum.ANNOUNCEMENT && isAnnouncementHidden) currentScreenType =
            TopMenuEnum.POST

        // Unlike the announcement flag, this ignores the group's own permission and depends only
        // on whether the user can announce anywhere.
        areGroupsHidden = !canCreateAnnouncements && !canPublishAnnouncementsToLeastOneGroup

        Timber.d("Log: setupScreen isAnnouncementHidden $isAnnouncementHidden canCreateAnnouncements = $canCreateAnnouncements canPublishAnnouncementsToLeastOneGroup = $canPublishAnnouncementsToLeastOneGroup")

        // Any other tab value posts no switch event.
        when (currentScreenType) {
            TopMenuEnum.POST -> changeScreenToPost.postEvent(true)
            TopMenuEnum.ANNOUNCEMENT -> changeScreenToAnnouncement.postEvent(true)
            TopMenuEnum.AWARD -> changeScreenToAward.postEvent(true)
            TopMenuEnum.EVENT -> changeScreenToEvent.postEvent(true)
            TopMenuEnum.IDEA -> changeScreenToIdea.postEvent(true)
            TopMenuEnum.SURVEY -> changeScreenToSurvey.postEvent(true)
            else -> {}
        }

        setupTopMenuItems()

        displayGroupsSelection.postEvent(areGroupsHidden)

        // An empty group name gives the choose-group prompt only when the general group is not
        // allowed; with general-group permission the title stays empty and no group data is posted
        // below.
        val groupTitle =
            if (groupName.isEmpty() && !canPublishToGeneralGroup) appContext.getString(R.string.create_post_choose_group)
            else groupName

        Timber.d("Log: setGroupData groupTitle $groupTitle - groupName $groupName")

        if (groupTitle.isNotEmpty()) setGroupData.postEvent(groupTitle to groupId)

        // When opened from a group, the group choice is locked after its data is set.
        if (openedFromGroup) disableGroupData.postEvent(true)
    }

    override fun createBadge(text: String) {
        showLoading.postEvent(true)
        // Mentions in the text are replaced by user ids before saving, using the currently
        // collected mention list.
        val textToSave = TextLinkParser.modifyUserLinksToIds(text, mentionUsers.toList())
        // awardingUser must already be chosen before this is called. Unlike the other create
        // methods, success here never posts showContent.
        subscriptions.plusAssign(publicationsDataSource.createBadgePublication(activeBadgeId, textToSave, activeBadgeIconId, awardingUser!!.id)
            .observeOn(AndroidSchedulers.mainThread()).subscribe({
                // Approval takes priority, then the video alert, and only otherwise the award
                // dialog.
                if (it.approveRequired) showApproveRequiredDialog.postEvent(it)
                else if (isVideoChosen) showVideoAlertDialog.postEvent(it)
                else showAwardAlertDialog.postEvent(it)
            }, {
                Timber.e(it)
                showError.postEvent(it?.message)
            }))
    }

    override fun createIdea(
        title: String, problem: String, solution: String, results: String, filesData: List<AttachedFileData>?,
        imageUris: List<Uri>?
    ) {
        showLoading.postEvent(true)
        // Attachments upload first, and the ids they emit become the idea's files; only the three
        // text fields get mention rewriting, not the title.
        subscriptions.plusAssign(uploadFiles(filesData, imageUris).flatMap {
            publicationsDataSource.createIdea(title,
                TextLinkParser.modifyUserLinksToIds(problem, mentionUsers.toList()),
                TextLinkParser.modifyUserLinksToIds(solution, mentionUsers.toList()),
                TextLinkParser.modifyUserLinksToIds(results, mentionUsers.toList()),
                groupId, it, null)
        }
            .observeOn(AndroidSchedulers.mainThread()).subscribe({
                showPostResult(it.approveRequired, it)
            }, {
                Timber.e(it)
                showError.postEvent(it?.message)
            }))
    }

    override fun createPoll(
        text: String,
        questionOptions: List<PollRequestOption>,
        allowUserAddOption: Boolean?,
        isAnon: Boolean,
        isMultipleChoice: Boolean
    ) {
        showLoading.postEvent(true)

        Timber.d("Log: editPublication createPoll $text")

        val textToSave = TextLinkParser.modifyUserLinksToIds(text, mentionUsers.toList())
        // Only the option texts are sent.
        val stringOptions = questionOptions.map { it.text }
        subscriptions.plusAssign(publicationsDataSource.createPoll(
            textToSave, stringOptions, groupId, allowUserAddOption, null, isAnon, isMultipleChoice
        ).observeOn(AndroidSchedulers.mainThread()).subscribe({
            showPostResult(it.approveRequired, it)
        }, {
            Timber.e(it)
            // Only the poll's error path also restores the content view.
            showContent.postEvent(true)
            showError.postEvent(it?.message)
        }))
    }

    override fun createPublication(
        text: String,
        filesData: List<AttachedFileData>?,
        imageUris: List<Uri>?,
        title: String,
        place: String
    ) {
        val textToSave = TextLinkParser.modifyUserLinksToIds(text, mentionUsers.toList())
        Timber.d("Log: processPostAction- textToSave = $textToSave - filesData ${filesData?.joinToString()} imageUris ${imageUris?.joinToString()}")

        showLoading.postEvent(true)
        // Files upload first, then banner images, and only then is the tab-specific create request
        // made, so any failed upload stops the chain before anything is published.
        subscriptions.plusAssign(uploadFiles(filesData, imageUris)
            .flatMap { fileIds ->

                uploadBannerImages(bannerPreview)
                    .flatMap {
                        // Uploaded banner ids are keyed by the crop page and the image path extras
                        val extraFileId = it.find { pair -> pair.first == "extra.crop_page_uri" }?.second
                        // Each id is looked up by its extra key and is null when that image was
                        // not uploaded.
                        val imageOriginalFileId = it.find { pair -> pair.first == "extra.image_path" }?.second
                        // Banner state is cleared as soon as the banner upload finishes, before
                        // the create request, so it is gone even if creation fails.
                        bannerPreview = emptyMap()
                        isBannerPreview = false
                        // The tab is read when the banner upload completes, not when the method
                        // was called.
                        return@flatMap when (currentScreenType) {
                            TopMenuEnum.ANNOUNCEMENT -> publicationsDataSource.createAnnouncement(
                                groupId, title, textToSave, fileIds, extraFileId, imageOriginalFileId, null, null, null
                            )
                            TopMenuEnum.EVENT -> {
                                // This repeats the same conversion as textToSave with the same
                                // inputs.
                                val newText = TextLinkParser.modifyUserLinksToIds(text, mentionUsers.toList())
                                publicationsDataSource.createEvent(
                                    title, newText, place, getSelectedStartDate(), getSelectedEndDate(), groupId, extraFileId, fileIds
                                )
                            }
                            else -> {
                                Timber.d("Log: processPostAction SUCCESS POST")
                                // The plain post call also covers every tab other than
                                // announcement and event.
                                publicationsDataSource.createPublication(groupId, textToSave, fileIds, null)
                            }
                        }
                    }
            }
            .observeOn(AndroidSchedulers.mainThread()).subscribe({
                Timber.d("Log: processPostAction SUCCESS $it")
                showPostResult(it.approveRequired, it)
            }, {
                Timber.e(it)
                showError.postEvent(it?.message)
            }))
    }

    /**
     * Content is shown first, then exactly one event fires: approval, video alert, or the
     * edited-post event paired with postPosition.
     */
    private fun showPostResult(approveRequired: Boolean, publication: Post) {
        Timber.d("Log: showPostResult publicationId = ${publication.id} - message = ${approveRequired}")
        showContent.postEvent(true)
        if (approveRequired) showApproveRequiredDialog.postEvent(publication)
        else if (isVideoChosen) showVideoAlertDialog.postEvent(publication)
        else onPostEdited.postEvent(publication to postPosition)
    }

    /**
     * Reloading only restores the content view, with no new request.
     */
    override fun reloadAction() {
        showContent.postEvent(true)
    }
}
