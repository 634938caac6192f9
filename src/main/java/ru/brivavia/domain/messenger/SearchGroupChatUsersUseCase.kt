package ru.brivavia.domain.messenger

import javax.inject.Inject
import ru.brivavia.domain.network.response.DataPage

/**
 * The members of group chat Params.chatId whose names match Params.searchQuery, page after page.
 */
class SearchGroupChatUsersUseCase @Inject constructor(
    messageDataSource: MessageDataSource
) : BasePaginatedChatUseCases<ChatUser>({ cursor, params ->
    messageDataSource.searchByUser(requireNotNull(params.chatId), params.searchQuery.orEmpty(), cursor)
        .map { DataPage(data = it.data, first = it.paging?.first, next = it.paging?.next, previous = it.paging?.previous) }
})
