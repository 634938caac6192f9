// Stand-in for the product's backend (not the product's code): the groups calls (data.network.rest.GroupsApi,
// SearchApi.searchGroups, UserApi.getGroupParticipants) answered from the state's groups.
package ru.brivavia.stub.server

import okhttp3.mockwebserver.MockResponse

/** Calls of the groups area, or null when the call is not one of them. */
internal fun StandInServer.groupsRoute(call: StandInServer.Call, me: UserRecord): MockResponse? = when {
    call.matches("GET", "api/v3/groups") -> {
        val userId = call.query("user_id")?.toLongOrNull()
        groupsPage(call, me, state.groupsSeenBy(me).filter { userId == null || it.isMember(userId) })
    }

    call.matches("GET", "api/v3/search/groups") -> {
        val term = call.query("term")?.trim().orEmpty()
        groupsPage(call, me, state.groupsSeenBy(me).filter { it.title.contains(term, ignoreCase = true) })
    }

    // ModifyGroupRequest: a new group of which the signed-in user is the first member and admin.
    call.matches("POST", "api/v3/groups") -> {
        val body = call.json()
        val title = body.get("title")?.takeUnless { it.isJsonNull }?.asString?.trim().orEmpty()
        when {
            title.isEmpty() -> error(400, "title_required")
            state.groupsSeenBy(me).any { it.title.equals(title, ignoreCase = true) } -> error(400, "group_title_exist")
            else -> ok(group(state.addGroup(
                me, title,
                body.get("description")?.takeUnless { it.isJsonNull }?.asString,
                body.get("type")?.takeUnless { it.isJsonNull }?.asString ?: "Open",
                body.get("avatar_id")?.takeUnless { it.isJsonNull }?.asLong,
                body.get("require_approve")?.takeUnless { it.isJsonNull }?.asBoolean ?: false,
                body.getAsJsonArray("participants")?.map { it.asLong }.orEmpty(),
                now()
            ), me))
        }
    }

    call.matches("GET", "api/v3/groups/{groupId}") -> withGroup(call, me) { ok(group(it, me)) }

    // An admin's edit; the members named in "participants" join the group.
    call.matches("PUT", "api/v3/groups/{groupId}") -> withAdminOf(call, me) { g ->
        val body = call.json()
        val title = body.get("title")?.takeUnless { it.isJsonNull }?.asString?.trim().orEmpty()
        if (title.isEmpty()) return@withAdminOf error(400, "title_required")
        synchronized(state) {
            g.title = title
            g.description = body.get("description")?.takeUnless { it.isJsonNull }?.asString
            body.get("type")?.takeUnless { it.isJsonNull }?.asString?.let { g.type = it }
            g.avatarId = body.get("avatar_id")?.takeUnless { it.isJsonNull }?.asLong
            body.get("require_approve")?.takeUnless { it.isJsonNull }?.asBoolean?.let { g.requireApprove = it }
        }
        body.getAsJsonArray("participants")?.map { it.asLong }?.filter { state.user(it)?.companyId == me.companyId }
            ?.forEach { state.addMember(g, it) }
        ok(group(g, me))
    }

    // Anyone joins an open group; a closed one only the company's admins (others ask to join).
    call.matches("POST", "api/v3/groups/{groupId}/join") -> withGroup(call, me) { g ->
        if (g.type != "Open" && "admin" !in me.roles.orEmpty()) error(403, "join_request_required")
        else {
            state.addMember(g, me.id)
            ok(group(g, me))
        }
    }

    call.matches("POST", "api/v3/groups/{groupId}/leave") -> withGroup(call, me) { g ->
        state.removeMember(g, me.id)
        ok(group(g, me))
    }

    call.matches("POST", "api/v3/groups/{groupId}/join_requests") -> withGroup(call, me) { g ->
        synchronized(state) { if (!g.isMember(me.id) && me.id !in g.joinRequests) g.joinRequests.add(me.id) }
        MockResponse()
    }

    call.matches("GET", "api/v3/groups/{groupId}/join_requests") -> withAdminOf(call, me) { g ->
        val all = synchronized(state) { g.joinRequests.mapNotNull { state.user(it) } }
        val offset = call.query("next")?.toIntOrNull()?.coerceAtLeast(0) ?: 0
        ok(mapOf(
            "group_join_requests" to all.drop(offset).take(StandInServer.DEFAULT_PAGE)
                .map { mapOf("user" to renders.user(it, me), "group" to group(g, me)) },
            "paging" to renders.paging(offset, StandInServer.DEFAULT_PAGE, all.size)
        ))
    }

    call.matches("POST", "api/v3/groups/{groupId}/join_requests/{userId}/accept") -> withAdminOf(call, me) { g ->
        val userId = call.long(5)
        if (userId !in g.joinRequests) error(404, "join_request_not_found")
        else {
            state.addMember(g, userId)
            MockResponse()
        }
    }

    call.matches("POST", "api/v3/groups/{groupId}/join_requests/{userId}/decline") -> withAdminOf(call, me) { g ->
        if (!synchronized(state) { g.joinRequests.remove(call.long(5)) }) error(404, "join_request_not_found") else MockResponse()
    }

    // The members, admins first, by pages (UserApi.getGroupParticipants: ListGroupUsersResponse).
    call.matches("GET", "api/v3/groups/{groupId}/participants") -> withGroup(call, me) { g ->
        val all = synchronized(state) { g.members.sortedByDescending { g.isAdmin(it) }.mapNotNull { state.user(it) } }
        val offset = call.query("next")?.toIntOrNull()?.coerceAtLeast(0) ?: 0
        ok(mapOf(
            "users" to all.drop(offset).take(StandInServer.DEFAULT_PAGE).map { mapOf("user" to renders.user(it, me)) },
            "paging" to renders.paging(offset, StandInServer.DEFAULT_PAGE, all.size)
        ))
    }

    call.matches("POST", "api/v3/groups/{groupId}/participants") -> withAdminOf(call, me) { g ->
        call.url.queryParameterValues("users_ids").mapNotNull { it?.toLongOrNull() }
            .filter { state.user(it)?.companyId == me.companyId }
            .forEach { state.addMember(g, it) }
        ok(group(g, me))
    }

    call.matches("DELETE", "api/v3/groups/{groupId}/participants/{userId}") -> withAdminOf(call, me) { g ->
        state.removeMember(g, call.long(5))
        MockResponse()
    }

    call.matches("POST", "api/v3/groups/{groupId}/admins/{userId}") -> withAdminOf(call, me) { g ->
        val userId = call.long(5)
        if (!g.isMember(userId)) error(400, "not_a_member")
        else {
            synchronized(state) { if (!g.isAdmin(userId)) g.admins.add(userId) }
            ok(group(g, me))
        }
    }

    call.matches("DELETE", "api/v3/groups/{groupId}/admins/{userId}") -> withAdminOf(call, me) { g ->
        synchronized(state) { g.admins.remove(call.long(5)) }
        ok(group(g, me))
    }

    else -> null
}

