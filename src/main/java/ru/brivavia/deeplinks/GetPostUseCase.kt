package ru.brivavia.deeplinks

import ru.brivavia.base.UseCase

/**
 * The id of the post that the link leads to.
 */
class GetPostUseCase(private val deeplinkDataSource: DeeplinkDataSource) : UseCase<Long, GetPostUseCase.Params> {

    class Params(val url: String)

    override fun execute(params: Params): Long = deeplinkDataSource.getPost(params.url)
}
