// Stand-in for the product's backend (not the product's code): the feed's calls (data/network/rest/PublicationsApi, EventsApi.attendEvent).
package ru.brivavia.stub.server

import okhttp3.mockwebserver.MockResponse

/** Posts of one page of a feed. */
internal const val FEED_PAGE = 10

private const val LIKE = "Like"

/** The feed's calls of the signed-in user [me]; null for a call of another area. */
internal fun StandInServer.publicationsRoute(call: StandInServer.Call, me: UserRecord): MockResponse? {
    val feed = state.publications
    return when {
        call.matches("GET", "api/v3/posts") -> {
            val posts = feed.feed(me, call.query("filter"), call.query("group_id")?.toLongOrNull(), call.query("tag_alias"))
            postsPage(posts, call.query("next"), me)
        }

        // Makes the feed type the user's default and answers with that feed's first page.
        call.matches("PUT", "api/v3/posts/feed_type") -> {
            val type = call.field("feed_type") ?: throw StandInServer.BadRequest("feed_type_required")
            synchronized(state) { feed.feedTypes[me.id] = type }
            postsPage(feed.feed(me, type, null, null), null, me)
        }

        call.matches("GET", "api/v3/users/{userId}/posts") -> {
            val userId = call.long(3)
            postsPage(feed.visiblePosts(me).filter { it.authorId == userId && it.groupId == null }
                .filter { call.query("tag_alias") == null || it.tags.orEmpty().contains(call.query("tag_alias")) }, call.query("next"), me)
        }

        // A tag's posts: the first page by its page number, the next ones by the address in paging.next.
        call.matches("GET", "api/v3/topics/{label}/posts") -> {
            val label = call.segments[3]
            val posts = feed.visiblePosts(me).filter { it.tags.orEmpty().contains(label) }
            val offset = call.query("next")?.toIntOrNull() ?: ((call.query("page")?.toIntOrNull() ?: 0) * FEED_PAGE)
            val next = (offset + FEED_PAGE).takeIf { it < posts.size }?.let { baseUrl + "api/v3/topics/$label/posts?next=$it" }
            ok(mapOf("posts" to posts.drop(offset).take(FEED_PAGE).map { post(it, me) },
                "paging" to mapOf("first" to null, "next" to next, "previous" to null, "total_count" to posts.size)))
        }

        call.matches("GET", "api/v3/stories") -> {
            val stories = feed.visiblePosts(me).filter { it.type == "Announcement" }
            val skip = call.query("skip")?.toIntOrNull() ?: 0
            val limit = call.query("limit")?.toIntOrNull() ?: StandInServer.DEFAULT_PAGE
            ok(mapOf("total_count" to stories.size, "stories" to stories.drop(skip).take(limit).map { story(it, me) }))
        }

        call.matches("GET", "api/v3/tags/head") -> ok(mapOf("data" to feed.tags
            .filter { t -> call.query("name").let { it == null || t.text.contains(it, ignoreCase = true) } }.map { tag(it) }))

        call.matches("GET", "api/v3/posts/{postId}") || call.matches("GET", "api/v3/posts/{postId}/plain") ->
            withPost(call, me) { ok(post(it, me)) }

        call.matches("DELETE", "api/v3/posts/{postId}") -> withPost(call, me) { post ->
            if (post.authorId != me.id && me.roles.orEmpty().contains("admin").not()) error(403, "forbidden")
            else { feed.deletePost(post.id); ok(mapOf("status" to "ok")) }
        }

        call.matches("POST", "api/v3/posts/{postId}/views") -> withPost(call, me) { post ->
            feed.toggle(post.viewedBy, me.id, true)
            MockResponse()
        }

        call.matches("POST", "api/v3/posts/{postId}/reactions") -> withPost(call, me) { post ->
            if (call.field("type") != LIKE) throw StandInServer.BadRequest("unknown_reaction")
            feed.toggle(post.likes, me.id, true)
            ok(mapOf("status" to "ok"))
        }
        call.matches("DELETE", "api/v3/posts/{postId}/reactions") -> withPost(call, me) { post ->
            feed.toggle(post.likes, me.id, false)
            ok(mapOf("status" to "ok"))
        }

        call.matches("POST", "api/v3/posts/{postId}/pin") || call.matches("DELETE", "api/v3/posts/{postId}/pin") -> withPost(call, me) { post ->
            synchronized(state) { post.isPinned = call.method == "POST" }
            ok(mapOf("status" to "ok"))
        }

        call.matches("POST", "api/v3/posts/{postId}/ignore") || call.matches("DELETE", "api/v3/posts/{postId}/ignore") -> withPost(call, me) { post ->
            synchronized(state) {
                val hidden = feed.hiddenPosts.getOrPut(me.id) { HashSet() }
                if (call.method == "POST") hidden.add(post.id) else hidden.remove(post.id)
            }
            ok(mapOf("status" to "ok"))
        }
        call.matches("POST", "api/v3/users/{userId}/posts/ignore") || call.matches("DELETE", "api/v3/users/{userId}/posts/ignore") -> {
            val userId = call.long(3)
            synchronized(state) {
                val hidden = feed.hiddenAuthors.getOrPut(me.id) { HashSet() }
                if (call.method == "POST") hidden.add(userId) else hidden.remove(userId)
            }
            ok(mapOf("status" to "ok"))
        }

        // Polls: the user's votes replaced, an option added where the poll allows it, the voters of an option.
        call.matches("PUT", "api/v3/posts/{postId}/poll/votes") -> withPost(call, me) { post ->
            val poll = post.poll ?: return@withPost error(404, "poll_not_found")
            val options = call.json().getAsJsonArray("voted_options")?.map { it.asInt } ?: throw StandInServer.BadRequest("voted_options_required")
            if (!feed.vote(poll, me.id, options)) error(400, "invalid_options") else ok(post(post, me))
        }
        call.matches("POST", "api/v3/posts/{postId}/poll/options") -> withPost(call, me) { post ->
            val poll = post.poll ?: return@withPost error(404, "poll_not_found")
            val text = call.field("text")?.trim().orEmpty()
            when {
                !poll.allowAddOption -> error(403, "adding_options_not_allowed")
                text.isEmpty() -> error(400, "text_required")
                else -> { synchronized(state) { poll.options.add(text) }; ok(post(post, me)) }
            }
        }
        call.matches("GET", "api/v3/posts/{postId}/poll/options/{optionId}/voters") -> withPost(call, me) { post ->
            val poll = post.poll ?: return@withPost error(404, "poll_not_found")
            val option = call.segments[6].toIntOrNull() ?: throw StandInServer.BadRequest("not_a_number")
            val voters = if (poll.anonymous) emptyList() else synchronized(state) {
                poll.votes.filterValues { option in it }.keys.mapNotNull { state.user(it.toLong()) }
            }
            val offset = call.query("next")?.toIntOrNull() ?: 0
            ok(mapOf("votes" to voters.drop(offset).take(StandInServer.DEFAULT_PAGE).map { mapOf("user" to renders.user(it, me)) },
                "paging" to renders.paging(offset, StandInServer.DEFAULT_PAGE, voters.size)))
        }

        call.matches("PUT", "api/v3/events/{eventId}/attendance") -> withPost(call, me) { post ->
            val event = post.event ?: return@withPost error(404, "event_not_found")
            val status = call.field("status") ?: throw StandInServer.BadRequest("status_required")
            synchronized(state) { event.attendance[me.id.toString()] = status }
            ok(post(post, me))
        }

        // A stored video's stream in the asked quality (GetVideoUrlByQualityUseCase).
        call.matches("GET", "files/videos/{fileId}") ->
            ok(mapOf("url" to baseUrl + "files/videos/${call.long(2)}/q${call.query("quality") ?: 0}.mp4"))

        // Comments, oldest first, by pages.
        call.matches("GET", "api/v3/posts/{postId}/comments") -> withPost(call, me) { post ->
            val all = feed.commentsOf(post.id)
            val offset = call.query("next")?.toIntOrNull()?.coerceAtLeast(0) ?: 0
            ok(mapOf("comments" to all.drop(offset).take(StandInServer.DEFAULT_PAGE).map { comment(it, me) },
                "paging" to renders.paging(offset, StandInServer.DEFAULT_PAGE, all.size)))
        }
        call.matches("POST", "api/v3/posts/{postId}/comments") -> withPost(call, me) { post ->
            val body = call.json()
            val text = body.get("text")?.takeUnless { it.isJsonNull }?.asString.orEmpty()
            val files = body.getAsJsonArray("file_ids")?.map { it.asLong }
            if (text.isBlank() && files.isNullOrEmpty()) throw StandInServer.BadRequest("text_required")
            ok(comment(feed.addComment(post.id, me.id, text, files, now()), me))
        }
        call.matches("DELETE", "api/v3/posts/{postId}/comments/{commentId}") -> withComment(call.long(5), me) { comment ->
            synchronized(state) { feed.comments.remove(comment) }
            ok(mapOf("status" to "ok"))
        }
        call.matches("POST", "api/v3/posts/{postId}/comments/{commentId}/reactions") ->
            feed.comment(call.long(5))?.let { feed.toggle(it.likes, me.id, true); ok(mapOf("status" to "ok")) } ?: error(404, "comment_not_found")
        call.matches("DELETE", "api/v3/posts/{postId}/comments/{commentId}/reactions") ->
            feed.comment(call.long(5))?.let { feed.toggle(it.likes, me.id, false); ok(mapOf("status" to "ok")) } ?: error(404, "comment_not_found")
        call.matches("PUT", "api/v3/comments/{commentId}") -> withComment(call.long(3), me) { comment ->
            val text = call.field("text")?.takeIf { it.isNotBlank() } ?: throw StandInServer.BadRequest("text_required")
            synchronized(state) { comment.text = text }
            ok(mapOf("status" to "ok"))
        }
        call.matches("GET", "api/v3/comments/{commentId}/plain") ->
            feed.comment(call.long(3))?.let { ok(mapOf("status" to "ok", "comment" to it.text)) } ?: error(404, "comment_not_found")

        // A group's moderation list, and its checks accepted (published) or rejected (removed).
        call.matches("GET", "api/v3/groups/{groupId}/posts/moderation") -> {
            val groupId = call.long(3)
            val waiting = synchronized(state) { feed.posts.filter { it.groupId == groupId && it.checkId != null } }
            ok(mapOf("posts" to waiting.map { post(it, me) }, "paging" to renders.paging(0, waiting.size, waiting.size)))
        }
        call.matches("POST", "api/v3/groups/posts/moderation/{checkId}/accept") || call.matches("POST", "api/v3/groups/posts/moderation/{checkId}/reject") -> {
            val checkId = call.long(5)
            val post = synchronized(state) { feed.posts.firstOrNull { it.checkId == checkId } }
            if (post == null) error(404, "check_not_found")
            else {
                if (call.segments[6] == "accept") synchronized(state) { post.checkId = null } else feed.deletePost(post.id)
                ok(mapOf("status" to "ok"))
            }
        }

        else -> null
    }
}

