/*
 * Each method passes its arguments straight to SearchApi and maps the answer it emits. No state is
 * kept between calls, so paging depends only on the cursor strings the caller sends back.
 */
package ru.brivavia.data.search

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import ru.brivavia.data.files.toAttachedFiles
import ru.brivavia.data.group.PagedGroupResponce
import ru.brivavia.data.group.toModel
import ru.brivavia.data.network.rest.SearchApi
import ru.brivavia.domain.files.AttachedFiles
import ru.brivavia.domain.network.response.Paging
import ru.brivavia.domain.search.SearchDataSource

/**
 * Search through the server's search API, on the io scheduler; groups come back mapped to the
 * domain model.
 */
class SearchRepository @Inject constructor(
    private val searchApi: SearchApi
) : SearchDataSource {

    /**
     * A missing paging block becomes a Paging of four nulls, so callers get a non-null paging
     * object even when the server leaves it out.
     */
    override fun searchGroups(
        searchText: String?,
        isPostPublishAllowed: Boolean,
        postType: String?,
        next: String?,
        previous: String?,
        first: String?
    ): Single<PagedGroupResponce> =
        searchApi.searchGroups(searchText, isPostPublishAllowed, postType, next, previous, first)
            .map { response ->
                PagedGroupResponce(
                    response.groups.map { it.toModel() },
                    response.paging ?: Paging(null, null, null, null)
                )
            }
            .subscribeOn(Schedulers.io())

    /**
     * Files page only forward: just the next cursor is passed, and toAttachedFiles converts the
     * answer.
     */
    override fun searchFiles(searchText: String, next: String?): Single<AttachedFiles> =
        searchApi.searchFiles(searchText, next)
            .map { it.toAttachedFiles() }
            .subscribeOn(Schedulers.io())
}
