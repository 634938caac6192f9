package ru.brivavia.domain.search

import io.reactivex.Single
import ru.brivavia.data.group.PagedGroupResponce
import ru.brivavia.domain.files.AttachedFiles

/**
 * Search through the company's groups and files. Paged results take the cursors of the previous
 * page; all null asks for the first. Implemented by data.search.SearchRepository.
 */
interface SearchDataSource {

    /**
     * The groups whose title holds [searchText] (all groups when null); [isPostPublishAllowed]
     * keeps only those where the signed-in user may publish a post of [postType].
     */
    fun searchGroups(
        searchText: String?,
        isPostPublishAllowed: Boolean,
        postType: String?,
        next: String?,
        previous: String?,
        first: String?
    ): Single<PagedGroupResponce>

    /** One page of the files whose name holds [searchText]; [next] is null for the first page. */
    fun searchFiles(searchText: String, next: String?): Single<AttachedFiles>
}
