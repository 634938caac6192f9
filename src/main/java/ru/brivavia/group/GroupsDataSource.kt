/*
 * Contract for group data: single groups and paged lists, join and leave, search, creation, adding
 * participants and invitation progress, plus storage of docs loaded in a fullscreen view. Reads
 * and creation emit one value through Single, while state changes only signal completion.
 */
package ru.brivavia.group

import io.reactivex.Completable
import io.reactivex.Single

import ru.brivavia.files.Doc
import ru.brivavia.network.response.group.InvitationProgress

interface GroupsDataSource {

  fun getGroup(groupId: Long): Single<Group>

  fun joinGroup(groupId: Long): Completable

  fun leaveGroup(groupId: Long): Completable

  fun getAllGroups(page: Int): Single<List<Group>>

  fun getGroupsForUser(userId: Long, page: Int): Single<List<Group>>

  fun autoComplete(searchText: String): Single<List<Group>>

  fun create(title: String, description: String, groupType: String): Single<Group>

  fun addParticipants(groupId: Long, users: List<Long>): Single<AddedParticipants>

  fun getLoadedDocsInFullscreen(): Single<List<Doc>>

  fun saveLoadedDocsInFullscreen(docs: List<Doc>): Completable

  fun getInvitationProgress(alias: String): Single<InvitationProgress>
}
