package ru.brivavia.domain.announcements

import io.reactivex.Completable

/**
 * Announcements (stories) of the feed. Stories are announcement posts, so they share the post ids
 * of the publications API. Implemented by data.announcement.AnnouncementRepository.
 */
interface AnnouncementsDataSource {

    /** Marks the story as read (viewed) by the current user. */
    fun readAnnouncement(id: Long): Completable
}
