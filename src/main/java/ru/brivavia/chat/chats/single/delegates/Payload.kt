/*
 * Marker objects passed as bind payloads for avatar or reaction changes.
 */
package ru.brivavia.chat.chats.single.delegates

interface Payload {
    object AvatarChange : Payload
    object ReactionChange : Payload
}
