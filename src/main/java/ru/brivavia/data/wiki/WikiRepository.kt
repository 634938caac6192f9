package ru.brivavia.data.wiki

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import ru.brivavia.data.network.rest.WikiApi
import ru.brivavia.domain.wiki.WikiDataSource
import ru.brivavia.files.Wiki

/**
 * Wiki pages through the server's wiki API, on the io scheduler.
 */
class WikiRepository @Inject constructor(
    private val wikiApi: WikiApi
) : WikiDataSource {

    override fun getWiki(wikiId: Long): Single<Wiki> =
        wikiApi.getWiki(wikiId)
            .map { it.wiki.toModel() }
            .subscribeOn(Schedulers.io())
}
