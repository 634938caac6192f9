package ru.brivavia.domain.search

import io.reactivex.Single
import javax.inject.Inject
import ru.brivavia.domain.base.SingleUseCase
import ru.brivavia.domain.network.response.search.PostsSearchResults
import ru.brivavia.domain.network.response.search.SearchResults
import ru.brivavia.domain.publications.PublicationsDataSource
import ru.brivavia.domain.users.UsersDataSource

/**
 * The global search: posts, people, groups and tags that match [Params.queryText], asked for at
 * once. The cursor of the posts is kept between calls, so one instance serves one result list:
 * [Params.clearData] starts a new search; otherwise the next page of posts comes alone (users,
 * groups and tags null), and after the last page an empty page comes without a request.
 */
class SearchUseCase @Inject constructor(
    private val searchDataSource: SearchDataSource,
    private val publicationsDataSource: PublicationsDataSource,
    private val usersDataSource: UsersDataSource
) : SingleUseCase<SearchResults, SearchUseCase.Params>() {

    private var nextPage: String? = null

    override fun execute(params: Params): Single<SearchResults> {
        val text = params.queryText
        if (!params.clearData) {
            val next = nextPage
                ?: return Single.just(SearchResults(PostsSearchResults(emptyList(), null), null, null, null))
            return publicationsDataSource.searchPosts(text, next, null, null)
                .doOnSuccess { nextPage = it.paging?.next }
                .map { SearchResults(it, null, null, null) }
        }
        nextPage = null
        return Single.zip(
            publicationsDataSource.searchPosts(text, null, null, null),
            usersDataSource.searchUsers(text, null, null, null),
            searchDataSource.searchGroups(text, false, null, null, null, null),
            publicationsDataSource.getHeadTags(text)
        ) { posts, users, groups, tags ->
            nextPage = posts.paging?.next
            SearchResults(posts, users.data, groups.groups, tags)
        }
    }

    class Params(
        val queryText: String,
        val clearData: Boolean
    )
}
