package ru.brivavia.domain.messenger.message

/**
 * Whether a message was written by the signed-in user (OUTGOING) or by someone else (INCOMING).
 */
enum class DirectionEnum {
    INCOMING,
    OUTGOING
}
