package ru.brivavia.deeplinks

import ru.brivavia.base.UseCase

/**
 * Whether the link leads to a post.
 */
class CheckPostUseCase(private val deeplinkDataSource: DeeplinkDataSource) : UseCase<Boolean, CheckPostUseCase.Params> {

    class Params(val url: String)

    override fun execute(params: Params): Boolean = deeplinkDataSource.isPostUrl(params.url)
}
