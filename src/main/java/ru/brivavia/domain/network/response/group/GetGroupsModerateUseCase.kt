/*
 * Loads a group's pending join requests one page at a time and turns each one into
 * ModerateGroupData. The paging cursors are kept in the instance between calls, so the same
 * instance has to be reused for each following page. Each successful response overwrites all three
 * cursors.
 */
package ru.brivavia.domain.network.response.group

import io.reactivex.Single

import javax.inject.Inject

import ru.brivavia.data.group.ModerateGroupData
import ru.brivavia.data.network.ImageLoader
import ru.brivavia.domain.base.SingleUseCase
import ru.brivavia.domain.group.GroupsDataSource

import timber.log.Timber

class GetGroupsModerateUseCase @Inject constructor(
        private val groupsDataSource: GroupsDataSource
) : SingleUseCase<List<ModerateGroupData>, GetGroupsModerateUseCase.Params>() {

    /**
     * Cursor for the following page, taken from the last response's paging.next; a null value
     * after a load means there are no more pages.
     */
    private var nextPage: String? = null
    private var previousPage: String? = null
    /**
     * This is never reset here, so once it is non-null it shows that at least one response has
     * arrived, and the end check depends on that.
     */
    private var firstPage: String? = null

    override fun execute(params: Params): Single<List<ModerateGroupData>> {
        Timber.d("Log: getGroupModerateJoinRequests nextPage = $nextPage}")
        // Both branches null previousPage, so requests only ever move forward. clearData also
        // drops nextPage, which starts the listing over.
        if (params.clearData) {
            nextPage = null
            previousPage = null
        } else {
            previousPage = null
        }

        return groupsDataSource.getGroupModerateJoinRequests(params.groupId, nextPage, previousPage, firstPage)
                .map {
                    // A continued load sent without a next cursor after a page was already loaded
                    // has passed the last page.
                    val endReached = nextPage == null && firstPage != null && !params.clearData
                    // Cursors change only when a response arrives; a failed request leaves them as
                    // they were, so the same page can be requested again.
                    firstPage = it.paging.first
                    nextPage = it.paging.next
                    previousPage = it.paging.previous
                    // A continued load past the last page yields an empty list; otherwise the
                    // response's items are returned.
                    if (endReached) {
                        emptyList()
                    } else {
                        Timber.d("Log: getGroupModerateJoinRequests 1 = $it")
                        it.groupJoins.map { it.toModerateGroupData() }
                    }
                }
    }

    /**
     * A null fullName becomes an empty string, and a missing profile image gives a null URL. The
     * colour comes from ImageLoader.randomColor for each item.
     */
    private fun GroupJoinResponse.toModerateGroupData(): ModerateGroupData {
        Timber.d("Log: toModerateGroupData = ${group.id} - $this ")
        return ModerateGroupData(
                group.id,
                user.id,
                user.fullName ?: "",
                user.profile.dateOfBirth,
                user.mainAlias,
                user.position,
                user.profile.image?.mediumSize,
                ImageLoader.randomColor)
    }


    data class Params(
            val groupId: Long,
            val clearData: Boolean
    )

}
