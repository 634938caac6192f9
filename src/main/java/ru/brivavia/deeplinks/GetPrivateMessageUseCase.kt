package ru.brivavia.deeplinks

import ru.brivavia.base.UseCase

/**
 * The id of the chat that the link leads to; -1 when it names none.
 */
class GetPrivateMessageUseCase(private val deeplinkDataSource: DeeplinkDataSource) : UseCase<Long, GetPrivateMessageUseCase.Params> {

    class Params(val url: String)

    override fun execute(params: Params): Long = deeplinkDataSource.getPrivateMessage(params.url)
}
