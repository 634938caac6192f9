// Stand-in for the product's backend (not the product's code): wiki pages, one badge (reward) by its id, a group's files.
package ru.brivavia.stub.server

import okhttp3.mockwebserver.MockResponse

/** FilesService.getWiki (a page of my company), PublicationsApi.getRewardById (a badge of the people's seed), FilesApi.getDocs (a group's files, a page at a time). */
internal fun StandInServer.wikiRewardsRoute(call: StandInServer.Call, me: UserRecord): MockResponse? = when {
    call.matches("GET", "api/v2/wiki/{id}") -> state.wikis.firstOrNull { it.id == call.long(3) && it.companyId == me.companyId }
        ?.let { ok(mapOf("status" to "ok", "wiki" to it)) } ?: error(404, "wiki_not_found")

    call.matches("GET", "api/v3/rewards/{rewardId}") -> synchronized(state) { state.people.badges.firstOrNull { it.id == call.long(3) } }
        ?.let { ok(reward(it)) } ?: error(404, "reward_not_found")

    call.matches("GET", "api/v3/groups/{groupId}/files") -> state.groups[call.long(3)]?.takeIf { it.companyId == me.companyId }?.let { group ->
        val files = state.groupFiles.filter { it.groupId == group.id && it.folderId == call.query("folder_id")?.toLongOrNull() }
        val offset = call.query("next")?.toIntOrNull()?.coerceAtLeast(0) ?: 0
        ok(mapOf("files" to files.drop(offset).take(StandInServer.DEFAULT_PAGE).map { groupFile(it) },
            "paging" to renders.paging(offset, StandInServer.DEFAULT_PAGE, files.size)))
    } ?: error(404, "group_not_found")

    else -> null
}
