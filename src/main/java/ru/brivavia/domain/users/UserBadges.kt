package ru.brivavia.domain.users

import com.google.gson.annotations.SerializedName

/** The thanks badges a user has received, one entry a badge with how often it was given. */
data class UserBadges(
    @SerializedName("received") val received: List<Received>
) {
    data class Received(
        @SerializedName("badge") val badge: Badge,
        @SerializedName("count") val count: Int
    )

    data class Badge(
        @SerializedName("id") val id: Long,
        @SerializedName("title") val title: String?,
        @SerializedName("icon") val icon: Icon?
    )

    data class Icon(
        @SerializedName("id") val id: Long?,
        @SerializedName("image") val image: Image?
    )
}
