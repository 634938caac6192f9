/*
 * Describes the JSON shape of a group sent by the server, which Gson maps onto Kotlin properties
 * through each SerializedName key, for example created_at into createdDate. Nullable properties
 * accept a missing or null key, and each element of the admins array is read into the nested Admin
 * type.
 */
package ru.brivavia.domain.network.response.group

import com.google.gson.annotations.SerializedName
import ru.brivavia.domain.network.response.BaseResponse
import ru.brivavia.domain.network.response.publications.Avatar
import ru.brivavia.domain.users.Profile
import ru.brivavia.domain.users.SubDivision

/**
 * Gson reads each number into the declared type: postsCount is a Long while the other counts are
 * Int. Because isExistsJoinRequest is a nullable Boolean, an absent key reads as null, while the
 * non-null flags isAdmin, isJoined and isOfficial read as false.
 */
data class GroupResponse(
	@SerializedName("id") val id: Long,
	@SerializedName("title") val title: String?,
	@SerializedName("type") val type: String,
	@SerializedName("description") val description: String?,
	@SerializedName("admins") val admins: List<Admin>?,
	@SerializedName("avatar") val avatar: Avatar?,
	@SerializedName("created_by_user_id") val createdByUserId: Long?,
	@SerializedName("created_at") val createdDate: String?,
	@SerializedName("is_admin") val isAdmin: Boolean,
	@SerializedName("is_exists_join_request") val isExistsJoinRequest: Boolean?,
	@SerializedName("is_joined") val isJoined: Boolean,
	@SerializedName("is_official") val isOfficial: Boolean,
	@SerializedName("join_requests_count") val joinRequestsCount: Int?,//подача заявки человеком на вступление в закрытую группу
	@SerializedName("main_alias") val mainAlias: String?,
	@SerializedName("posts_count") val postsCount: Long?,
	@SerializedName("unread_posts_count") val unreadPostsCount: Int?,
	@SerializedName("users_count") val usersCount: Int?,
) : BaseResponse() {

	/**
	 * Holds the full user record of one group administrator, with profile and subDivisions typed
	 * as the domain classes Profile and SubDivision, so Gson fills those domain objects straight
	 * from the nested JSON.
	 */
	data class Admin(
		@SerializedName("id") val id: Long,
		@SerializedName("culture") val culture: String,
		@SerializedName("email") val email: String,
		@SerializedName("login") val login: String,
		@SerializedName("profile") val profile: Profile,
		@SerializedName("roles") val roles: List<String>,
		@SerializedName("status") val status: String,
		@SerializedName("company_id") val companyId: Int,
		@SerializedName("followers_count") val followersCount: Int,
		@SerializedName("following_count") val followingCount: Int,
		@SerializedName("identity_id") val identityId: String,
		@SerializedName("is_active") val isActive: Boolean,
		@SerializedName("is_follower") val isFollower: Boolean,
		@SerializedName("is_following") val isFollowing: Boolean,
		@SerializedName("main_alias") val mainAlias: String,
		@SerializedName("not_editable_fields") val notEditableFields: List<String>,
		@SerializedName("phone_number") val phoneNumber: String,
		@SerializedName("phone_visible") val phoneVisible: Boolean,
		@SerializedName("posts_count") val postsCount: Int,
		@SerializedName("sub_divisions") val subDivisions: List<SubDivision>,
	)
}
