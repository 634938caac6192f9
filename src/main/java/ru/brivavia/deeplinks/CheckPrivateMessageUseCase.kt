/*
 * Returns DeeplinkDataSource.isPrivateMessageUrl for the url in Params, synchronously.
 */
package ru.brivavia.deeplinks

import ru.brivavia.base.UseCase

/**
 * Whether the link leads to a chat.
 */
class CheckPrivateMessageUseCase(private val deeplinkDataSource: DeeplinkDataSource) : UseCase<Boolean, CheckPrivateMessageUseCase.Params> {

    class Params(val url: String)

    override fun execute(params: Params): Boolean = deeplinkDataSource.isPrivateMessageUrl(params.url)
}
