package ru.brivavia.domain.messenger

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A user as the chat server names it in a message (its author, editor, mentioned users, the users
 * of a system message).
 */
data class MessageAuthor(
    @SerializedName("id") val id: Long = 0,
    @SerializedName("shortProfile", alternate = ["short_profile"]) val shortProfile: ShortProfile? = null
) : Serializable {

    data class ShortProfile(
        @SerializedName("first_name") val firstName: String? = null,
        @SerializedName("last_name") val lastName: String? = null,
        @SerializedName("image") val image: ChatImage? = null
    ) : Serializable {

        /**
         * First and last name, either of which may be missing.
         */
        val fullName: String
            get() = listOfNotNull(firstName, lastName).filter { it.isNotBlank() }.joinToString(" ")

        val largeImage: String?
            get() = image?.largeSize ?: image?.mediumSize ?: image?.smallSize
    }
}
