/*
 * Declares the group operations: listing, fetching, creating and editing groups, joining or
 * leaving, handling join requests, participants and admins, and keeping a list of documents for
 * fullscreen viewing. Every call returns an RxJava Single or Completable, so nothing runs until a
 * caller subscribes.
 */
package ru.brivavia.domain.group

import io.reactivex.Completable
import io.reactivex.Single
import ru.brivavia.data.group.PagedGroupResponce
import ru.brivavia.domain.files.AttachedFileData
import ru.brivavia.domain.network.requests.ModifyGroupRequest
import ru.brivavia.domain.network.response.group.GroupJoinsResponse
import ru.brivavia.domain.publications.PostsData

interface GroupsDataSource {
    /**
     * Returns one page of groups; the next, previous and first strings pick the page, and every
     * argument here may be null.
     */
    fun getGroups(
        userId: Long?,
        postType: String?,
        isPostPublishAllowed: Boolean?,
        next: String?,
        previous: String?,
        first: String?
    ): Single<PagedGroupResponce>

    fun createGroup(group: ModifyGroupRequest): Single<Group>
    fun getGroup(groupId: Long): Single<Group>
    fun joinGroup(groupId: Long): Single<Group>
    fun leaveGroup(groupId: Long): Single<Group>
    fun joinWithRequest(groupId: Long): Completable
    /**
     * Pages through join requests with the same three strings as getGroups.
     */
    fun getGroupModerateJoinRequests(
        groupId: Long,
        next: String?,
        previous: String?,
        first: String?
    ): Single<GroupJoinsResponse>

    /** The group's posts that wait for its moderation. */
    fun getGroupModeratePosts(groupId: Long): Single<PostsData>

    fun acceptGroupJoinRequest(groupId: Long, userId: Long): Completable
    fun declineGroupJoinRequest(groupId: Long, userId: Long): Completable
    fun removeParticipant(groupId: Long, userId: Long): Completable
    /**
     * Calls that return Single<Group> give back the group after the change, while those returning
     * Completable report only success or an error.
     */
    fun addParticipants(groupId: Long, users: List<Long>): Single<Group>
    fun editGroup(id: Long, group: ModifyGroupRequest): Single<Group>
    fun removeFromAdmins(groupId: Long, userId: Long): Single<Group>
    fun addToAdmins(groupId: Long, userId: Long): Single<Group>
    fun saveLoadedDocsInFullscreen(docs: List<AttachedFileData>)
    fun getLoadedDocsInFullscreen(): Single<List<AttachedFileData>>

}
