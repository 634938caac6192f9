package ru.brivavia.deeplinks

import ru.brivavia.base.UseCase

/**
 * Whether the link leads to a file.
 */
class CheckFilesUseCase(private val deeplinkDataSource: DeeplinkDataSource) : UseCase<Boolean, CheckFilesUseCase.Params> {

    class Params(val url: String)

    override fun execute(params: Params): Boolean = deeplinkDataSource.isFilesUrl(params.url)
}
