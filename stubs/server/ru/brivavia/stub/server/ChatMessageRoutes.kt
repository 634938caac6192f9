// Stand-in for the product's backend (not the product's code): forwards, stickers, bot buttons and reactions of chat messages.
package ru.brivavia.stub.server

import com.google.gson.annotations.SerializedName
import okhttp3.mockwebserver.MockResponse

/**
 * ChatApi: forward messages, send a sticker, press a bot message's button, the sticker sets and
 * whether reactions are on; reactions set or taken back reach the other members through the hub.
 */
internal fun StandInServer.chatMessageRoute(call: StandInServer.Call, me: UserRecord): MockResponse? = when {
    // SendMessageBody with file_ids: a message that carries those uploads (the text-only one is served further on).
    call.matches("POST", "api/v3/messages") && call.json().getAsJsonArray("file_ids")?.size()?.let { it > 0 } == true -> {
        val body = call.json()
        val ids = body.getAsJsonArray("file_ids").map { it.asLong }
        if (ids.any { it !in state.editor.uploads }) throw StandInServer.BadRequest("file_not_found")
        newMessage(body.get("chain_id")?.takeUnless { it.isJsonNull }?.asLong, body.get("second_user_id")?.takeUnless { it.isJsonNull }?.asLong,
            body.get("message")?.takeUnless { it.isJsonNull }?.asString.orEmpty(), me) { state.chatMessages.filesOf[it.id] = ids }
    }

    // The files of the chat's messages, of the attachment types asked ("image", "video", "document"), newest first.
    call.matches("GET", "api/v3/chats/{chatId}/attachments") -> withChat(call.long(3), me) { chat ->
        val types = call.url.queryParameterValues("types").filterNotNull()
        val files = state.visibleMessagesOf(chat.id, me.id).reversed().flatMap { state.chatMessages.filesOf[it.id].orEmpty() }
            .mapNotNull { state.editor.uploads[it] }.filter { types.isEmpty() || attachmentType(it) in types }
        val offset = call.query("next")?.toIntOrNull()?.coerceAtLeast(0) ?: 0
        ok(mapOf("data" to files.drop(offset).take(StandInServer.DEFAULT_PAGE).map { attachedFile(it) },
            "paging" to renders.paging(offset, StandInServer.DEFAULT_PAGE, files.size)))
    }

    call.matches("GET", "api/v3/messages/reactions/enabled") -> ok(mapOf("is_enabled" to state.chatMessages.reactionsEnabled))

    call.matches("GET", "api/v3/stickers/sets") -> ok(mapOf("sticker_sets" to state.chatMessages.stickerSets.map { set ->
        mapOf("id" to set.id, "title" to set.title, "icon" to stickerIcon(set.stickers.first()), "stickers" to set.stickers.map { id ->
            mapOf("id" to id, "icon" to stickerIcon(id))
        })
    }))

    // ForwardMessageBody: messages that I can see, into a chat (or the 1:1 chat with second_user_id).
    call.matches("POST", "api/v3/messages/forward") -> {
        val body = call.json()
        val ids = body.getAsJsonArray("forwards")?.map { it.asLong }.orEmpty()
        val found = synchronized(state) { state.messages.filter { m -> m.id in ids && state.chats[m.chatId]?.members?.contains(me.id) == true } }
        if (found.isEmpty() || found.size != ids.size) throw StandInServer.BadRequest("forwards_not_found")
        newMessage(body.get("chain_id")?.takeUnless { it.isJsonNull }?.asLong, body.get("second_user_id")?.takeUnless { it.isJsonNull }?.asLong,
            body.get("text")?.takeUnless { it.isJsonNull }?.asString.orEmpty(), me) { state.chatMessages.forwards[it.id] = ids }
    }

    call.matches("POST", "api/v3/messages/sticker") -> {
        val body = call.json()
        val sticker = body.get("sticker_id").asLong
        if (state.chatMessages.stickerSets.none { sticker in it.stickers }) throw StandInServer.BadRequest("sticker_not_found")
        newMessage(body.get("chain_id")?.takeUnless { it.isJsonNull }?.asLong, body.get("second_user_id")?.takeUnless { it.isJsonNull }?.asLong,
            "", me) { state.chatMessages.stickerOf[it.id] = sticker }
    }

    // ActivatedButtonRequest: a button of that bot message; the message comes back with it pressed.
    call.matches("POST", "api/v3/messages/buttons") -> {
        val body = call.json()
        val id = body.get("message_id").asLong
        val button = body.get("button_id").asLong
        val message = synchronized(state) { state.messages.firstOrNull { it.id == id } }
        when {
            message == null -> error(404, "message_not_found")
            state.chatMessages.buttons[id]?.any { it.id == button } != true -> error(400, "button_not_found")
            else -> withChat(message.chatId, me) {
                synchronized(state) { state.chatMessages.pressed[id] = button }
                ok(renders.message(message, me))
            }
        }
    }

    else -> null
}