private fun StandInServer.withPost(call: StandInServer.Call, me: UserRecord, answer: (PostRecord) -> MockResponse): MockResponse {
    val post = state.publications.post(call.long(3))
    return if (post == null || state.user(post.authorId)?.companyId != me.companyId) error(404, "post_not_found") else answer(post)
}

/** The comment, when it is [me]'s (edits and deletes). */
private fun StandInServer.withComment(id: Long, me: UserRecord, answer: (CommentRecord) -> MockResponse): MockResponse {
    val comment = state.publications.comment(id) ?: return error(404, "comment_not_found")
    return if (comment.authorId != me.id) error(403, "forbidden") else answer(comment)
}

/** domain.network.response.publications.PostsResponse: a page of [posts] from the offset [next]. */
private fun StandInServer.postsPage(posts: List<PostRecord>, next: String?, me: UserRecord): MockResponse {
    val offset = next?.toIntOrNull()?.coerceAtLeast(0) ?: 0
    return ok(mapOf("posts" to posts.drop(offset).take(FEED_PAGE).map { post(it, me) }, "paging" to renders.paging(offset, FEED_PAGE, posts.size)))
}

/** PostResponse.Author */
private fun StandInServer.author(userId: Long): Map<String, Any?> {
    val user = state.user(userId)
    return mapOf("id" to userId, "main_alias" to "user$userId", "profile" to mapOf(
        "full_name" to user?.fullName.orEmpty(), "position" to user?.position, "image" to file(userId, "avatars/$userId.png", "Image")))
}

