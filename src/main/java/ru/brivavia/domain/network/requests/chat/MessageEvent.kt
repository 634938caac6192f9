package ru.brivavia.domain.network.requests.chat

/**
 * The kinds of chat hub events that are passed on to the app's bus, each with the hub's event
 * name.
 */
enum class MessageEvent(val target: String) {
    CHAT_CREATED("chain_created"),
    CHAT_UPDATED("chain_updated"),
    CHAT_DELETED("chain_deleted"),
    USER_ADDED("user_added"),
    USER_REMOVED("user_removed"),
    CHAT_MENTION_USER("user_mentioned"),
    NEW_MESSAGE("new_message"),
    EDIT_MESSAGE("messages_updated"),
    MESSAGES_DELETED("messages_deleted"),
    MESSAGES_READ("message_marked_as_read"),
    MESSAGE_PINNED("message_pinned"),
    MESSAGE_UNPINNED("message_unpinned"),
    NEW_MESSAGE_REACTION("new_message_reaction"),
    DELETE_MESSAGE_REACTION("messages_reaction_deleted"),
    UNKNOWN("");

    companion object {
        /**
         * The kind of a hub event name; a name not listed gives UNKNOWN.
         */
        fun toType(target: String): MessageEvent =
            values().firstOrNull { it != UNKNOWN && it.target == target } ?: UNKNOWN
    }
}
