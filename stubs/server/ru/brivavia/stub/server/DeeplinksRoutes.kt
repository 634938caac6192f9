// Stand-in for the product's backend (not the product's code): the aliases that the portal's links name (a person, a group, a file).
package ru.brivavia.stub.server

import okhttp3.mockwebserver.MockResponse

/**
 * AliasService: the user, group or file that a link's alias names, as the other answers name them
 * (main_alias "user<id>", "group<id>"; a file by its id in the file store).
 */
internal fun StandInServer.deeplinksRoute(call: StandInServer.Call, me: UserRecord): MockResponse? = when {
    call.matches("GET", "api/v2/aliases/user") ->
        call.query("alias")?.removePrefix("user")?.toLongOrNull()?.let { state.user(it) }?.takeIf { it.companyId == me.companyId }
            ?.let { ok(mapOf("status" to "ok", "user" to mapOf("id" to it.id, "full_name" to it.fullName, "main_alias" to "user${it.id}",
                "position" to it.position, "avatar_url" to null))) }
            ?: error(404, "user_not_found")
    call.matches("GET", "api/v2/aliases/group") ->
        call.query("alias")?.removePrefix("group")?.toLongOrNull()?.let { state.groupSeenBy(it, me) }
            ?.let { ok(mapOf("status" to "ok", "group" to mapOf("id" to it.id))) }
            ?: error(404, "group_not_found")
    call.matches("GET", "api/v2/aliases/file") ->
        call.query("alias")?.toLongOrNull()?.let { synchronized(state) { state.uploads[it] } }
            ?.let { ok(mapOf("status" to "ok", "file_info" to mapOf("id" to it.id, "title" to it.fileName,
                "link" to baseUrl + "files/${it.id}/${it.fileName}"))) }
            ?: error(404, "file_not_found")
    else -> null
}
