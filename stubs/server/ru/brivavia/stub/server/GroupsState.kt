// Stand-in for the product's backend (not the product's code): the groups of the companies, their members, admins and join requests.
package ru.brivavia.stub.server

import com.google.gson.annotations.SerializedName

/**
 * A group as the server keeps it. [type] is "Open" (anyone sees and joins it), "Hidden" (members
 * see its content; others ask to join and an admin lets them in) or "HiddenPrivate" (seen by its
 * members only).
 */
class GroupRecord(
    @SerializedName("id") val id: Long,
    @SerializedName("company_id") val companyId: Long,
    @SerializedName("title") var title: String,
    @SerializedName("description") var description: String?,
    @SerializedName("type") var type: String,
    @SerializedName("is_official") var isOfficial: Boolean,
    @SerializedName("created_by") val createdBy: Long,
    @SerializedName("created_at") val createdAt: String,
    @SerializedName("members") val members: MutableList<Long>,
    @SerializedName("admins") val admins: MutableList<Long>,
    /** Users who asked to join, oldest first. */
    @SerializedName("join_requests") val joinRequests: MutableList<Long>,
    @SerializedName("avatar_id") var avatarId: Long? = null,
    @SerializedName("require_approve") var requireApprove: Boolean = false
) {
    fun isAdmin(userId: Long) = userId in admins
    fun isMember(userId: Long) = userId in members
}

/** The groups of [viewer]'s company that the viewer may see, in the order made. */
fun ServerState.groupsSeenBy(viewer: UserRecord): List<GroupRecord> = synchronized(this) {
    groups.values.filter { it.companyId == viewer.companyId && (it.type != "HiddenPrivate" || it.isMember(viewer.id)) }
}

/** The group [id] when [viewer] may see it. */
fun ServerState.groupSeenBy(id: Long, viewer: UserRecord): GroupRecord? = groupsSeenBy(viewer).firstOrNull { it.id == id }

fun ServerState.addGroup(
    creator: UserRecord, title: String, description: String?, type: String, avatarId: Long?, requireApprove: Boolean,
    participants: List<Long>, createdAt: String
): GroupRecord = synchronized(this) {
    val members = (listOf(creator.id) + participants.filter { users[it]?.companyId == creator.companyId }).distinct()
    val group = GroupRecord(nextId(), creator.companyId, title, description, type, false, creator.id, createdAt,
        members.toMutableList(), mutableListOf(creator.id), mutableListOf(), avatarId, requireApprove)
    groups[group.id] = group
    group
}

/** Makes [userId] a member (and takes back the user's join request). */
fun ServerState.addMember(group: GroupRecord, userId: Long) = synchronized(this) {
    group.joinRequests.remove(userId)
    if (!group.isMember(userId)) group.members.add(userId)
}

fun ServerState.removeMember(group: GroupRecord, userId: Long) = synchronized(this) {
    group.members.remove(userId)
    group.admins.remove(userId)
}
