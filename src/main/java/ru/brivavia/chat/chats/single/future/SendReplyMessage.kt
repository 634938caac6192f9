/*
 * Answers a message: uploads the local files first, then sends the text with the file ids as a
 * reply to quoteMessageId within chainId.
 */
package ru.brivavia.chat.chats.single.future

import io.reactivex.Single
import javax.inject.Inject
import ru.brivavia.chat.chats.single.future.message.ReplyFutureMessage
import ru.brivavia.domain.files.FilesDataSource
import ru.brivavia.domain.messenger.MessageDataSource
import ru.brivavia.domain.messenger.message.MessageModel

/**
 * Uploads the files of an answer, then sends it as a quote of the answered message.
 */
class SendReplyMessage @Inject constructor(
    private val messageDataSource: MessageDataSource,
    private val filesDataSource: FilesDataSource
) : SendMessageStrategy<ReplyFutureMessage> {

    /**
     * flatMap starts the reply only after the upload Single succeeds; if the upload fails, the
     * reply call is never made and that error is the result.
     */
    override fun send(message: ReplyFutureMessage): Single<MessageModel> =
        uploadFiles(filesDataSource, message.filePaths).flatMap { fileIds ->
            messageDataSource.replyMessage(message.quoteMessageId, message.chainId, message.text, fileIds, message.payload)
        }
}
