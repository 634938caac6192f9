package ru.brivavia.domain.messenger

import javax.inject.Inject
import ru.brivavia.domain.network.response.DataPage

/**
 * The members of group chat Params.chatId, page after page (Params.clearData starts again).
 */
class GetGroupChatUsersUseCase @Inject constructor(
    messageDataSource: MessageDataSource
) : BasePaginatedChatUseCases<ChatUser>({ cursor, params ->
    messageDataSource.getChatUsers(requireNotNull(params.chatId), cursor)
        .map { DataPage(data = it.data, first = it.paging?.first, next = it.paging?.next, previous = it.paging?.previous) }
})
