package ru.brivavia.chat.chats.single.future

import io.reactivex.Single
import ru.brivavia.chat.chats.single.future.message.FutureMessage
import ru.brivavia.domain.messenger.message.MessageModel

/**
 * Sends the messages that the user writes: at once ([send]), or through WorkManager ([enqueue]),
 * which sends them once the device is online, even after the app was closed.
 */
interface SendMessageHelper {

    /**
     * Sends [message] by the strategy of its kind.
     */
    fun send(message: FutureMessage): Single<MessageModel>

    /**
     * Queues [message] for [MessageWorker]; it is sent when a network is available.
     */
    fun enqueue(message: FutureMessage)
}
