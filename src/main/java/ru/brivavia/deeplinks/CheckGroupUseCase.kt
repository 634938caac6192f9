package ru.brivavia.deeplinks

import ru.brivavia.base.UseCase

/**
 * Whether the link leads to a group.
 */
class CheckGroupUseCase(private val deeplinkDataSource: DeeplinkDataSource) : UseCase<Boolean, CheckGroupUseCase.Params> {

    class Params(val url: String)

    override fun execute(params: Params): Boolean = deeplinkDataSource.isGroupUrl(params.url)
}
