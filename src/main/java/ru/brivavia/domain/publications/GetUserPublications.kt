/*
 * Loads one user's publications page by page. It sends the user, feed type and tag alias along
 * with the cursors kept in fields, and each successful response stores its paging cursors for the
 * next call. Without a stored next cursor, a call without clearData returns an all-null PostsData.
 */
package ru.brivavia.domain.publications

import io.reactivex.Single
import javax.inject.Inject
import ru.brivavia.domain.base.SingleUseCase
import timber.log.Timber

/**
 * Получение листа публикаций пользователя
 */
class GetUserPublications @Inject constructor(private val publicationsDataSource: PublicationsDataSource) :
        SingleUseCase<PostsData, GetUserPublications.Params>() {

    private var nextPage: String? = null
    private var previousPage: String? = null
    private var firstPage: String? = null

    override fun execute(params: Params): Single<PostsData> {
        // Cleared before the branch, so previous is never sent. Here clearData also clears
        // firstPage, so a fresh start sends no cursors at all.
        previousPage = null
        if (params.clearData) {
            nextPage = null
            firstPage = null
        } else if (nextPage != null) previousPage = null else return Single.fromCallable { PostsData(null, null, null, null) }

        Timber.d("Log: loadAnnouncements execute nextPage = $nextPage previousPage = $previousPage")
        return publicationsDataSource.getUserPublications(
                userId = params.userId,
                feedType = params.feedType,
                tagAlias = params.tagAlias,
                next = nextPage,
                previous = previousPage,
                first = firstPage
        )
                .map {
                    nextPage = it.paging?.next
                    previousPage = it.paging?.previous
                    firstPage = it.paging?.first

                    it
                }
    }

    class Params(val userId: Long, val feedType: String?, val tagAlias: String?, val clearData: Boolean)
}
