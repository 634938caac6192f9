package ru.brivavia.domain.messenger

import javax.inject.Inject
import ru.brivavia.domain.network.response.DataPage

/**
 * The chats of the signed-in user, page after page (Params.clearData starts again).
 */
class GetChatListUseCase @Inject constructor(
    messageDataSource: MessageDataSource
) : BasePaginatedChatUseCases<ChatModel>({ cursor, _ ->
    messageDataSource.getChats(cursor)
        .map { DataPage(data = it.data, first = it.paging?.first, next = it.paging?.next, previous = it.paging?.previous) }
})
