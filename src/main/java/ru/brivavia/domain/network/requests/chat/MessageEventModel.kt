package ru.brivavia.domain.network.requests.chat

/**
 * A chat hub event as sent on the app's bus: its kind and its parsed payload (a ChatModel,
 * MessageModel, DeleteMessagesBody … as the kind says, or a Double id for deletions and unpins).
 */
data class MessageEventModel(
    val type: MessageEvent,
    val data: Any?
)
