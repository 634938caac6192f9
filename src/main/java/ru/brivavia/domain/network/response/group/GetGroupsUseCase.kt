/*
 * Returns a page of groups, either from search when searchText is set or from the groups data
 * source otherwise. The paging cursors are stored in the instance between calls. clearData clears
 * the next and previous cursors, and each successful response overwrites all three cursors.
 */
package ru.brivavia.domain.network.response.group

import io.reactivex.Single

import javax.inject.Inject

import ru.brivavia.domain.base.SingleUseCase
import ru.brivavia.domain.group.Group
import ru.brivavia.domain.group.GroupsDataSource
import ru.brivavia.domain.search.SearchDataSource

import timber.log.Timber

class GetGroupsUseCase @Inject constructor(
        private val groupsDataSource: GroupsDataSource,
        private val searchDataSource: SearchDataSource
) : SingleUseCase<List<Group>?, GetGroupsUseCase.Params>() {

    private var nextPage: String? = null
    private var previousPage: String? = null
    private var firstPage:String? = null

    override fun execute(params: Params): Single<List<Group>?> {
        if (params.clearData) {
            nextPage = null
            previousPage = null
        } else {
            // Example: a response with paging.next null, then a call with clearData false and no
            // searchText, returns an empty list and sends no request. With searchText set, the
            // request still goes out with a null next cursor.
            if (nextPage == null && params.searchText == null) {
                return Single.fromCallable { emptyList() }
            }
            previousPage = null
        }
        Timber.d("Log: searchGroups searchText ${params.searchText} postType = ${params.postType}")
        val groupsRequest = if (params.searchText != null) {
            // Search receives false when isPostPublishAllowed is null, while getGroups receives
            // the nullable value unchanged.
            searchDataSource.searchGroups(params.searchText, params.isPostPublishAllowed ?: false, params.postType, nextPage, previousPage, firstPage)
        } else {
            groupsDataSource.getGroups(params.userId, params.postType, params.isPostPublishAllowed, nextPage, previousPage, firstPage)
        }
        return groupsRequest
                .map {
                    Timber.d("Log: searchGroups SUCCESS ${it.groups?.size} - ${it.paging}")
                    firstPage = it.paging.first
                    nextPage = it.paging.next
                    previousPage = it.paging.previous
                    // An empty list comes back as a fresh empty list, but a null groups field
                    // passes through as null, which is why the result type is nullable.
                    return@map if (it.groups?.isEmpty() == true) {
                        emptyList<Group>()
                    } else {
                        it.groups
                    }
                }
    }

    data class Params(
            val userId: Long?,
            val searchText: String?,
            val isPostPublishAllowed: Boolean?,
            val postType: String?,
            val clearData: Boolean
    )

}
