package ru.brivavia.chat.chats.single.future

import io.reactivex.Single
import javax.inject.Inject
import ru.brivavia.chat.chats.single.future.message.TextFutureMessage
import ru.brivavia.domain.files.FilesDataSource
import ru.brivavia.domain.messenger.MessageDataSource
import ru.brivavia.domain.messenger.message.MessageModel

/**
 * Uploads the files of a text message, then sends the text with their ids.
 */
class SendTextMessage @Inject constructor(
    private val messageDataSource: MessageDataSource,
    private val filesDataSource: FilesDataSource
) : SendMessageStrategy<TextFutureMessage> {

    override fun send(message: TextFutureMessage): Single<MessageModel> =
        uploadFiles(filesDataSource, message.filePaths).flatMap { fileIds ->
            messageDataSource.sendMessage(message.chatId, message.secondUserId, message.text, fileIds, message.payload)
        }
}

/**
 * The ids of the uploaded [paths]; no upload for none.
 */
internal fun uploadFiles(filesDataSource: FilesDataSource, paths: List<String>): Single<List<Long>> =
    if (paths.isEmpty()) Single.just(emptyList()) else filesDataSource.uploadFiles(paths)