/** domain.users.AttachedFile of a stored file (an avatar or an upload). */
private fun StandInServer.file(id: Long, path: String, type: String): Map<String, Any?> {
    val url = baseUrl + "files/" + path
    return mapOf("id" to id, "file_name" to path.substringAfterLast('/'), "extension" to path.substringAfterLast('.'), "size" to 0,
        "type" to type, "created_date" to "2026-12-01T09:00:00+03:00", "is_ready" to true,
        "image" to if (type == "Image") mapOf("small_size" to url, "medium_size" to url, "large_size" to url, "real_size" to url) else null,
        "video" to if (type == "Video") mapOf("url" to baseUrl + "files/videos/$id", "video_preview" to null, "provider_type" to "FileSpot") else null,
        "file" to mapOf("id" to id, "url" to url))
}

private fun StandInServer.attachedFile(id: Long): Map<String, Any?> = when {
    // A file uploaded through the one file store, by its name and kind.
    id in state.editor.uploads -> synchronized(state) { state.editor.uploads[id]!! }.let { file(id, "uploads/$id/${it.name}", it.type) }
    id % 10 == 1L -> file(id, "uploads/$id.mp4", "Video")
    id % 10 == 2L -> file(id, "uploads/$id.pdf", "Document")
    else -> file(id, "uploads/$id.jpg", "Image")
}

