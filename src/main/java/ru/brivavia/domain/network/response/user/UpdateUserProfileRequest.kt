package ru.brivavia.domain.network.response.user

import com.google.gson.annotations.SerializedName

/**
 * The editable fields of the current user's profile; a null field is left out of the body and so
 * left unchanged.
 */
data class UpdateUserProfileRequest(
    @SerializedName("first_name")
    val firstName: String?,
    @SerializedName("last_name")
    val lastName: String?,
    @SerializedName("sub_division")
    val subdivision: String?,
    @SerializedName("position")
    val position: String?,
    @SerializedName("date_of_birth")
    val dateOfBirth: String?,
    @SerializedName("phone_work")
    val phoneWork: String?,
    @SerializedName("room_location")
    val roomLocation: String?,
    @SerializedName("about")
    val about: String?,
    @SerializedName("region")
    val region: String?,
    @SerializedName("hide_birthday")
    val hideBirthday: Boolean?
)
