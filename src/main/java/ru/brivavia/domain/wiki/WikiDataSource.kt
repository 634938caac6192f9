package ru.brivavia.domain.wiki

import io.reactivex.Single
import ru.brivavia.files.Wiki

/**
 * The wiki pages of the company's groups. Implemented by data.wiki.WikiRepository.
 */
interface WikiDataSource {

    /** One wiki page with its text, by its id. */
    fun getWiki(wikiId: Long): Single<Wiki>
}
