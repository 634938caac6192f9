package ru.brivavia.deeplinks

import ru.brivavia.base.UseCase

/**
 * The id of the note that the link leads to.
 */
class GetNoteUseCase(private val deeplinkDataSource: DeeplinkDataSource) : UseCase<Long, GetNoteUseCase.Params> {

    class Params(val url: String)

    override fun execute(params: Params): Long = deeplinkDataSource.getNote(params.url)
}
