package ru.brivavia.domain.users

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import ru.brivavia.data.network.ImageLoader
import ru.brivavia.domain.messenger.ChatUser

/**
 * A user of the company network as the screens show it. The signed-in user is kept locally in
 * this form (LocalConfigDataSource.saveUser) and handed between apps as its JSON ([toString],
 * [fromJson]).
 */
data class User(
    @SerializedName("id") val id: Long,
    @SerializedName("identity_id") val identityId: String? = null,
    @SerializedName("full_name") val fullName: String,
    @SerializedName("email") val email: String? = null,
    @SerializedName("main_alias") val mainAlias: String? = null,
    @SerializedName("profile") val profile: Profile,
    @SerializedName("sub_divisions") val subdivisions: List<SubDivision>? = null,
    @SerializedName("roles") val roles: List<String>? = null,
    @SerializedName("position") val userPosition: String? = null,
    @SerializedName("image") val image: Image? = profile.image,
    @SerializedName("photolayer_url") val photolayerUrl: String? = null,
    @SerializedName("followers_count") val followersCount: Int? = null,
    @SerializedName("following_count") val followingCount: Int? = null,
    @SerializedName("is_followed_by_current_user") val isFollowedByCurrentUser: Boolean? = null,
    @SerializedName("is_active") val isActive: Boolean = true,
    @SerializedName("phone_number") val phoneNumber: String? = null,
    @SerializedName("phone_visible") val phoneVisible: Boolean? = null,
    /** Names of the profile fields that the company does not let the user change. */
    @SerializedName("not_editable_fields") val notEditableFields: List<String>? = null,
    @SerializedName("can_upload_video") val canUploadVideo: Boolean? = null,
    /** Canonical name of the feed that the main list opens with. */
    @SerializedName("default_feed_type") val defaultFeedType: String? = null,
    @SerializedName("presence_status") val presenceStatus: PresenceStatus? = null
) {

    /** Background of the initials shown while there is no picture; not part of equality. */
    @Transient
    var avatarColor: Int = ImageLoader.randomColor

    fun disallowToEditPhone(): Boolean = notEditableFields?.contains(FIELD_PHONE_MOBILE) == true

    fun disallowToEditPhoneWork(): Boolean = notEditableFields?.contains(FIELD_PHONE_WORK) == true

    fun hasRole(role: String): Boolean = roles?.contains(role) == true

    /**
     * The user as a member to be of a chat: the medium-size picture, the first department, no
     * role yet; the avatar colour is kept.
     */
    fun toChatUser(): ChatUser = ChatUser(
        id = id,
        fullName = fullName,
        avatarUrl = (image ?: profile.image)?.mediumSize,
        position = userPosition,
        subdivisionTitle = subdivisions?.firstOrNull()?.title
    ).also { it.avatarColor = avatarColor }

    override fun toString(): String = Gson().toJson(this)

    /** The status a user sets in the profile: an emoji and a short text. */
    data class PresenceStatus(
        @SerializedName("icon") val icon: String?,
        @SerializedName("text") val text: String?
    )

    companion object {
        const val FIELD_PHONE_MOBILE = "phone_mobile"
        const val FIELD_PHONE_WORK = "phone_work"

        fun fromJson(json: String): User = Gson().fromJson(json, User::class.java)
            .also { it.avatarColor = ImageLoader.randomColor }
    }
}
