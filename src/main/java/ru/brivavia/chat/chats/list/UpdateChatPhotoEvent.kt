package ru.brivavia.chat.chats.list

/**
 * Sent on the global bus when the photo of the chat [chatId] changed; [avatar] is its new url
 * (null when removed).
 */
data class UpdateChatPhotoEvent(val chatId: Long, val avatar: String?)
