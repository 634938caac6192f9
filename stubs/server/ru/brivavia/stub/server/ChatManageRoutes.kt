// Stand-in for the product's backend (not the product's code): chat management calls of ChatApi and the user list.
package ru.brivavia.stub.server

import okhttp3.mockwebserver.MockResponse

/**
 * Chat management: members and admins, leave / hide / delete, mute, invite links, group chats
 * made and renamed, contact cards sent; and the company's user list that the pickers load
 * (UserApi.getAllUsers / searchUsers). Member rows are domain.messenger.ChatUser.
 */
internal fun StandInServer.chatManageRoute(call: StandInServer.Call, me: UserRecord): MockResponse? = when {
    call.matches("GET", "api/v3/users") || call.matches("GET", "api/v3/users/search") -> {
        val term = call.query("term")?.trim().orEmpty().lowercase()
        val all = synchronized(state) { state.users.values.filter { it.companyId == me.companyId } }
            .filter { term.isEmpty() || it.fullName.lowercase().contains(term) }
        val offset = call.query("next")?.toIntOrNull()?.coerceAtLeast(0) ?: 0
        ok(mapOf("users" to all.drop(offset).take(StandInServer.DEFAULT_PAGE).map { renders.user(it, me) },
            "paging" to renders.paging(offset, StandInServer.DEFAULT_PAGE, all.size)))
    }

    call.matches("POST", "api/v3/chats") -> {
        val body = call.json()
        val title = body.get("title")?.takeUnless { it.isJsonNull }?.asString?.trim().orEmpty()
        if (title.isEmpty()) throw StandInServer.BadRequest("title_required")
        val ids = body.getAsJsonArray("user_ids")?.map { it.asLong }.orEmpty()
            .filter { state.user(it)?.companyId == me.companyId }
        val chat = synchronized(state) {
            ChatRecord(state.nextId(), title, body.get("description")?.takeUnless { it.isJsonNull }?.asString, false,
                (listOf(me.id) + ids).distinct().toMutableList(), mutableListOf(me.id), mutableMapOf()).also {
                state.chats[it.id] = it
                state.chatManage.editable[it.id] = body.get("edit_messages")?.asBoolean ?: true
            }
        }
        ok(renders.chat(chat, me))
    }

    call.matches("GET", "api/v3/chats/by_user/{userId}") -> {
        val other = state.user(call.long(4))?.takeIf { it.companyId == me.companyId }
        if (other == null) error(404, "user_not_found") else ok(renders.chat(state.oneToOneChat(me.id, other.id), me))
    }

    call.matches("PUT", "api/v3/chats/notifications") -> {
        val body = call.json()
        withChat(body.get("chain_id").asLong, me) { chat ->
            synchronized(state) {
                val muted = state.chatManage.mutedBy.getOrPut(chat.id) { mutableSetOf() }
                // ChatInfoViewModel sends the chat's new "mute" value as "enable".
                if (body.get("enable").asBoolean) muted.add(me.id) else muted.remove(me.id)
            }
            ok(mapOf("status" to "ok"))
        }
    }

    call.matches("PUT", "api/v3/chats/{chatId}") -> withChat(call.long(3), me) { chat ->
        val body = call.json()
        val title = body.get("title")?.takeUnless { it.isJsonNull }?.asString?.trim().orEmpty()
        if (!chat.isOneToOne && title.isEmpty()) throw StandInServer.BadRequest("title_required")
        synchronized(state) {
            chat.title = title
            chat.description = body.get("description")?.takeUnless { it.isJsonNull }?.asString
        }
        ok(mapOf("status" to "ok"))
    }

    call.matches("PUT", "api/v3/chats/{chatId}/editable") -> withChat(call.long(3), me) { chat ->
        adminOnly(chat, me) {
            synchronized(state) { state.chatManage.editable[chat.id] = call.json().get("state").asBoolean }
            ok(mapOf("status" to "ok"))
        }
    }

    call.matches("DELETE", "api/v3/chats/{chatId}") -> withChat(call.long(3), me) { chat ->
        adminOnly(chat, me) {
            synchronized(state) {
                state.chats.remove(chat.id)
                state.messages.removeAll { it.chatId == chat.id }
            }
            ok(mapOf("status" to "ok"))
        }
    }

    call.matches("POST", "api/v3/chats/{chatId}/leave") -> withChat(call.long(3), me) { chat ->
        synchronized(state) {
            chat.members.remove(me.id)
            chat.admins?.remove(me.id)
            state.chatManage.formerMembers.getOrPut(chat.id) { mutableSetOf() }.add(me.id)
        }
        ok(mapOf("status" to "ok"))
    }

    // A chat left before may still be hidden.
    call.matches("POST", "api/v3/chats/{chatId}/hide") -> {
        val chat = synchronized(state) { state.chats[call.long(3)] }
        if (chat == null || (me.id !in chat.members && state.chatManage.formerMembers[chat.id]?.contains(me.id) != true)) {
            error(404, "chat_not_found")
        } else {
            synchronized(state) { state.chatManage.hiddenBy.getOrPut(chat.id) { mutableSetOf() }.add(me.id) }
            ok(mapOf("status" to "ok"))
        }
    }

    call.matches("GET", "api/v3/chats/{chatId}/users") || call.matches("GET", "api/v3/chats/{chatId}/users/search") ->
        withChat(call.long(3), me) { chat ->
            val term = call.query("term")?.trim().orEmpty().lowercase()
            val all = chat.members.mapNotNull { state.user(it) }.filter { term.isEmpty() || it.fullName.lowercase().contains(term) }
            val offset = call.query("next")?.toIntOrNull()?.coerceAtLeast(0) ?: 0
            ok(mapOf("data" to all.drop(offset).take(StandInServer.DEFAULT_PAGE).map { chatUser(it, chat) },
                "paging" to renders.paging(offset, StandInServer.DEFAULT_PAGE, all.size)))
        }

    // An admin names admins; in a chat without admins a member may name himself.
    call.matches("POST", "api/v3/chats/{chatId}/admins") -> withChat(call.long(3), me) { chat ->
        val users = call.json().getAsJsonArray("users")?.map { it.asLong }.orEmpty()
        val selfInEmpty = chat.admins.isNullOrEmpty() && users == listOf(me.id)
        if (!selfInEmpty && chat.admins?.contains(me.id) != true) error(403, "not_chat_admin")
        else synchronized(state) {
            val admins = chat.admins ?: return@synchronized error(500, "no_admins_list")
            users.filter { it in chat.members && it !in admins }.forEach { admins.add(it) }
            ok(mapOf("status" to "ok"))
        }
    }

    call.matches("DELETE", "api/v3/chats/{chatId}/admins") -> withChat(call.long(3), me) { chat ->
        adminOnly(chat, me) {
            val users = call.json().getAsJsonArray("users")?.map { it.asLong }.orEmpty()
            synchronized(state) { chat.admins?.removeAll(users) }
            ok(mapOf("status" to "ok"))
        }
    }

    call.matches("POST", "api/v3/chats/{chatId}/participants") -> withChat(call.long(3), me) { chat ->
        if (chat.isOneToOne) error(400, "one_to_one_chat")
        else {
            val users = call.json().getAsJsonArray("users")?.map { it.asLong }.orEmpty()
                .filter { state.user(it)?.companyId == me.companyId }
            synchronized(state) { users.filter { it !in chat.members }.forEach { chat.members.add(it) } }
            ok(mapOf("status" to "ok"))
        }
    }

    call.matches("DELETE", "api/v3/chats/{chatId}/participants") -> withChat(call.long(3), me) { chat ->
        adminOnly(chat, me) {
            val users = call.json().getAsJsonArray("users")?.map { it.asLong }.orEmpty()
            synchronized(state) {
                chat.members.removeAll(users)
                chat.admins?.removeAll(users)
            }
            ok(mapOf("status" to "ok"))
        }
    }

    // Invite links: a new hash for the chat, valid for [ChatManageState.LINK_LIFETIME_MS].
    call.matches("POST", "api/v3/chats/{chatId}/link") -> withChat(call.long(3), me) { chat ->
        val hash = "h" + state.nextId()
        synchronized(state) { state.chatManage.links[hash] = ChatLink(chat.id, System.currentTimeMillis() + ChatManageState.LINK_LIFETIME_MS) }
        ok(mapOf("data" to hash))
    }

    call.matches("POST", "api/v3/chats/links/{hash}/join") -> {
        val hash = call.segments[4]
        val link = synchronized(state) { state.chatManage.links[hash] }
        val chat = link?.let { synchronized(state) { state.chats[it.chatId] } }
        when {
            link == null || chat == null -> error(404, "link_not_found")
            link.expiresAt < System.currentTimeMillis() -> error(410, "link_expired")
            else -> {
                synchronized(state) { if (me.id !in chat.members) chat.members.add(me.id) }
                ok(mapOf("data" to chat.id.toString()))
            }
        }
    }

    // A contact card: a message of the chat (or of the 1:1 chat with second_user_id) naming the contact.
    call.matches("POST", "api/v3/messages/contact") -> {
        val body = call.json()
        val contact = state.user(body.get("contact_id").asLong)?.takeIf { it.companyId == me.companyId }
            ?: throw StandInServer.BadRequest("contact_not_found")
        val chatId = body.get("chain_id")?.takeUnless { it.isJsonNull }?.asLong
            ?: body.get("second_user_id")?.takeUnless { it.isJsonNull }?.asLong?.let { state.oneToOneChat(me.id, it).id }
            ?: throw StandInServer.BadRequest("chain_id_required")
        withChat(chatId, me) { chat ->
            val message = state.addMessage(chat.id, me.id, "", now())
            synchronized(state) { state.chatManage.contactOf[message.id] = contact.id }
            ok(renders.message(message, me) + mapOf("type" to "contact",
                "attachments" to listOf(mapOf("type" to "contact", "contact" to chatUser(contact, chat)))))
        }
    }

    // Reactions of a message (one per user) and who saw it: the members, other than its author, who read it.
    call.matches("GET", "api/v3/messages/{messageId}/reactions/stats") -> withMessage(call.long(3), me) { m, _ ->
        val reactions = synchronized(state) { state.chatManage.reactions[m.id].orEmpty().values.toList() }
        ok(mapOf("views_count" to viewers(m).size,
            "reactions" to reactions.groupingBy { it }.eachCount().map { (type, count) -> mapOf("type" to type, "count" to count) }))
    }

    call.matches("POST", "api/v3/messages/reactions/views") || call.matches("POST", "api/v3/messages/reactions/by_type") -> {
        val body = call.json()
        val type = body.get("reaction_type")?.takeUnless { it.isJsonNull }?.asString
        withMessage(body.get("message_id").asLong, me) { m, chat ->
            val reactions = synchronized(state) { state.chatManage.reactions[m.id].orEmpty().toMap() }
            val users = if (type == null) (viewers(m) + reactions.keys).distinct() else reactions.filterValues { it == type }.keys.toList()
            val offset = body.get("offset")?.asInt ?: 0
            val limit = body.get("limit")?.asInt ?: StandInServer.DEFAULT_PAGE
            ok(mapOf("data" to users.drop(offset).take(limit).mapNotNull { id -> state.user(id) }
                .map { mapOf("user" to chatUser(it, chat), "reaction_type" to reactions[it.id]) },
                "total_count" to users.size))
        }
    }

    call.matches("GET", "api/v3/messages/{messageId}/reactions") -> withMessage(call.long(3), me) { m, _ ->
        val reactions = synchronized(state) { state.chatManage.reactions[m.id].orEmpty().toMap() }
        ok(mapOf("data" to reactions.map { (user, type) -> mapOf("message_id" to m.id, "user_id" to user, "type" to type) }))
    }

    call.matches("POST", "api/v3/messages/{messageId}/reactions") -> withMessage(call.long(3), me) { m, _ ->
        val type = call.json().get("type")?.asString ?: throw StandInServer.BadRequest("type_required")
        synchronized(state) { state.chatManage.reactions.getOrPut(m.id) { LinkedHashMap() }[me.id] = type }
        hub.pushToChat(m.chatId, me.id, "new_message_reaction", mapOf("chain_id" to m.chatId, "message_id" to m.id, "user_id" to me.id, "type" to type))
        ok(mapOf("message_id" to m.id, "user_id" to me.id, "type" to type))
    }

    call.matches("DELETE", "api/v3/messages/{messageId}/reactions") -> withMessage(call.long(3), me) { m, _ ->
        synchronized(state) { state.chatManage.reactions[m.id]?.remove(me.id) }
        hub.pushToChat(m.chatId, me.id, "messages_reaction_deleted", mapOf("chain_id" to m.chatId, "message_id" to m.id, "user_id" to me.id))
        ok(mapOf("status" to "ok"))
    }

    else -> null
}

