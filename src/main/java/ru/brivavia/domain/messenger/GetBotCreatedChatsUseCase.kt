package ru.brivavia.domain.messenger

import javax.inject.Inject
import ru.brivavia.domain.network.response.DataPage

/**
 * The chats that bots opened with the signed-in user, page after page.
 */
class GetBotCreatedChatsUseCase @Inject constructor(
    messageDataSource: MessageDataSource
) : BasePaginatedChatUseCases<ChatModel>({ cursor, _ ->
    messageDataSource.getBotCreatedChats(cursor)
        .map { DataPage(data = it.data, first = it.paging?.first, next = it.paging?.next, previous = it.paging?.previous) }
})
