/*
 * Steps through announcements one at a time, telling the view which one to show. Each announcement
 * is marked as read as the user moves forward. start draws one tab per announcement and shows the
 * one at startingIndex. onNext and onPrevious move the index and then either show the neighbour or
 * call finishedDisplaying with direction 1 or -1.
 */
package ru.brivavia.publications.announcements

import ru.brivavia.base.SubscriptionsPresenter
import ru.brivavia.domain.announcements.AnnouncementsDataSource
import ru.brivavia.domain.publications.StoryData
import timber.log.Timber

class AnnouncementViewPresenter(
        val view: View,
        private val announcementsDataSource: AnnouncementsDataSource,
        private val announcements: List<StoryData>
) : SubscriptionsPresenter() {
    interface View {
        fun addTabs(length: Int, start: Int)
        fun finishedDisplaying(direction: Int)
        fun resetAnnouncement(announcement: StoryData, index: Int)
    }

    /**
     * Can be set before start. Negative values are raised to 0 when shown, but a value of
     * announcements.size or more makes the lookup fail.
     */
    var startingIndex: Int = 0
    var currentAnnouncement: StoryData? = null
    override fun start() {
        view.addTabs(announcements.size, startingIndex)
        startIterating()
    }

    private fun startIterating() {
        Timber.i("Starting index: $startingIndex")
        if (startingIndex < 0) startingIndex = 0
        currentAnnouncement = announcements[startingIndex]
        view.resetAnnouncement(currentAnnouncement!!, startingIndex)
    }

    private fun readAnnouncement() {
        announcementsDataSource
                .readAnnouncement(currentAnnouncement!!.id)
                .subscribe(
                        { Timber.i("I have read ${currentAnnouncement!!.id}") },
                        Timber::e
                )
    }

    fun onNext() {
        // This marks the announcement being left as read before the index moves. Its result is
        // only logged.
        readAnnouncement()
        startingIndex++
        if (subscriptions.isDisposed)
            return
        // With 3 announcements, onNext from index 2 makes the index 3, so the view finishes with
        // direction 1 and subscriptions is disposed.
        if (startingIndex >= announcements.size) {
            view.finishedDisplaying(1)
            subscriptions.dispose()
        } else {
            subscriptions.clear()
            startIterating()
        }
    }

    fun onPrevious() {
        startingIndex--
        if (startingIndex < 0) {
            subscriptions.dispose()
            view.finishedDisplaying(-1)
            return
        }
        if (startingIndex >= announcements.size) {
            view.finishedDisplaying(1)
        } else {
            subscriptions.clear()
            startIterating()
        }
    }

    fun onDisposed() {
        subscriptions.dispose()
    }
}
