// Stand-in for the product's backend (not the product's code): the post editor's calls (PublicationsApi create*/edit*, FilesApi.uploadFile).
package ru.brivavia.stub.server

import com.google.gson.JsonObject
import okhttp3.mockwebserver.MockResponse

/** The post editor's calls of the signed-in user [me]: new posts of each kind, edits, reposts, uploads; null for another call. */
internal fun StandInServer.postEditorRoute(call: StandInServer.Call, me: UserRecord): MockResponse? = when {
    call.matches("POST", "api/v3/files") -> {
        val file = state.editor.upload(call.request.body.clone().readUtf8())
        ok(uploaded(file))
    }

    call.matches("POST", "api/v3/posts") -> create(call, me, "Text") { body, text -> body.str("text") ?: text }
    call.matches("POST", "api/v3/posts/announcements") -> create(call, me, "Announcement") { body, text -> body.str("text") ?: text }
    call.matches("POST", "api/v3/posts/events") -> create(call, me, "Event") { body, text -> body.str("text") ?: text }
    call.matches("POST", "api/v3/posts/ideas") -> create(call, me, "Idea") { body, _ -> body.str("problem").orEmpty() }
    call.matches("POST", "api/v3/posts/polls") -> create(call, me, "Poll") { body, text -> body.str("text") ?: text }
    call.matches("POST", "api/v3/posts/badges") -> create(call, me, "Badge") { body, text -> body.str("text") ?: text }

    // The badges that may be given in an award post (PublicationsApi.getRewardsForSend): all the company's badges, one page.
    call.matches("GET", "api/v3/rewards") -> {
        val badges = synchronized(state) { state.people.badges.toList() }
        ok(mapOf("badges" to badges.map { reward(it) }, "paging" to mapOf("first" to null, "next" to null, "previous" to null, "total_count" to badges.size)))
    }

    call.matches("PUT", "api/v3/posts/{postId}") || call.matches("PUT", "api/v3/posts/{postId}/announcement") ||
        call.matches("PUT", "api/v3/posts/{postId}/event") || call.matches("PUT", "api/v3/posts/{postId}/idea") ||
        call.matches("PUT", "api/v3/posts/{postId}/poll") || call.matches("PUT", "api/v3/posts/{postId}/badge") -> edit(call, me)

    else -> null
}

private fun JsonObject.str(name: String): String? = get(name)?.takeUnless { it.isJsonNull }?.asString
private fun JsonObject.longs(name: String): List<Long>? = getAsJsonArray(name)?.map { it.asLong }
private fun JsonObject.bool(name: String): Boolean = get(name)?.takeUnless { it.isJsonNull }?.asBoolean ?: false

/** The hashtags of [text] ("#release" → "release"). */
private fun tagsOf(text: String): List<String> = Regex("#([0-9a-zA-Zа-яёА-ЯЁ_-]+)").findAll(text).map { it.groupValues[1] }.toList()

/** A new post of [type] by [me]; a post with neither text nor files, a poll without options or an award without its user is refused. */
private fun StandInServer.create(call: StandInServer.Call, me: UserRecord, type: String, textOf: (JsonObject, String) -> String): MockResponse {
    val body = call.json()
    val text = textOf(body, "")
    val files = body.longs("file_ids").orEmpty()
    val groupId = body.get("to_group_id")?.takeUnless { it.isJsonNull }?.asLong?.takeIf { it > 0 }
    val sharedPostId = body.get("shared_post_id")?.takeUnless { it.isJsonNull }?.asLong
    if (sharedPostId != null && state.publications.post(sharedPostId) == null) return error(404, "post_not_found")
    val options = body.getAsJsonArray("question_options")?.map { it.asString }
    when {
        type == "Poll" && (options == null || options.none { it.isNotBlank() }) -> throw StandInServer.BadRequest("options_required")
        type == "Badge" && body.longs("user_ids").isNullOrEmpty() -> throw StandInServer.BadRequest("user_required")
        type == "Badge" && state.people.badges.none { it.id == body.get("badge_id")?.asLong } -> return error(404, "badge_not_found")
        text.isBlank() && files.isEmpty() && sharedPostId == null -> throw StandInServer.BadRequest("text_required")
    }
    val title = body.str("title")
    val event = if (type == "Event") EventRecord(body.str("event_location"), body.str("start_date").orEmpty(), body.str("end_date").orEmpty(), HashMap()) else null
    val poll = options?.let {
        PollRecord(it.toMutableList(), HashMap(), body.bool("allow_user_add_option"), body.bool("use_multiple_choice"), body.bool("is_anonymous_answer"))
    }
    val post = PostRecord(state.nextId(), me.id, type, title, text, now(), groupId, tagsOf(text + " " + title.orEmpty()), files, sharedPostId,
        poll, event, false, null, mutableListOf(), mutableListOf())
    synchronized(state) {
        state.publications.posts.add(post)
        if (type == "Idea") state.editor.ideas[post.id] = IdeaRecord(title.orEmpty(), text, body.str("solution").orEmpty(), body.str("results").orEmpty())
        if (type == "Badge") {
            state.editor.badges[post.id] = AwardRecord(body.get("badge_id").asLong, body.longs("user_ids").orEmpty())
            // The award is the users' thanks: their profiles count the badge.
            body.longs("user_ids").orEmpty().forEach { state.people.thanks.add(ThanksRecord(me.id, it, body.get("badge_id").asLong, text)) }
        }
    }
    return ok(editorPost(post, me))
}

