package ru.brivavia.firebase.helper

/**
 * The kind of chat a message push comes from, by the number of its "ChainType": 0 a one-to-one
 * chat, 1 a group chat, 2 the user's own favourites chat. A missing or unknown number is UNKNOWN.
 */
enum class ChatType(val type: Int) {
    ONE_TO_ONE(0),
    GROUP(1),
    FAVORITE(2),
    UNKNOWN(-1);

    companion object {
        fun fromType(type: Int?): ChatType = values().firstOrNull { it.type == type } ?: UNKNOWN
    }
}
