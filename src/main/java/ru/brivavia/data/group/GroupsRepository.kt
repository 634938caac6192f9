/*
 * Nearly every method calls one GroupsApi endpoint and maps a GroupResponse with toModel.
 * getGroupModeratePosts instead delegates to PublicationsDataSource and sets no scheduler of its
 * own. The two fullscreen-docs methods touch no network: one replaces a field, the other reads it.
 */
package ru.brivavia.data.group

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import javax.inject.Singleton
import ru.brivavia.data.network.rest.GroupsApi
import ru.brivavia.domain.files.AttachedFileData
import ru.brivavia.domain.group.Group
import ru.brivavia.domain.group.GroupsDataSource
import ru.brivavia.domain.network.requests.ModifyGroupRequest
import ru.brivavia.domain.network.response.Paging
import ru.brivavia.domain.network.response.group.GroupJoinsResponse
import ru.brivavia.domain.publications.PostsData
import ru.brivavia.domain.publications.PublicationsDataSource
import timber.log.Timber

/**
 * Groups through the server's groups API. Every call is cold and runs on the io scheduler; the
 * groups come back mapped to the domain model. One instance for the app, so that the documents a
 * docs list hands to the full-screen viewer ([saveLoadedDocsInFullscreen]) are there when the
 * viewer asks for them.
 */
@Singleton
class GroupsRepository @Inject constructor(
    private val groupsApi: GroupsApi,
    private val publicationsDataSource: PublicationsDataSource
) : GroupsDataSource {

    /** The documents of the list last opened in full screen; kept in memory only. */
    private var loadedDocsInFullscreen: List<AttachedFileData> = emptyList()

    /**
     * The arguments go to the API in the same order. A response without paging gets a Paging built
     * from four nulls, so callers never receive a null paging.
     */
    override fun getGroups(
        userId: Long?,
        postType: String?,
        isPostPublishAllowed: Boolean?,
        next: String?,
        previous: String?,
        first: String?
    ): Single<PagedGroupResponce> =
        groupsApi.getGroups(userId, postType, isPostPublishAllowed, next, previous, first)
            .map { response ->
                PagedGroupResponce(
                    response.groups.map { it.toModel() },
                    response.paging ?: Paging(null, null, null, null)
                )
            }
            .subscribeOn(Schedulers.io())

    override fun createGroup(group: ModifyGroupRequest): Single<Group> =
        groupsApi.createGroup(group)
            .map { it.toModel() }
            .subscribeOn(Schedulers.io())

    override fun getGroup(groupId: Long): Single<Group> =
        groupsApi.getGroup(groupId)
            .map { it.toModel() }
            .subscribeOn(Schedulers.io())

    /**
     * Join and leave return the group that the server sends back; toModel recomputes
     * currentUserCanPublishPosts from its isAdmin and isJoined.
     */
    override fun joinGroup(groupId: Long): Single<Group> =
        groupsApi.joinGroup(groupId)
            .map { it.toModel() }
            .subscribeOn(Schedulers.io())

    override fun leaveGroup(groupId: Long): Single<Group> =
        groupsApi.leaveGroup(groupId)
            .map { it.toModel() }
            .subscribeOn(Schedulers.io())

    /**
     * Completes without a group, unlike joinGroup; the new isExistsJoinRequest has to be read
     * again with getGroup.
     */
    override fun joinWithRequest(groupId: Long): Completable =
        groupsApi.joinWithRequest(groupId)
            .subscribeOn(Schedulers.io())

    /**
     * doOnSuccess only logs the number of join requests in the page and passes the response on
     * unchanged.
     */
    override fun getGroupModerateJoinRequests(
        groupId: Long,
        next: String?,
        previous: String?,
        first: String?
    ): Single<GroupJoinsResponse> =
        groupsApi.getJoinRequests(groupId, next, previous, first)
            .doOnSuccess { Timber.d("Log: getGroupModerateJoinRequests ${it.groupJoins.size}") }
            .subscribeOn(Schedulers.io())

    /**
     * No subscribeOn here; the scheduler is whatever PublicationsDataSource sets.
     */
    override fun getGroupModeratePosts(groupId: Long): Single<PostsData> =
        publicationsDataSource.getGroupModeratePublications(groupId)

    /**
     * Accept, decline and remove return no group, so a fresh usersCount or joinRequestsCount needs
     * another getGroup.
     */
    override fun acceptGroupJoinRequest(groupId: Long, userId: Long): Completable =
        groupsApi.acceptJoinRequest(groupId, userId)
            .subscribeOn(Schedulers.io())

    override fun declineGroupJoinRequest(groupId: Long, userId: Long): Completable =
        groupsApi.declineJoinRequest(groupId, userId)
            .subscribeOn(Schedulers.io())

    override fun removeParticipant(groupId: Long, userId: Long): Completable =
        groupsApi.removeParticipant(groupId, userId)
            .subscribeOn(Schedulers.io())

    /**
     * All user ids go in one call; the updated group comes back mapped.
     */
    override fun addParticipants(groupId: Long, users: List<Long>): Single<Group> =
        groupsApi.addParticipants(groupId, users)
            .map { it.toModel() }
            .subscribeOn(Schedulers.io())

    override fun editGroup(id: Long, group: ModifyGroupRequest): Single<Group> =
        groupsApi.editGroup(id, group)
            .map { it.toModel() }
            .subscribeOn(Schedulers.io())

    /**
     * Both admin calls return the mapped group, where toModel recomputes currentUserAdmin and both
     * publish rights from isAdmin.
     */
    override fun removeFromAdmins(groupId: Long, userId: Long): Single<Group> =
        groupsApi.removeFromAdmins(groupId, userId)
            .map { it.toModel() }
            .subscribeOn(Schedulers.io())

    override fun addToAdmins(groupId: Long, userId: Long): Single<Group> =
        groupsApi.addToAdmins(groupId, userId)
            .map { it.toModel() }
            .subscribeOn(Schedulers.io())

    override fun saveLoadedDocsInFullscreen(docs: List<AttachedFileData>) {
        // toList() copies the list, so later changes to the caller's mutable list do not reach the
        // viewer; each call replaces the saved documents instead of adding to them.
        loadedDocsInFullscreen = docs.toList()
    }

    override fun getLoadedDocsInFullscreen(): Single<List<AttachedFileData>> =
        Single.fromCallable { loadedDocsInFullscreen }
}