private fun StandInServer.withMessage(id: Long, me: UserRecord, answer: (MessageRecord, ChatRecord) -> MockResponse): MockResponse {
    val message = synchronized(state) { state.messages.firstOrNull { it.id == id } } ?: return error(404, "message_not_found")
    return withChat(message.chatId, me) { answer(message, it) }
}

/** The members, other than its author, who read [m]. */
private fun StandInServer.viewers(m: MessageRecord): List<Long> = synchronized(state) {
    state.chats[m.chatId]?.members.orEmpty().filter { it != m.authorId && state.isReadBy(m, it) }
}

/** domain.messenger.ChatUser of [user] in [chat]. */
internal fun StandInServer.chatUser(user: UserRecord, chat: ChatRecord): Map<String, Any?> = mapOf(
    "id" to user.id,
    "full_name" to user.fullName,
    "avatar_url" to renders.avatar(user.id)["small_size"],
    "position" to user.position,
    "subdivision_title" to null,
    "role" to if (chat.admins?.contains(user.id) == true) "admin" else "user"
)

private fun StandInServer.adminOnly(chat: ChatRecord, me: UserRecord, answer: () -> MockResponse): MockResponse =
    if (chat.admins?.contains(me.id) == true) answer() else error(403, "not_chat_admin")

class ChatLink(val chatId: Long, var expiresAt: Long)

