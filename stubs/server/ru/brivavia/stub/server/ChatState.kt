// Stand-in for the product's backend (not the product's code): each user's marks on chats and messages.
package ru.brivavia.stub.server

/**
 * What each user did to the shared chats: pinned ones, hidden ones (with the newest message id at
 * that moment: a newer message shows the chat again), messages deleted for that user only; and
 * the message each answer quotes.
 */
class ChatMarks {
    val pinned = HashMap<Long, MutableSet<Long>>()
    val hidden = HashMap<Long, MutableMap<Long, Long>>()
    val deletedFor = HashMap<Long, MutableSet<Long>>()
    /** Answer id → id of the message it quotes. */
    val quotes = HashMap<Long, Long>()
}

fun ServerState.isPinned(chatId: Long, userId: Long): Boolean = synchronized(this) {
    chatMarks.pinned[userId]?.contains(chatId) == true
}

fun ServerState.setPinned(chatId: Long, userId: Long, pinned: Boolean) = synchronized(this) {
    val set = chatMarks.pinned.getOrPut(userId) { mutableSetOf() }
    if (pinned) set.add(chatId) else set.remove(chatId)
}

fun ServerState.hide(chatId: Long, userId: Long) = synchronized(this) {
    chatMarks.hidden.getOrPut(userId) { mutableMapOf() }[chatId] = lastMessage(chatId)?.id ?: 0L
}

/** The user's chat list: hidden ones left out until a newer message, pinned ones first. */
fun ServerState.visibleChatsOf(userId: Long): List<ChatRecord> = synchronized(this) {
    val hidden = chatMarks.hidden[userId].orEmpty()
    chatsOf(userId)
        .filter { chat -> hidden[chat.id]?.let { (lastMessage(chat.id)?.id ?: 0L) > it } ?: true }
        .sortedByDescending { isPinned(it.id, userId) }
}

/** The chat's messages that [userId] sees, oldest first. */
fun ServerState.visibleMessagesOf(chatId: Long, userId: Long): List<MessageRecord> = synchronized(this) {
    val deleted = chatMarks.deletedFor[userId].orEmpty()
    messagesOf(chatId).filter { it.id !in deleted }
}

/** Deletes the messages for everyone ([forAll]) or for [userId] only; the ids deleted. */
fun ServerState.deleteMessages(chatId: Long, userId: Long, ids: List<Long>, forAll: Boolean): List<Long> = synchronized(this) {
    val found = messages.filter { it.chatId == chatId && it.id in ids }
    if (forAll) messages.removeAll(found.filter { it.authorId == userId })
    else chatMarks.deletedFor.getOrPut(userId) { mutableSetOf() }.addAll(found.map { it.id })
    (if (forAll) found.filter { it.authorId == userId } else found).map { it.id }
}

fun ServerState.deleteChat(chatId: Long) = synchronized(this) {
    chats.remove(chatId)
    messages.removeAll { it.chatId == chatId }
}
