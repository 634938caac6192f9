package ru.brivavia.data.announcement

import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import ru.brivavia.data.network.rest.PublicationsApi
import ru.brivavia.domain.announcements.AnnouncementsDataSource

/**
 * A story is an announcement post: reading it is the post's view, which sets its is_viewed and
 * counts it in views_count. Subscribed on Schedulers.io().
 */
class AnnouncementRepository @Inject constructor(
    private val publicationsApi: PublicationsApi
) : AnnouncementsDataSource {

    override fun readAnnouncement(id: Long): Completable =
        publicationsApi.updateViewsCount(id)
            .subscribeOn(Schedulers.io())
}
