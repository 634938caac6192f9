// Stand-in for the product's backend (not the product's code): the events screens' calls (data/network/rest/EventsApi).
package ru.brivavia.stub.server

import java.time.OffsetDateTime
import okhttp3.mockwebserver.MockResponse

/** Answer codes of domain.events.Event: 0 going, 1 maybe, 2 not going, -1 no answer. */
private val ATTEND = mapOf("Attending" to 0, "MaybeAttending" to 1, "NotAttending" to 2)

/**
 * The event posts that [me] sees, as domain.events.Event: mine, those of others still to come
 * (invited), all still to come (near) and those begun already (past); the last three by year and month.
 */
internal fun StandInServer.eventsRoute(call: StandInServer.Call, me: UserRecord): MockResponse? {
    if (!call.matches("GET", "api/v3/events/{list}")) return null
    val now = OffsetDateTime.now()
    val events = synchronized(state) { state.publications.visiblePosts(me).filter { it.event != null } }
        .sortedBy { OffsetDateTime.parse(it.event!!.start) }
    fun coming(p: PostRecord) = !OffsetDateTime.parse(p.event!!.start).isBefore(now)
    return when (call.segments[3]) {
        "my" -> ok(events.filter { it.authorId == me.id }.map { event(it, me) })
        "invited" -> ok(byMonth(events.filter { it.authorId != me.id && coming(it) }, me))
        "near" -> ok(byMonth(events.filter { coming(it) }, me))
        "past" -> ok(byMonth(events.filterNot { coming(it) }.reversed(), me))
        else -> null
    }
}

private fun StandInServer.byMonth(posts: List<PostRecord>, me: UserRecord) =
    posts.groupBy { OffsetDateTime.parse(it.event!!.start).year }.map { (year, ofYear) ->
        mapOf("year" to year, "months" to ofYear.groupBy { OffsetDateTime.parse(it.event!!.start).monthValue }
            .map { (month, ofMonth) -> mapOf("month" to month, "events" to ofMonth.map { event(it, me) }) })
    }

private fun StandInServer.event(p: PostRecord, me: UserRecord): Map<String, Any?> = synchronized(state) {
    val attendance = p.event!!.attendance
    mapOf(
        "id" to p.id, "title" to (p.title ?: p.text), "place" to p.event.location.orEmpty(), "date" to p.event.start,
        "attend" to (ATTEND[attendance[me.id.toString()]] ?: -1),
        "event_users" to attendance.mapNotNull { (id, status) ->
            state.user(id.toLong())?.let {
                mapOf("user_id" to it.id, "full_name" to it.fullName, "avatar" to renders.avatar(it.id)["small_size"], "attend" to (ATTEND[status] ?: -1))
            }
        }
    )
}
