package ru.brivavia.domain.events

import io.reactivex.Single
import ru.brivavia.domain.publications.Post

/**
 * Events, which the feed shows as event posts. Implemented by data.events.EventsRepository.
 */
interface EventDataSource {

    /**
     * Sends the signed-in user's answer to the event [eventId] ("Attending", "MaybeAttending" or
     * "NotAttending") and answers the event post as it stands afterwards.
     */
    fun attendEvent(eventId: Long, status: String): Single<Post>
}