/** An edit of [me]'s post: its text, title, files and the fields of its kind. */
private fun StandInServer.edit(call: StandInServer.Call, me: UserRecord): MockResponse {
    val old = state.publications.post(call.long(3))
    if (old == null || state.user(old.authorId)?.companyId != me.companyId) return error(404, "post_not_found")
    if (old.authorId != me.id) return error(403, "forbidden")
    val body = call.json()
    val text = body.str("text") ?: body.str("body") ?: body.str("problem") ?: old.text
    if (text.isBlank() && old.type != "Idea") throw StandInServer.BadRequest("text_required")
    val files = body.longs("file_ids") ?: body.longs("attached_files_ids") ?: old.fileIds
    val event = old.event?.let { EventRecord(body.str("location") ?: it.location, body.str("publish_dt") ?: it.start, body.str("finish_dt") ?: it.finish, it.attendance) }
    val poll = old.poll?.let { p ->
        val options = body.getAsJsonArray("question_options")?.map { o -> if (o.isJsonObject) o.asJsonObject.get("text").asString else o.asString }
        PollRecord(options?.toMutableList() ?: p.options, p.votes, body.get("allow_user_add_option")?.takeUnless { it.isJsonNull }?.asBoolean ?: p.allowAddOption,
            body.get("use_multiple_choice")?.asBoolean ?: p.multipleChoice, body.get("is_anonymous_answer")?.asBoolean ?: p.anonymous)
    }
    val title = body.str("title") ?: old.title
    val post = PostRecord(old.id, old.authorId, old.type, title, text, old.createdDate, old.groupId, tagsOf(text + " " + title.orEmpty()), files,
        old.sharedPostId, poll, event, old.isPinned, old.checkId, old.likes, old.viewedBy)
    synchronized(state) {
        val posts = state.publications.posts
        posts[posts.indexOf(old)] = post
        if (old.type == "Idea") state.editor.ideas[post.id] = IdeaRecord(title.orEmpty(), text,
            body.str("proposed_solution") ?: state.editor.ideas[post.id]?.solution.orEmpty(), body.str("results") ?: state.editor.ideas[post.id]?.results.orEmpty())
    }
    return ok(editorPost(post, me))
}

/** The post as the feed renders it, with the idea's part that the editor keeps. */
internal fun StandInServer.editorPost(p: PostRecord, me: UserRecord): Map<String, Any?> {
    val idea = synchronized(state) { state.editor.ideas[p.id] }
    return post(p, me) + mapOf(
        "idea" to idea?.let { mapOf("title" to it.title, "problem" to it.problem, "proposed_solution" to it.solution, "results" to it.results) }
    )
}

/** domain.users.AttachedFile of an upload. */
private fun StandInServer.uploaded(f: EditorUpload): Map<String, Any?> {
    val url = baseUrl + "files/uploads/${f.id}/" + f.name
    val image = f.type == "Image"
    return mapOf("id" to f.id, "file_name" to f.name, "extension" to f.name.substringAfterLast('.', ""), "size" to f.size,
        "type" to f.type, "created_date" to now(), "is_ready" to true,
        "image" to if (image) mapOf("small_size" to url, "medium_size" to url, "large_size" to url, "real_size" to url) else null,
        "file" to mapOf("id" to f.id, "url" to url))
}

/** domain.network.response.rewards.Reward of a badge (its icon is a picture of the server's files). */
internal fun StandInServer.reward(badge: BadgeRecord): Map<String, Any?> {
    val url = baseUrl + "files/badges/${badge.id}.png"
    return mapOf("id" to badge.id, "title" to badge.title, "description" to badge.description, "icon_id" to badge.id,
        "small_icon" to url, "large_icon" to url, "skills" to null, "available_amount" to null)
}
