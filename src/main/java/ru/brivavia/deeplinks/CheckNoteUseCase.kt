package ru.brivavia.deeplinks

import ru.brivavia.base.UseCase

/**
 * Whether the link leads to a note.
 */
class CheckNoteUseCase(private val deeplinkDataSource: DeeplinkDataSource) : UseCase<Boolean, CheckNoteUseCase.Params> {

    class Params(val url: String)

    override fun execute(params: Params): Boolean = deeplinkDataSource.isNoteUrl(params.url)
}