/** A message of [chatId] (or of the 1:1 chat with [secondUserId]) from [me], marked by [mark], pushed to the others. */
private fun StandInServer.newMessage(chatId: Long?, secondUserId: Long?, text: String, me: UserRecord, mark: (MessageRecord) -> Unit): MockResponse {
    val target = chatId ?: secondUserId?.let { other -> state.user(other)?.takeIf { it.companyId == me.companyId }?.let { state.oneToOneChat(me.id, it.id).id } }
        ?: throw StandInServer.BadRequest("chain_id_required")
    return withChat(target, me) { chat ->
        val message = synchronized(state) { state.addMessage(chat.id, me.id, text, now()).also(mark) }
        chat.members.filter { it != me.id }.forEach { member ->
            state.user(member)?.let { hub.push(member, ConnectionEvents.NEW_MESSAGE, renders.message(message, it)) }
        }
        ok(renders.message(message, me))
    }
}

private fun attachmentType(f: EditorUpload) = when (f.type) {
    "Image" -> "image"
    "Video" -> "video"
    else -> "document"
}

/** domain.users.AttachedFile of an upload. */
private fun attachedFile(f: EditorUpload, baseUrl: String): Map<String, Any?> {
    val url = baseUrl + "files/uploads/${f.id}/" + f.name
    return mapOf("id" to f.id, "file_name" to f.name, "extension" to f.name.substringAfterLast('.', ""), "size" to f.size,
        "type" to f.type, "is_ready" to true,
        "image" to if (f.type == "Image") mapOf("small_size" to url, "medium_size" to url, "large_size" to url, "real_size" to url) else null,
        "file" to mapOf("id" to f.id, "url" to url))
}

// With the date of its upload: AttachedFile.created_date is not null.
private fun StandInServer.attachedFile(f: EditorUpload) = attachedFile(f, baseUrl) + ("created_date" to state.uploads[f.id]?.createdAt)

private fun StandInServer.stickerIcon(id: Long) = mapOf("image" to mapOf("large_size" to baseUrl + "files/stickers/$id.png"))

/** What MessageModel carries beyond text and answer: reactions, forwards, sticker, contact card, bot buttons. */
internal fun Renders.messageExtras(m: MessageRecord, viewer: UserRecord, state: ServerState, baseUrl: String): Map<String, Any?> {
    val extra = state.chatMessages
    val reactions = synchronized(state) { state.chatManage.reactions[m.id].orEmpty().toMap() }
    val sticker = extra.stickerOf[m.id]
    val contact = state.chatManage.contactOf[m.id]?.let { state.user(it) }
    val forwards = extra.forwards[m.id]?.mapNotNull { id -> synchronized(state) { state.messages.firstOrNull { it.id == id } } }
    return mapOf(
        "reactions" to mapOf("reactions" to reactions.values.groupingBy { it }.eachCount().map { (type, count) -> mapOf("type" to type, "count" to count) },
            "my_reaction" to reactions[viewer.id]),
        "forwarded_messages" to forwards?.map { message(it, viewer) },
        "buttons_container" to extra.buttons[m.id]?.let { buttons -> mapOf("id" to m.id, "buttons" to buttons.map { mapOf("id" to it.id, "text" to it.text) }) },
        "activated_button" to extra.pressed[m.id]?.let { id -> extra.buttons[m.id]?.firstOrNull { it.id == id }?.let { mapOf("id" to it.id, "text" to it.text) } }
    ) + when {
        sticker != null -> mapOf("type" to "sticker", "attachments" to listOf(mapOf("type" to "sticker",
            "sticker" to mapOf("id" to sticker, "icon" to mapOf("image" to mapOf("large_size" to baseUrl + "files/stickers/$sticker.png"))))))
        extra.filesOf[m.id] != null -> mapOf("attachments" to extra.filesOf[m.id].orEmpty().mapNotNull { state.editor.uploads[it] }.map {
            mapOf("type" to attachmentType(it), "file" to attachedFile(it, baseUrl))
        })
        contact != null -> mapOf("type" to "contact", "attachments" to listOf(mapOf("type" to "contact", "contact" to mapOf(
            "id" to contact.id, "full_name" to contact.fullName, "position" to contact.position))))
        else -> emptyMap()
    }
}

class StickerSetRecord(@SerializedName("id") val id: Long, @SerializedName("title") val title: String?, @SerializedName("stickers") val stickers: List<Long>)

class BotButton(val id: Long, val text: String)

class ChatMessagesSeed(
    @SerializedName("reactions_enabled") val reactionsEnabled: Boolean? = null,
    @SerializedName("sticker_sets") val stickerSets: List<StickerSetRecord>? = null
)

/** The records of [chatMessageRoute] (read and changed under the state's lock). */
class ChatMessagesState(seed: ChatMessagesSeed?) {
    @Volatile
    var reactionsEnabled: Boolean = seed?.reactionsEnabled ?: true
    val stickerSets: List<StickerSetRecord> = seed?.stickerSets.orEmpty()
    /** Message id → the ids of the messages it forwards. */
    val forwards: MutableMap<Long, List<Long>> = HashMap()
    /** Message id → its sticker. */
    val stickerOf: MutableMap<Long, Long> = HashMap()
    /** Bot message id → its buttons; and the button pressed. */
    val buttons: MutableMap<Long, List<BotButton>> = HashMap()
    val pressed: MutableMap<Long, Long> = HashMap()
    /** Message id → the uploads it carries. */
    val filesOf: MutableMap<Long, List<Long>> = HashMap()
}