/** ReactionsData: the likes of [likes] as [me] sees them. */
private fun StandInServer.reactions(likes: List<Long>, me: UserRecord): Map<String, Any?> = mapOf(
    "reactions_details" to listOf(mapOf("type" to LIKE, "total_count" to likes.size,
        "reactions_info" to likes.map { mapOf("user" to author(it), "created_date" to null) })),
    "current_user_reaction" to if (me.id in likes) LIKE else null
)

private fun tag(t: TagRecord): Map<String, Any?> = mapOf("id" to t.id, "text" to t.text, "main_alias" to t.alias)

/** PagedComments.Comment */
private fun StandInServer.comment(c: CommentRecord, me: UserRecord): Map<String, Any?> = mapOf(
    "id" to c.id, "created_at" to c.createdAt, "author" to author(c.authorId), "text" to c.text,
    "files" to c.fileIds.orEmpty().map { attachedFile(it) },
    "mentioned_users" to mentioned(c.text, me),
    "mentioned_groups" to emptyList<Any>(), "reactions" to reactions(c.likes, me)
)

/** The users that [text] names by their links "@u:<id>". */
private fun StandInServer.mentioned(text: String, me: UserRecord): List<Map<String, Any?>> =
    Regex("@u:(\\d+)").findAll(text).mapNotNull { state.user(it.groupValues[1].toLong()) }.map { renders.user(it, me) }.toList()

