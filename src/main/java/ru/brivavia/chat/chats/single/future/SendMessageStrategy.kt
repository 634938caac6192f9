package ru.brivavia.chat.chats.single.future

import io.reactivex.Single
import ru.brivavia.chat.chats.single.future.message.FutureMessage
import ru.brivavia.domain.messenger.message.MessageModel

/**
 * Sends one kind of [FutureMessage]; answers the message as the server stored it.
 */
interface SendMessageStrategy<T : FutureMessage> {
    fun send(message: T): Single<MessageModel>
}
