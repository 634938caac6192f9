// Stand-in for the product's backend (not the product's code): a user's follows, followers, contacts and badges.
package ru.brivavia.stub.server

import okhttp3.mockwebserver.MockResponse

/** UserApi's people calls: follow and unfollow, followers and following by pages, contacts, badges. */
internal fun StandInServer.peopleRoute(call: StandInServer.Call, me: UserRecord): MockResponse? = when {
    call.matches("GET", "api/v3/users/birthdays") -> {
        val month = call.query("month")?.toIntOrNull()
        val day = call.query("day")?.toIntOrNull()
        val ids = synchronized(state) { state.people.birthdays.filter { it.value.month == month && it.value.day == day }.keys.toList() }
        usersPage(call, me, ids.filter { state.user(it)?.companyId == me.companyId })
    }

    call.matches("POST", "api/v3/users/{userId}/follow") || call.matches("DELETE", "api/v3/users/{userId}/follow") ->
        withUser(call, me) { user ->
            synchronized(state) {
                if (call.method == "POST" && user.id != me.id) state.people.follows.add(me.id to user.id)
                else state.people.follows.remove(me.id to user.id)
            }
            MockResponse()
        }

    call.matches("GET", "api/v3/users/{userId}/followers") -> withUser(call, me) { user ->
        usersPage(call, me, synchronized(state) { state.people.followerIds(user.id) })
    }

    call.matches("GET", "api/v3/users/{userId}/following") -> withUser(call, me) { user ->
        usersPage(call, me, synchronized(state) { state.people.followingIds(user.id) })
    }

    call.matches("GET", "api/v3/users/{userId}/badges") -> withUser(call, me) { user ->
        val received = synchronized(state) { state.people.thanks.filter { it.toUserId == user.id }.groupBy { it.badgeId } }
        ok(mapOf("received" to received.mapNotNull { (badgeId, given) ->
            state.people.badges.firstOrNull { it.id == badgeId }?.let { mapOf("badge" to badge(it), "count" to given.size) }
        }))
    }

    else -> null
}

/** The user of the path's 4th segment ("me" too), if [me] may see that user. */
internal fun StandInServer.withUser(call: StandInServer.Call, me: UserRecord, answer: (UserRecord) -> MockResponse): MockResponse {
    val user = if (call.segments[3] == "me") me else state.user(call.long(3))
    return if (user == null || user.companyId != me.companyId) error(404, "user_not_found") else answer(user)
}

/** ListUsersResponse: the users of [ids] from the offset "next", a page at a time. */
internal fun StandInServer.usersPage(call: StandInServer.Call, me: UserRecord, ids: List<Long>): MockResponse {
    val all = ids.mapNotNull { state.user(it) }
    val offset = call.query("next")?.toIntOrNull()?.coerceAtLeast(0) ?: 0
    return ok(mapOf(
        "users" to all.drop(offset).take(StandInServer.DEFAULT_PAGE).map { renders.user(it, me) },
        "paging" to renders.paging(offset, StandInServer.DEFAULT_PAGE, all.size)
    ))
}

/** domain.users.UserBadges.Badge (the icon is a picture of the server's files). */
internal fun StandInServer.badge(badge: BadgeRecord): Map<String, Any?> {
    val url = baseUrl + "files/badges/${badge.id}.png"
    return mapOf("id" to badge.id, "title" to badge.title, "description" to badge.description,
        "icon" to mapOf("id" to badge.id, "image" to mapOf("small_size" to url, "medium_size" to url, "large_size" to url, "real_size" to url)))
}