/** What the chat management calls keep beside the chats (read and changed under the state's lock). */
class ChatManageState {
    companion object {
        const val LINK_LIFETIME_MS = 24 * 60 * 60 * 1000L
    }

    /** Invite link hash → its chat. */
    val links: MutableMap<String, ChatLink> = LinkedHashMap()
    /** Chat id → users who turned its pushes off. */
    val mutedBy: MutableMap<Long, MutableSet<Long>> = HashMap()
    /** Chat id → users who hid it. */
    val hiddenBy: MutableMap<Long, MutableSet<Long>> = HashMap()
    /** Chat id → users who left it. */
    val formerMembers: MutableMap<Long, MutableSet<Long>> = HashMap()
    /** Chat id → whether members may edit their messages. */
    val editable: MutableMap<Long, Boolean> = HashMap()
    /** Message id → (user id → reaction type). */
    val reactions: MutableMap<Long, MutableMap<Long, String>> = HashMap()
    /** Message id → the user whose contact card it carries. */
    val contactOf: MutableMap<Long, Long> = HashMap()
}

private val chatManageStates = java.util.WeakHashMap<ServerState, ChatManageState>()

/** The chat management records of this state. */
val ServerState.chatManage: ChatManageState
    get() = synchronized(chatManageStates) { chatManageStates.getOrPut(this) { ChatManageState() } }
