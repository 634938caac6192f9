package ru.brivavia.deeplinks

import ru.brivavia.base.UseCase

/**
 * Whether the link leads to a person's profile.
 */
class CheckDudeUseCase(private val deeplinkDataSource: DeeplinkDataSource) : UseCase<Boolean, CheckDudeUseCase.Params> {

    class Params(val url: String)

    override fun execute(params: Params): Boolean = deeplinkDataSource.isDudeUrl(params.url)
}
