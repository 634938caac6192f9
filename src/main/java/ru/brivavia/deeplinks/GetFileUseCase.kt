package ru.brivavia.deeplinks

import ru.brivavia.base.UseCase

/**
 * The id of the file that the link leads to.
 */
class GetFileUseCase(private val deeplinkDataSource: DeeplinkDataSource) : UseCase<String, GetFileUseCase.Params> {

    class Params(val url: String)

    override fun execute(params: Params): String = deeplinkDataSource.getFile(params.url)
}
