package ru.brivavia.base

/**
 * The reactions a chat message can get: [type] as the chat server names it, [emoji] as it is shown.
 */
enum class MessageReactionType(val type: String, val emoji: String) {
    LIKE("like", "\uD83D\uDC4D"),
    HEART("heart", "\u2764\uFE0F"),
    LAUGH("laugh", "\uD83D\uDE02"),
    WOW("wow", "\uD83D\uDE2E"),
    SAD("sad", "\uD83D\uDE22");

    companion object {
        fun fromType(type: String?): MessageReactionType? = values().firstOrNull { it.type == type }
    }
}
