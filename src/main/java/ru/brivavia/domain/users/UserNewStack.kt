/*
 * Gson fills this from the server's JSON, binding each field to its key through SerializedName.
 * Almost every field is nullable, so a missing key leaves it null. Some keys differ from User's:
 * is_following stands where User has is_followed_by_current_user, and posts_count, login, culture
 * and status have no field in User.
 */
package ru.brivavia.domain.users

import com.google.gson.annotations.SerializedName

/**
 * A user as the server sends it. The screens use [User], which data.users builds from this.
 */
data class UserNewStack(
    @SerializedName("id") val id: Long,
    @SerializedName("identity_id") val identityId: String?,
    @SerializedName("login") val login: String?,
    @SerializedName("email") val email: String?,
    @SerializedName("culture") val culture: String?,
    @SerializedName("status") val status: String?,
    @SerializedName("main_alias") val mainAlias: String?,
    @SerializedName("profile") val profile: Profile,
    @SerializedName("roles") val roles: List<String>?,
    @SerializedName("sub_divisions") val subDivisions: List<SubDivision>?,
    @SerializedName("position") val position: String?,
    @SerializedName("followers_count") val followersCount: Int?,
    @SerializedName("following_count") val followingCount: Int?,
    @SerializedName("posts_count") val postsCount: Int?,
    @SerializedName("is_following") val isFollowing: Boolean?,
    @SerializedName("is_active") val isActive: Boolean?,
    @SerializedName("phone_number") val phoneNumber: String?,
    @SerializedName("phone_visible") val phoneVisible: Boolean?,
    @SerializedName("not_editable_fields") val notEditableFields: List<String>?,
    @SerializedName("photolayer_url") val photolayerUrl: String?,
    @SerializedName("can_upload_video") val canUploadVideo: Boolean?,
    @SerializedName("default_feed_type") val defaultFeedType: String?,
    @SerializedName("presence_status") val presenceStatus: User.PresenceStatus?
) {
    /**
     * This getter has no backing field, so Gson neither reads nor writes it. It is recomputed from
     * profile on each read, so a profile with only a last name gives just that name.
     */
    val fullName: String
        get() = profile.fullName
}
