// Stand-in for the product's backend (not the product's code): the search's calls (PublicationsApi.searchPosts, SearchApi.searchFiles).
package ru.brivavia.stub.server

import okhttp3.mockwebserver.MockResponse

/** The search's calls of the signed-in user [me]; null for a call of another area. */
internal fun StandInServer.searchRoute(call: StandInServer.Call, me: UserRecord): MockResponse? = when {
    // PostsResponse: the posts that [me] sees whose title or text holds the term, a page from the offset "next".
    call.matches("GET", "api/v3/posts/search") -> {
        val term = call.query("term")?.trim().orEmpty()
        val posts = state.publications.visiblePosts(me)
            .filter { term.isNotEmpty() && (it.text.contains(term, true) || it.title.orEmpty().contains(term, true)) }
        val offset = call.query("next")?.toIntOrNull()?.coerceAtLeast(0) ?: 0
        ok(mapOf("posts" to posts.drop(offset).take(FEED_PAGE).map { post(it, me) }, "paging" to renders.paging(offset, FEED_PAGE, posts.size)))
    }

    // FilesResponse: the files of the groups that [me] sees whose name holds the term.
    call.matches("GET", "api/v3/search/files") -> {
        val files = state.filesFoundBy(me, call.query("term")?.trim().orEmpty())
        val offset = call.query("next")?.toIntOrNull()?.coerceAtLeast(0) ?: 0
        ok(mapOf("files" to files.drop(offset).take(StandInServer.DEFAULT_PAGE).map { groupFile(it) },
            "paging" to renders.paging(offset, StandInServer.DEFAULT_PAGE, files.size)))
    }

    else -> null
}

/** domain.users.AttachedFile of a group's file: a document to download (a .png or .jpg is a picture too). */
internal fun StandInServer.groupFile(f: GroupFileRecord): Map<String, Any?> {
    val url = baseUrl + "files/groups/${f.groupId}/${f.id}/" + f.fileName
    return mapOf(
        "id" to f.id, "file_name" to f.fileName, "extension" to f.fileName.substringAfterLast('.', ""), "size" to f.size,
        "type" to (f.type ?: "file"), "created_date" to f.createdDate, "is_ready" to true, "video" to null, "file" to mapOf("id" to f.id, "url" to url),
        "image" to if (f.fileName.substringAfterLast('.') in setOf("png", "jpg")) mapOf("small_size" to url, "medium_size" to url, "large_size" to url, "real_size" to url) else null
    )
}
