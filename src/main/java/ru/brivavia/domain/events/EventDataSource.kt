package ru.brivavia.domain.events

import io.reactivex.Single
import ru.brivavia.domain.publications.Post
import ru.brivavia.events.YearEvents

/**
 * Events, which the feed shows as event posts. Implemented by data.events.EventsRepository.
 */
interface EventDataSource {

    /**
     * Sends the signed-in user's answer to the event [eventId] ("Attending", "MaybeAttending" or
     * "NotAttending") and answers the event post as it stands afterwards.
     */
    fun attendEvent(eventId: Long, status: String): Single<Post>

    /** The signed-in user's own events. */
    fun getMyEvents(): Single<ArrayList<Event>>

    /** The events of [list] ("invited", "near" or "past") by year and month. */
    fun getEvents(list: String): Single<ArrayList<YearEvents>>
}
