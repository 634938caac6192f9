/*
 * Sends a sticker with one data source call, with no upload step.
 */
package ru.brivavia.chat.chats.single.future

import io.reactivex.Single
import javax.inject.Inject
import ru.brivavia.chat.chats.single.future.message.StickerFutureMessage
import ru.brivavia.domain.messenger.MessageDataSource
import ru.brivavia.domain.messenger.message.MessageModel

class SendStickerMessage @Inject constructor(
    private val messageDataSource: MessageDataSource
) : SendMessageStrategy<StickerFutureMessage> {

    /**
     * The data source's Single is returned as is, so its error reaches MessageWorker as the send
     * failure.
     */
    override fun send(message: StickerFutureMessage): Single<MessageModel> =
        messageDataSource.sendSticker(message.stickerId, message.chatId, message.secondUserId, message.payload)
}
