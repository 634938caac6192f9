/*
 * Shows a preview of an existing publication being reposted and sends the repost. On construction
 * it reads the post id, group name and group id from saved state, then loads the publication and
 * posts a RepostData event built from it. createPublication sends the user's text together with
 * the shared post id, and it acts only once sharedPost has loaded. The text field switches
 * reloadAction between showing the content again and loading from scratch. The poll, idea and
 * badge creators do nothing here.
 */
package ru.brivavia.publications.post

import android.app.Application
import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import io.reactivex.android.schedulers.AndroidSchedulers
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
import ru.brivavia.domain.network.requests.PollRequestOption
import ru.brivavia.domain.publications.Publication
import ru.brivavia.domain.publications.PublicationsDataSource
import ru.brivavia.publications.delegates.PostTitleBindHelper
import ru.brivavia.utils.LocaleProvider
import timber.log.Timber
import javax.inject.Inject
import dagger.hilt.android.lifecycle.HiltViewModel

@HiltViewModel
class SharePostViewModel @Inject constructor(
    photoDataSource: PhotoDataSource,
    videoDataSource: VideoDataSource,
    fileDataSource: FilesDataSource,
    private val publicationsDataSource: PublicationsDataSource,
    filesPicker: MediaFilePicker,
    localDataSource: LocalConfigDataSource,
    groupsDataSource: GroupsDataSource,
    savedStateHandle: SavedStateHandle,
    application: Application
) : ParentEditPostViewModel(
    photoDataSource,
    videoDataSource,
    fileDataSource,
    filesPicker,
    localDataSource,
    groupsDataSource,
    savedStateHandle,
    application
) {

    /**
     * Stays null until createPublication runs, and reloadAction checks it.
     */
    private var text: String? = null
    /**
     * Both ids stay -1 when their saved-state entry is missing, and loadPublication then asks for
     * post -1.
     */
    private var sharedPostId: Long = -1
    private var sharedGroupId: Long = -1

    init {
        postEvent(changeScreenToPost, true)
        postEvent(hideMenu, true)
        savedStateHandle.getLiveData<Long>("extra.POST_ID").value?.let {
            sharedPostId = it
        }

        // groupName is read before the group id because the setGroupData event pairs the two, for
        // example (name, 12).
        savedStateHandle.getLiveData<String>("extra.GROUP_NAME").value?.let {
            groupName = it
        }

        savedStateHandle.getLiveData<Long>("extra.GROUP_ID").value?.let {
            sharedGroupId = it
            // Only positive ids post setGroupData, so 0 or -1 leaves the group unset.
            if (sharedGroupId > 0) postEvent(setGroupData, groupName to sharedGroupId)
        }

        loadPublication()
    }

    private fun loadPublication() {
        postEvent(showLoading, true)

        subscriptions += publicationsDataSource.getPublicationWithPlainText(
            sharedPostId,
            Publication.CommentsMode.LAST_PAGE.mode
        )
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess {
                // doOnSuccess runs before the subscribe handler, so showContent is posted ahead of
                // fillRepostData.
                postEvent(showContent, true)
            }
            .subscribe({ publication ->
                sharedPost = publication
                // mentionUsers is replaced only when the publication has mentioned users and the
                // helper returns a list; otherwise it keeps its current value.
                publication.mentionedUsers?.let { users ->
                    MessageBindHelper.toTagUsersWithLineDataFromUser(
                        users
                    )?.let {
                        mentionUsers = it.toMutableList()
                    }
                }

                // Stays null when the publication has no group.
                var groupTitle = publication.group?.title?.let {
                    PostTitleBindHelper.getIntoGroupTitle(appContext, it)
                }
                // The HTML body becomes plain text, or an empty string if it is null, and is then
                // tagged using the mentionUsers just set above.
                val versatileTextData = MessageBindHelper.setTextWithTags(
                    publication.bodyHtml?.fromHtmlCompat()
                        ?.toString().orEmpty(),
                    mentionUsers.toList(),
                    MessageBindHelper.toTagGroupFromGroup(publication.mentionedGroups),
                    appContext,
                    true
                )
                val repostDate = LocaleProvider.getFormattedDate(publication.createdAt)

                Timber.d("Log: SharePost sharedPost = $sharedPost")
                // For the image, the announcement's original image is preferred, falling back to
                // the event's large image.
                val repostData = RepostData(
                    versatileTextData,
                    publication.title,
                    publication.author.profile.fullName,
                    publication.author.profile.attachedFile?.image?.mediumSize,
                    repostDate,
                    groupTitle,
                    publication.ideaData,
                    publication.eventData,
                    publication.pollData,
                    publication.attachedBadge,
                    publication.announcement?.originalImage
                        ?: publication.eventData?.image?.image?.largeSize,
                    publication.attachedFiles
                )

                postEvent(fillRepostData, repostData)

            }, {
                Timber.e(it)
                // The posted error text can be null when the throwable has no message.
                postEvent(showError, it.message)
            })

    }

    override fun createPublication(
        text: String,
        filesData: List<AttachedFileData>?,
        imageUris: List<Uri>?,
        title: String,
        place: String
    ) {
        // Does nothing until loadPublication has succeeded and sharedPost is set.
        sharedPost?.let {
            postEvent(showLoading, true)
            // Saved before the request, so a reload after a failed send shows the content again
            // instead of reloading the post.
            this.text = text

            // The title, place, files and image URIs are not sent; mention links in the text are
            // turned into user ids.
            subscriptions += publicationsDataSource.createPublication(
                sharedGroupId,
                TextLinkParser.modifyUserLinksToIds(text, mentionUsers.toList()),
                null,
                sharedPostId

            )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    postEvent(showContent, true)
                    // Reports success as a pair of null and postPosition.
                    postEvent(this.onPostEdited, null to postPosition)
                }, {
                    Timber.e(it)
                    postEvent(showError, it.message)
                })
        }
    }

    override fun reloadAction() {
        // With text set, a reload only posts showContent; with text still null, it loads the
        // publication again.
        text?.let { postEvent(showContent, true) } ?: kotlin.run { loadPublication() }
    }

    /**
     * This override, createIdea and createBadge do nothing in this view model.
     */
    override fun createPoll(
        text: String,
        questionOptions: List<PollRequestOption>,
        allowUserAddOption: Boolean?,
        isAnon: Boolean,
        isMultipleChoice: Boolean
    ) {

    }

    override fun createIdea(
        title: String,
        problem: String,
        solution: String,
        results: String,
        filesData: List<AttachedFileData>?,
        imageUris: List<Uri>?
    ) {

    }

    override fun createBadge(text: String) {

    }

}
