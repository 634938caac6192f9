package ru.brivavia.messenger

import io.reactivex.Single

/**
 * The older chat source: starts a one-to-one chat with a user.
 */
interface MessageDataSource {

    /**
     * Opens the chat with user [userId] by sending [message] with the uploaded files [fileIds];
     * emits the chat.
     */
    fun createChat(userId: Long, message: String, fileIds: List<Long>): Single<ChatModel>
}
