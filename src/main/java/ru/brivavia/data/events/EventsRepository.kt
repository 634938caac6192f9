/*
 * Wraps three calls of the events API in RxJava Singles that are cold and subscribe on the io
 * scheduler, so network work starts only on subscription and leaves the caller's thread. Only
 * attendEvent reshapes the reply: it becomes a Post built with the signed-in user's id.
 */
package ru.brivavia.data.events

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import ru.brivavia.data.network.rest.EventsApi
import ru.brivavia.data.publications.toPostDataParse
import ru.brivavia.domain.auth.LocalConfigDataSource
import ru.brivavia.domain.events.Event
import ru.brivavia.domain.events.EventDataSource
import ru.brivavia.domain.publications.Post
import ru.brivavia.events.YearEvents

/**
 * Events through the server's events API, on the io scheduler.
 */
class EventsRepository @Inject constructor(
    private val eventsApi: EventsApi,
    private val localConfigDataSource: LocalConfigDataSource
) : EventDataSource {

    /**
     * The user id is read inside map, when the response arrives, not when the Single is built.
     */
    override fun attendEvent(eventId: Long, status: String): Single<Post> =
        eventsApi.attendEvent(eventId, status)
            .map { it.toPostDataParse(localConfigDataSource.myUserId()) }
            .subscribeOn(Schedulers.io())

    override fun getMyEvents(): Single<ArrayList<Event>> = eventsApi.getMyEvents().subscribeOn(Schedulers.io())

    override fun getEvents(list: String): Single<ArrayList<YearEvents>> =
        eventsApi.getEvents(list).subscribeOn(Schedulers.io())
}
