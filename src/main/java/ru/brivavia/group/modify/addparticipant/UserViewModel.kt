/*
 * Holds one user's display fields plus mutable follow, selection and admin flags, and round-trips
 * itself as JSON through Gson via toString and fromString.
 */
package ru.brivavia.group.modify.addparticipant

import com.google.gson.Gson

import ru.brivavia.data.network.ImageLoader

/**
Модель пользователя
 */
data class UserViewModel(
    val id: Long,
    val name: String,
    val firstName: String,
    val position: String?,
    val avatarUrl: String?,
    val photolayerUrl: String?,
    var isFollowedByCurrentUser: Boolean = false,
    var isSelected: Boolean = false,
    var isGroupAdmin: Boolean = false,
    var avatarColor: Int = 0
) {
    /**
     * Replaces any avatarColor passed to the constructor, including through copy(), with a color
     * taken from ImageLoader.
     */
    init {
        avatarColor = ImageLoader.randomColor
    }

    override fun toString(): String {
        return Gson().toJson(this)
    }

    companion object {
        fun fromString(text: String): UserViewModel {
            return Gson().fromJson(text, UserViewModel::class.java)
        }
    }
}
