package ru.brivavia.deeplinks

import ru.brivavia.base.UseCase

/**
 * The id of the form that the link leads to.
 */
class GetFormUseCase(private val deeplinkDataSource: DeeplinkDataSource) : UseCase<Long, GetFormUseCase.Params> {

    class Params(val url: String)

    override fun execute(params: Params): Long = deeplinkDataSource.getForm(params.url)
}
