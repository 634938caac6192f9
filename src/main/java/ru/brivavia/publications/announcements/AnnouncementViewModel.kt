/*
 * Drives a story-style viewer over groups of announcements restored from saved state, where a
 * group index and a position inside it pick the current story. onNext and onPrevious move the
 * position, mark the story being left as read, and then redraw within the group, open a
 * neighbouring group through load, or end the session. Each displayed story is re-rendered with
 * mention tags and published through one-shot LiveData events. Like toggles and read marks go
 * through the injected data sources and update the cached stories.
 */
package ru.brivavia.publications.announcements

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import ru.brivavia.base.extensions.Event
import ru.brivavia.base.extensions.postEvent
import ru.brivavia.chat.chats.single.delegates.MessageBindHelper
import ru.brivavia.chat.chats.single.delegates.TagGroupData
import ru.brivavia.chat.chats.single.delegates.TagUserData
import ru.brivavia.data.RxSchedulers
import ru.brivavia.domain.announcements.AnnouncementsDataSource
import ru.brivavia.domain.auth.LocalConfigDataSource
import ru.brivavia.domain.publications.ChangePostLike
import ru.brivavia.domain.publications.StoryData
import ru.brivavia.main.BaseViewModel
import timber.log.Timber

@HiltViewModel
class AnnouncementViewModel @Inject constructor(
    private val announcementsDataSource: AnnouncementsDataSource,
    private val changePostLike: ChangePostLike,
    private val localConfigDataSource: LocalConfigDataSource,
    private val schedulers: RxSchedulers,
    savedStateHandle: SavedStateHandle,
    application: Application
) : BaseViewModel(application) {
    /**
     * Ids whose read request succeeded; finish hands them to observers.
     */
    private val viewedStories = ArrayList<Long>()
    /**
     * Falls back to an empty string when no auth token is stored.
     */
    var imageToken: String = localConfigDataSource.getAuthToken() ?: ""
    /**
     * Stories grouped by announcement: index selects the group and insideIndex the story within
     * it.
     */
    private var announcements: MutableList<List<StoryData>> = ArrayList()
    private var index: Int = 0
    var insideIndex: Int = 0
    /**
     * Copy of the current story with its text rebuilt with mention tags; set by iterate.
     */
    var announcement: StoryData? = null

    /**
     * Each payload is wrapped in Event. resetAnnouncement carries the story and its position,
     * addTabs the group size and starting position, and setLiked the liked flag and the count as
     * text.
     */
    val resetAnnouncement = MutableLiveData<Event<Pair<StoryData, Int>>>()
    val addTabs = MutableLiveData<Event<Pair<Int, Int>>>()
    val finished = MutableLiveData<Event<ArrayList<Long>>>()
    val setLiked = MutableLiveData<Event<Pair<Boolean, String>>>()

    init {
        // The list arrives serialized under EXTRA_HANDLER and is decoded together with the saved
        // group index; insideIndex starts at 0.
        val serializedList: String? = savedStateHandle.getLiveData<String>("EXTRA_HANDLER").value
        serializedList?.let {
            val announcementHandler = it.toAnnouncementHandler()
            announcements = announcementHandler.list.toMutableList()
            index = announcementHandler.index
            Timber.d("Log: EXTRA_HANDLER index = $index - announcements ${announcements.size}")
        }
        load()
    }

    private fun load() {
        // Tabs are sized to the group before its first story is shown.
        addTabs.postEvent(announcements[index].size to insideIndex)
        iterate()
    }

    private fun iterate() {
        // Stepped back past the first story of a group: continue from the last story of the previous group
        if (insideIndex < 0) {
            if (index > 0) {
                index--
                insideIndex = announcements[index].size - 1
            } else {
                // With no earlier group, the position is clamped to the first story.
                insideIndex = 0
            }
        }

        val storyItem = announcements[index][insideIndex]
        // copy leaves the list entry as a separate object, so later like changes have to update
        // both.
        announcement = storyItem.copy(
            text = MessageBindHelper.setTextWithTags(
                text = storyItem.text,
                mentionedUsers = storyItem.mentionedUsers.toTagUsersDataFromUser(),
                mentionedGroups = storyItem.mentionedGroups.toTagGroupFromGroup(),
                context = appContext
            )
        )

        Timber.d("Log: AnnouncementViewModel = ${announcement?.title} likesCount ${announcement?.likesCount} viewsCount ${announcement?.viewsCount} isViewed ${announcement?.isViewed}")
        resetAnnouncement.postEvent(announcement!! to insideIndex)

        // Like state is read from the list entry, which changePostLikeState keeps in sync.
        setLiked.postEvent(storyItem.alreadyLikedByMe to storyItem.likesCount.toString())
    }

    private fun List<StoryData.MentionedUser>?.toTagUsersDataFromUser(): List<TagUserData>? =
        this?.map {
            TagUserData(
                it.id, it.profile.fullName
            )
        }?.toList()

    private fun List<StoryData.MentionedGroup>?.toTagGroupFromGroup(): List<TagGroupData>? =
        this?.map {
            TagGroupData(
                it.id, it.title
            )
        }?.toList()

    fun changePostLikeState() {
        announcement?.let { storyData ->
            val storyItem = announcements.getOrNull(index)?.getOrNull(insideIndex)
            val isLiked = storyData.alreadyLikedByMe
            val setLike = !isLiked
            Timber.d("Log: changePostLikeState isLiked $isLiked")

            subscriptions += changePostLike.execute(
                ChangePostLike.Params(
                    setLike,
                    storyData.id
                )
            )
                .observeOn(schedulers.main)
                .doAfterTerminate { Timber.d("Log: changePostLike Terminate") }
                .subscribe({
                    Timber.d("Log: changePostLike SUCCESS")
                    // Example: 5 likes and not yet liked gives 6 and posts (true, "6"); un-liking
                    // with 5 likes gives 4.
                    var count = storyData.likesCount
                    if (isLiked) {
                        count -= 1
                    } else {
                        count += 1
                    }
                    announcement?.alreadyLikedByMe = setLike
                    announcement?.likesCount = count
                    storyItem?.alreadyLikedByMe = setLike
                    storyItem?.likesCount = count
                    setLiked.postEvent(setLike to count.toString())
                }, { e ->
                    Timber.d("Log: changePostLike ERROR")
                    Timber.e(e)
                })
        }
    }

    private fun readAnnouncement() {
        Timber.d("Log: readAnnouncement ${announcement?.id} - ${announcement?.title}")
        announcement?.let { storyData ->
            val isViewed = storyData.isViewed
            // Stories already viewed send no request and are not added to viewedStories.
            if (!isViewed) {
                subscriptions += announcementsDataSource.readAnnouncement(storyData.id)
                    .subscribe({
                        Timber.d("Log: readAnnouncement SUCCESS ${storyData.id} - ${storyData.title}")
                        viewedStories.add(storyData.id)
                    }, { e -> Timber.e(e) })
            }
        }
    }


    private fun displayNext() {
        // insideIndex resets, so the new group opens at its first story.
        index++
        insideIndex = 0
        load()
    }

    private fun displayPrevious() {
        // The previous group opens at its first story, not its last, because insideIndex is reset
        // to 0 here.
        index--
        insideIndex = 0
        load()
    }

    fun finish() {
        // Posts the list itself, not a copy.
        finished.postEvent(viewedStories)
    }

    fun onNext() {
        insideIndex++
        if (insideIndex >= announcements[index].size) {
            readAnnouncement()
            val next = index < (announcements.size - 1)
            if (next) {
                displayNext()
            } else if (!next) {
                finish()
            }
        } else if (insideIndex < announcements[index].size) {
            subscriptions.clear()
            // announcement still holds the story being left, so that story is the one marked read.
            readAnnouncement()
            iterate()
        }
    }

    fun onPrevious() {
        insideIndex--
        if (insideIndex < 0) {
            readAnnouncement()
            // Stepping back from the first story of the first group ends the session.
            if (index == 0) {
                finish()
                return
            }
            displayPrevious()
        } else if (insideIndex >= announcements[index].size) {
            readAnnouncement()
            finish()
        } else if (insideIndex < announcements[index].size) {
            subscriptions.clear()
            readAnnouncement()
            iterate()
        }
    }
}
