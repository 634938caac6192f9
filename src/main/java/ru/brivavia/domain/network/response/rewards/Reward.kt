package ru.brivavia.domain.network.response.rewards

import com.google.gson.annotations.SerializedName

/**
 * A badge (reward) that users give each other: its title, description, icons, the skills it
 * honours and how many more the current user may still give.
 */
data class Reward(
    @SerializedName("id")
    val id: Long,
    @SerializedName("title")
    val title: String,
    @SerializedName("description")
    val description: String?,
    @SerializedName("icon_id")
    val iconId: Long?,
    @SerializedName("small_icon")
    val smallIcon: String?,
    @SerializedName("large_icon")
    val largeIcon: String?,
    @SerializedName("skills")
    val skills: String?,
    @SerializedName("available_amount")
    val availableAmount: Int?
)
