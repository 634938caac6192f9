package ru.brivavia.domain.messenger.message

import com.google.gson.annotations.SerializedName

/**
 * The delivery state of a message: not yet on the server, on the server, read by the recipients.
 */
enum class ReadStatusEnum {
    @SerializedName("sending")
    SENDING,

    @SerializedName("sent")
    SENT,

    @SerializedName("read")
    READ
}
