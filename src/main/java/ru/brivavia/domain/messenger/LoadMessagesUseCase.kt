package ru.brivavia.domain.messenger

import javax.inject.Inject
import ru.brivavia.domain.messenger.message.MessageModel
import ru.brivavia.domain.network.response.DataPage

/**
 * The messages of chat Params.chatId, newest page first, then the older ones page after page.
 */
class LoadMessagesUseCase @Inject constructor(
    messageDataSource: MessageDataSource
) : BasePaginatedChatUseCases<MessageModel>({ cursor, params ->
    messageDataSource.getMessages(requireNotNull(params.chatId), cursor, null, null)
        .map { DataPage(data = it.data, first = it.paging?.first, next = it.paging?.next, previous = it.paging?.previous) }
})
