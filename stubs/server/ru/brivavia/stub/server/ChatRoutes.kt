// Stand-in for the product's backend (not the product's code): the chat calls of ChatApi beyond the list, history and sending.
package ru.brivavia.stub.server

import okhttp3.mockwebserver.MockResponse

/** ChatApi: pin, hide and delete chats; the chat with a user; answer, edit, delete and search messages. */
internal fun StandInServer.chatRoute(call: StandInServer.Call, me: UserRecord): MockResponse? = when {
    call.matches("GET", "api/v3/chats/by_user/{userId}") -> {
        val other = state.user(call.long(4))?.takeIf { it.companyId == me.companyId }
        if (other == null) error(404, "user_not_found") else ok(renders.chat(state.oneToOneChat(me.id, other.id), me))
    }

    call.matches("POST", "api/v3/chats/{chatId}/pin") || call.matches("DELETE", "api/v3/chats/{chatId}/pin") ->
        withChat(call.long(3), me) { chat ->
            state.setPinned(chat.id, me.id, call.method == "POST")
            ok(mapOf("status" to "ok"))
        }

    call.matches("POST", "api/v3/chats/{chatId}/hide") -> withChat(call.long(3), me) { chat ->
        state.hide(chat.id, me.id)
        ok(mapOf("status" to "ok"))
    }

    // Only an admin deletes a group chat, for every member.
    call.matches("DELETE", "api/v3/chats/{chatId}") -> withChat(call.long(3), me) { chat ->
        if (chat.isOneToOne || me.id !in chat.admins.orEmpty()) error(403, "not_chat_admin")
        else {
            val members = chat.members.toList()
            state.deleteChat(chat.id)
            members.filter { it != me.id }.forEach { hub.push(it, "chain_deleted", chat.id) }
            ok(mapOf("status" to "ok"))
        }
    }

    call.matches("GET", "api/v3/chats/{chatId}/messages/search") -> withChat(call.long(3), me) { chat ->
        val query = call.query("query").orEmpty()
        val found = state.visibleMessagesOf(chat.id, me.id).reversed().filter { query.isNotBlank() && it.text.contains(query, ignoreCase = true) }
        val offset = call.query("next")?.toIntOrNull()?.coerceAtLeast(0) ?: 0
        ok(mapOf(
            "data" to found.drop(offset).take(StandInServer.DEFAULT_PAGE).map { renders.message(it, me) },
            "paging" to renders.paging(offset, StandInServer.DEFAULT_PAGE, found.size)
        ))
    }

    // QuoteMessageBody: an answer to a message of the same chat.
    call.matches("POST", "api/v3/messages/quote") -> {
        val body = call.json()
        val quoted = body.get("quote_message_id")?.asLong
        val text = body.get("content")?.takeUnless { it.isJsonNull }?.asString ?: throw StandInServer.BadRequest("content_required")
        withChat(body.get("chain_id")?.asLong ?: throw StandInServer.BadRequest("chain_id_required"), me) { chat ->
            if (state.visibleMessagesOf(chat.id, me.id).none { it.id == quoted }) error(404, "message_not_found")
            else {
                val message = state.addMessage(chat.id, me.id, text, now())
                synchronized(state) { state.chatMarks.quotes[message.id] = quoted!! }
                chat.members.filter { it != me.id }.forEach { member ->
                    state.user(member)?.let { hub.push(member, ConnectionEvents.NEW_MESSAGE, renders.message(message, it)) }
                }
                ok(renders.message(message, me))
            }
        }
    }

    // EditMessageBody: only the author edits; the other members get "messages_updated".
    call.matches("PUT", "api/v3/messages/{messageId}") -> {
        val id = call.long(3)
        val message = synchronized(state) { state.messages.firstOrNull { it.id == id } }
        val text = call.json().get("text")?.takeUnless { it.isJsonNull }?.asString
        when {
            message == null -> error(404, "message_not_found")
            message.authorId != me.id -> error(403, "not_author")
            text.isNullOrBlank() -> error(400, "text_required")
            else -> withChat(message.chatId, me) { chat ->
                synchronized(state) { message.text = text }
                chat.members.filter { it != me.id }.forEach { member ->
                    state.user(member)?.let { hub.push(member, "messages_updated", renders.message(message, it)) }
                }
                ok(renders.message(message, me))
            }
        }
    }

    // DeleteMessagesBody: for_all 1 deletes my messages for everyone ("messages_deleted" to the others), 0 only for me.
    call.matches("DELETE", "api/v3/messages") -> {
        val body = call.json()
        val chatId = body.get("chain_id")?.asLong ?: throw StandInServer.BadRequest("chain_id_required")
        val ids = body.getAsJsonArray("message_ids")?.map { it.asLong }.orEmpty()
        val forAll = body.get("for_all")?.asInt == 1
        withChat(chatId, me) { chat ->
            val deleted = state.deleteMessages(chat.id, me.id, ids, forAll)
            if (forAll && deleted.isNotEmpty()) {
                hub.pushToChat(chat.id, me.id, "messages_deleted", mapOf("chain_id" to chat.id, "message_ids" to deleted, "for_all" to 1))
            }
            ok(mapOf("status" to "ok"))
        }
    }

    else -> null
}