/** domain.network.response.publications.PostResponse, as [me] sees it. */
internal fun StandInServer.post(p: PostRecord, me: UserRecord): Map<String, Any?> {
    val feed = state.publications
    val comments = feed.commentsOf(p.id)
    val mine = p.authorId == me.id
    val poll = p.poll
    val award = synchronized(state) { state.editor.badges[p.id] }
    val pollMap: Map<String, Any?>? = poll?.let { synchronized(state) { mapOf<String, Any?>(
            "options" to it.options.mapIndexed { i, text ->
                val voters = it.votes.filterValues { v -> i in v }.keys.mapNotNull { id -> state.user(id.toLong()) }
                mapOf<String, Any?>("id" to i, "text" to text, "votes_count" to voters.size,
                    "votes" to if (it.anonymous) emptyList<Any>() else voters.map { u -> mapOf("user" to renders.user(u, me)) })
            },
            "current_user_votes" to it.votes[me.id.toString()].orEmpty(),
            "total_votes_count" to it.votes.values.sumOf { v -> v.size },
            "allow_user_add_option" to it.allowAddOption, "is_anonymous_answer" to it.anonymous, "use_multiple_choice" to it.multipleChoice
        ) } }
    return mapOf<String, Any?>(
        "id" to p.id, "title" to p.title, "text" to p.text, "type" to p.type, "created_date" to p.createdDate,
        "author" to author(p.authorId), "author_id" to p.authorId, "group_id" to p.groupId,
        "group" to p.groupId?.let { mapOf("id" to it, "title" to state.groups[it]?.title, "main_alias" to "group$it") },
        "attached_files" to p.fileIds.orEmpty().map { attachedFile(it) },
        "reactions" to reactions(p.likes, me), "views_count" to p.viewedBy.size, "is_viewed" to (me.id in p.viewedBy),
        "shared_post" to p.sharedPostId?.let { feed.post(it) }?.let { mapOf("post" to post(it, me)) },
        "comments" to mapOf("comments" to comments.takeLast(3).map { comment(it, me) }, "paging" to renders.paging(0, 3, comments.size)),
        // An award: its badge and the users who got it.
        "attached_badge" to award?.let { b -> mapOf("id" to b.badgeId, "title" to state.people.badges.firstOrNull { it.id == b.badgeId }?.title,
            "icon_url" to baseUrl + "files/badges/${b.badgeId}.png", "assigned_to" to b.userIds.mapNotNull { state.user(it) }.map { renders.user(it, me) }) },
        "announcement" to if (p.type == "Announcement") mapOf("title" to p.title,
            "cropped_image" to file(p.id, "stories/${p.id}.jpg", "Image"), "original_image" to file(p.id, "stories/${p.id}.jpg", "Image")) else null,
        "poll" to pollMap,
        "idea" to null,
        "event" to p.event?.let { mapOf("title" to p.title, "location" to it.location, "publish_dt" to it.start, "finish_dt" to it.finish, "preview" to null) },
        "tags" to p.tags.orEmpty().mapNotNull { alias -> feed.tags.firstOrNull { it.alias == alias } }.map { tag(it) },
        "target_banner" to null, "attached_wikies" to null, "mentioned_users" to mentioned(p.text, me), "mentioned_groups" to emptyList<Any>(),
        "is_pinned" to p.isPinned, "check_id" to p.checkId,
        "can_edit_by_privilege" to mine, "can_edit_before" to null,
        "can_delete_by_privilege" to (mine || me.roles.orEmpty().contains("admin")), "can_delete_before" to null
    )
}

/** domain.publications.StoryData: an announcement as a story. */
private fun StandInServer.story(p: PostRecord, me: UserRecord): Map<String, Any?> = mapOf<String, Any?>(
    "id" to p.id, "title" to p.title.orEmpty(), "text" to p.text, "image" to file(p.id, "stories/${p.id}.jpg", "Image"),
    "is_viewed" to (me.id in p.viewedBy), "views_counts" to p.viewedBy.size,
    "comments_count" to state.publications.commentsOf(p.id).size, "published_date" to p.createdDate,
    // StoryData counts the likes by the entries of reactions_details: one entry a like.
    "reactions" to mapOf("reactions_details" to p.likes.map { mapOf("type" to LIKE, "total_count" to 1, "reactions_info" to listOf(mapOf("user" to author(it)))) },
        "current_user_reaction" to if (me.id in p.likes) LIKE else null),
    "tags" to emptyList<Any>(), "mentioned_groups" to emptyList<Any>(), "mentioned_users" to emptyList<Any>()
)
