package ru.brivavia.events

import io.reactivex.Single
import ru.brivavia.base.SingleUseCase
import ru.brivavia.domain.events.Event
import ru.brivavia.domain.events.EventDataSource

/** The signed-in user's own events. */
class GetMyEvents(private val eventDataSource: EventDataSource) : SingleUseCase<Void?, ArrayList<Event>>() {
    override fun execute(params: Void?): Single<ArrayList<Event>> = eventDataSource.getMyEvents()
}

/** The coming events of others that the signed-in user is invited to, by year and month. */
class GetInvitedEvents(private val eventDataSource: EventDataSource) : SingleUseCase<Void?, ArrayList<YearEvents>>() {
    override fun execute(params: Void?): Single<ArrayList<YearEvents>> = eventDataSource.getEvents("invited")
}

/** The coming events, by year and month. */
class GetNearEvents(private val eventDataSource: EventDataSource) : SingleUseCase<Void?, ArrayList<YearEvents>>() {
    override fun execute(params: Void?): Single<ArrayList<YearEvents>> = eventDataSource.getEvents("near")
}

/** The events that have begun, latest first, by year and month. */
class GetPastEvents(private val eventDataSource: EventDataSource) : SingleUseCase<Void?, ArrayList<YearEvents>>() {
    override fun execute(params: Void?): Single<ArrayList<YearEvents>> = eventDataSource.getEvents("past")
}
