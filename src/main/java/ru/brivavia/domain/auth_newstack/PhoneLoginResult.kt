package ru.brivavia.domain.auth_newstack

import com.google.gson.annotations.SerializedName

/** The answer to [PhoneLoginRequest]: the SMS confirmation, or the reason there is none. */
data class PhoneLoginResult(
    @SerializedName("confirmation") val confirmation: Confirmation?,
    @SerializedName("result_error") val resultError: String?
) {
    data class Confirmation(
        /** Sent back with the code to sign in. */
        @SerializedName("id") val id: Int?,
        @SerializedName("retries_left") val retriesLeft: Int?
    )
}
