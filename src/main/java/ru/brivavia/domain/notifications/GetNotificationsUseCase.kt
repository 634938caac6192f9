package ru.brivavia.domain.notifications

import io.reactivex.Single
import javax.inject.Inject
import ru.brivavia.data.notifications.toNotification
import ru.brivavia.domain.base.SingleUseCase

/**
 * Pages through the bell notifications, newest first. execute(true) starts over with the first
 * page; execute(false) answers the page after the last one answered, or an empty list when there
 * is none. One instance serves one list.
 */
class GetNotificationsUseCase @Inject constructor(
    private val notificationsDataSource: NotificationsDataSource
) : SingleUseCase<List<Notification>, Boolean>() {

    private var nextPage: String? = null
    private var hasMore = true

    override fun execute(params: Boolean): Single<List<Notification>> {
        if (params) {
            nextPage = null
            hasMore = true
        } else if (!hasMore) {
            return Single.just(emptyList())
        }
        return notificationsDataSource.load(nextPage, PAGE_LIMIT)
            .map { response ->
                nextPage = response.paging?.next
                hasMore = nextPage != null
                response.notifications.map {
                    it.toNotification(notificationsDataSource.getNotificationText(it))
                }
            }
    }

    private companion object {
        const val PAGE_LIMIT = 20
    }
}
