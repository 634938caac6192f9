package ru.brivavia.deeplinks

import ru.brivavia.base.UseCase

/**
 * Whether the link leads to a form.
 */
class CheckFormUseCase(private val deeplinkDataSource: DeeplinkDataSource) : UseCase<Boolean, CheckFormUseCase.Params> {

    class Params(val url: String)

    override fun execute(params: Params): Boolean = deeplinkDataSource.isFormUrl(params.url)
}
