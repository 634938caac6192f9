/*
 * Wraps the server's verdict on a captcha answer, sent under the data key.
 */
package ru.brivavia.network.response.auth

import com.google.gson.annotations.SerializedName
import ru.brivavia.network.response.BaseResponse

/**
 * Whether the captcha answer was right.
 */
class ResolveCaptchaResponse(
    @SerializedName("data")
    val data: Data
) : BaseResponse() {
    data class Data(
        @SerializedName("is_confirmed")
        val isConfirmed: Boolean
    )
}
