/*
 * Loads the news feed for the current user one page at a time. Each execute call sends the paging
 * cursors kept in this use case's fields to the data source, and each successful response replaces
 * those cursors for the next call. A call with clearData starts over; a call without it continues
 * from the stored next cursor.
 */
package ru.brivavia.domain.publications

import io.reactivex.Single
import javax.inject.Inject
import ru.brivavia.domain.auth.LocalConfigDataSource
import ru.brivavia.domain.base.SingleUseCase
import timber.log.Timber

/**
 * Получение листа новостей
 */
class GetPublications @Inject constructor(private val localDataSource: LocalConfigDataSource, private val publicationsDataSource: PublicationsDataSource) :
        SingleUseCase<PostsData, GetPublications.Params>() {

    /**
     * Null until a response carries a next cursor. While it is null, a call without clearData
     * returns an all-null PostsData and sends no request, so the first call must pass clearData.
     */
    private var nextPage: String? = null
    private var previousPage: String? = null
    private var firstPage: String? = null

    override fun execute(params: Params): Single<PostsData> {
        Timber.d("Log: GetPublications clearData ${params.clearData} nextPage = $nextPage - previousPage = $previousPage")

        if (params.clearData) {
            nextPage = null
            previousPage = null
        } else if (nextPage != null) previousPage = null else return Single.fromCallable { PostsData(null, null, null, null) }

        // Both branches above leave previousPage null, so it is never sent as a cursor. clearData
        // does not reset firstPage, so the request still carries the last response's value.
        return publicationsDataSource.getPublications(
                myUserId = localDataSource.getMyUser().id,
                postType = params.postType,
                feedType = params.feedType,
                groupId = params.groupId,
                tagId = params.tagId,
                tagAlias = params.tagAlias,
                next = nextPage,
                previous = previousPage,
                first = firstPage
        )
                .map { postsData ->
                    nextPage = postsData.paging?.next
                    // These fields change only when the request succeeds, so after an error a
                    // retry asks for the same page again.
                    previousPage = postsData.paging?.previous
                    firstPage = postsData.paging?.first

                    Timber.d("Log: GetPublications SUCCESS ${postsData.posts?.firstOrNull()?.bodyHtml?.take(10)} - nextPage $nextPage ")
                    postsData
                }
    }

    data class Params(val postType: String?, val feedType: String?, val groupId: Long?, val tagId: Long?, val tagAlias: String?, val clearData: Boolean)
}
