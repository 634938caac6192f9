package ru.brivavia.domain.messenger.message

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The buttons that a bot attached to its message.
 */
data class ButtonsContainer(
    @SerializedName("id") val id: Long = 0,
    @SerializedName("buttons") val buttons: List<Button> = emptyList()
) : Serializable

/**
 * A bot button; pressing it sends an ActivatedButtonRequest.
 */
data class Button(
    @SerializedName("id") val id: Long = 0,
    @SerializedName("text") val text: String? = null
) : Serializable
