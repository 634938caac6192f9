/*
 * Wraps the captcha payload that the server sends under the data key.
 */
package ru.brivavia.network.response.auth

import com.google.gson.annotations.SerializedName
import ru.brivavia.network.response.BaseResponse
import ru.brivavia.domain.network.response.auth.Captcha

class CaptchaResponse(
    @SerializedName("data")
    val data: Captcha
) : BaseResponse()
