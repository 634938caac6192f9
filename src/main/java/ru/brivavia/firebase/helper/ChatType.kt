package ru.brivavia.firebase.helper

/**
 * The kind of chat that a chat push comes from, by the number that the push carries under
 * "ChainType".
 */
enum class ChatType(val type: Int) {
    /** A chat of two users. */
    ONE_TO_ONE(0),

    /** A group chat: its pushes are shown only while the group's notifications are on. */
    GROUP(1);

    companion object {
        /** The kind with this number; null for a missing or unknown number. */
        fun fromType(type: Int?): ChatType? = values().firstOrNull { it.type == type }
    }
}
