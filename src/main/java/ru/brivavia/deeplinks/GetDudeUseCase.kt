package ru.brivavia.deeplinks

import java.io.UnsupportedEncodingException
import ru.brivavia.base.UseCase

/**
 * The alias of the person that the link leads to, decoded.
 */
class GetDudeUseCase(private val deeplinkDataSource: DeeplinkDataSource) : UseCase<String, GetDudeUseCase.Params> {

    class Params(val url: String)

    @Throws(UnsupportedEncodingException::class)
    override fun execute(params: Params): String = deeplinkDataSource.getDude(params.url)
}