private fun StandInServer.groupsPage(call: StandInServer.Call, me: UserRecord, all: List<GroupRecord>): MockResponse {
    // Only the groups where the signed-in user may publish: those the user is a member of; announcements, those the user administers.
    val list = (if (call.query("is_post_publish_allowed") == "true") all.filter { it.isMember(me.id) } else all)
        .filter { call.query("post_type") != "ANNOUNCEMENT" || it.isAdmin(me.id) }
    val offset = call.query("next")?.toIntOrNull()?.coerceAtLeast(0) ?: 0
    return ok(mapOf(
        "groups" to list.drop(offset).take(StandInServer.DEFAULT_PAGE).map { group(it, me) },
        "paging" to renders.paging(offset, StandInServer.DEFAULT_PAGE, list.size)
    ))
}

private fun StandInServer.withGroup(call: StandInServer.Call, me: UserRecord, answer: (GroupRecord) -> MockResponse): MockResponse =
    state.groupSeenBy(call.long(3), me)?.let(answer) ?: error(404, "group_not_found")

private fun StandInServer.withAdminOf(call: StandInServer.Call, me: UserRecord, answer: (GroupRecord) -> MockResponse): MockResponse =
    withGroup(call, me) { if (it.isAdmin(me.id)) answer(it) else error(403, "not_a_group_admin") }

/** domain.network.response.group.GroupResponse, as [viewer] sees [g]. */
internal fun StandInServer.group(g: GroupRecord, viewer: UserRecord): Map<String, Any?> = synchronized(state) {
    val avatar = g.avatarId?.let { id ->
        val url = baseUrl + "files/groups/$id.png"
        mapOf("id" to id, "small_size" to url, "medium_size" to url, "large_size" to url)
    }
    mapOf(
        "id" to g.id,
        "title" to g.title,
        "type" to g.type,
        "description" to g.description,
        "admins" to g.admins.mapNotNull { state.user(it) }.map { renders.user(it, viewer) },
        "avatar" to avatar,
        "created_by_user_id" to g.createdBy,
        "created_at" to g.createdAt,
        "is_admin" to g.isAdmin(viewer.id),
        "is_exists_join_request" to (viewer.id in g.joinRequests),
        "is_joined" to g.isMember(viewer.id),
        "is_official" to g.isOfficial,
        "join_requests_count" to g.joinRequests.size,
        "main_alias" to "group${g.id}",
        "posts_count" to 0,
        "unread_posts_count" to 0,
        "users_count" to g.members.size
    )
}
