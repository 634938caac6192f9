/*
 * Holds the single user that the older endpoints send under the user key.
 */
package ru.brivavia.network.response

import com.google.gson.annotations.SerializedName

/**
 * One user as the older endpoints send it.
 */
class UserResponse(
    @SerializedName("user")
    val user: User
) : BaseResponse() {
    /**
     * The fields are nullable, so any of them except id may be missing.
     */
    data class User(
        @SerializedName("id")
        val id: Long,
        @SerializedName("full_name")
        val fullName: String?,
        @SerializedName("main_alias")
        val mainAlias: String?,
        @SerializedName("position")
        val position: String?,
        @SerializedName("avatar_url")
        val avatarUrl: String?
    )
}
