package ru.brivavia.deeplinks

import java.io.UnsupportedEncodingException
import ru.brivavia.base.UseCase

/**
 * The alias of the group that the link leads to, decoded.
 */
class GetGroupUseCase(private val deeplinkDataSource: DeeplinkDataSource) : UseCase<String, GetGroupUseCase.Params> {

    class Params(val url: String)

    @Throws(UnsupportedEncodingException::class)
    override fun execute(params: Params): String = deeplinkDataSource.getGroup(params.url)
}
