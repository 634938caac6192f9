package ru.brivavia.users

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeParseException
import ru.brivavia.domain.Image

/**
 * A user of the company network as the OLD API sends it.
 */
data class User(
    val id: Long,
    @SerializedName("full_name") val fullName: String,
    @SerializedName("main_alias") val mainAlias: String,
    val avatar: Image,
    val info: Info,
    val contacts: Contacts,
    @SerializedName("birthday") val birthDate: String? = null,
    val badges: List<Badge> = emptyList(),
    @SerializedName("is_followed_by_current_user") val isFollowedByCurrentUser: Boolean = false,
    @SerializedName("can_upload_video") val canUploadVideo: Boolean? = null
) {

    /**
     * The birthday parsed from its ISO form (yyyy-MM-dd); null when it is missing or malformed.
     */
    val birthday: LocalDate?
        get() = birthDate?.let {
            try {
                LocalDate.parse(it)
            } catch (e: DateTimeParseException) {
                null
            }
        }

    data class Info(
        val about: String = "",
        val subdivision: String? = null,
        val position: String = "",
        @SerializedName("room_location") val roomLocation: String? = null,
        val hobby: String? = null,
        val education: String? = null,
        @SerializedName("work_experience") val workExperience: String? = null,
        val region: String? = null
    )

    /**
     * Field names follow the server's keys.
     */
    data class Contacts(
        val phone_mobile: String? = null,
        val phone_work: String? = null,
        val email: String? = null,
        val skype: String? = null,
        val google_talk: String? = null,
        val twitter: String? = null,
        val icq: String? = null
    )

    /**
     * An award the user holds: count is how many times it was given.
     */
    data class Badge(
        val id: Long,
        @SerializedName("image_url") val imageUrl: String?,
        val count: Int
    )

    /**
     * The JSON form that fromJson reads back; the companion login hands a user over this way.
     */
    override fun toString(): String = Gson().toJson(this)

    companion object {
        fun fromJson(json: String): User = Gson().fromJson(json, User::class.java)
    }
}
