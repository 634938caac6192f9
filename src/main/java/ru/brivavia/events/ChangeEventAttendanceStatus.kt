package ru.brivavia.events

import io.reactivex.Single
import ru.brivavia.base.SingleUseCase
import ru.brivavia.domain.events.EventDataSource
import ru.brivavia.domain.publications.Post

/** Sends the signed-in user's answer to an event; answers the event post as it stands afterwards. */
class ChangeEventAttendanceStatus(private val eventDataSource: EventDataSource) :
    SingleUseCase<ChangeEventAttendanceStatus.Params, Post>() {

    override fun execute(params: Params): Single<Post> = eventDataSource.attendEvent(params.eventId, params.status)

    /** [status]: "Attending", "MaybeAttending" or "NotAttending". */
    class Params(val eventId: Long, val status: String)
}
