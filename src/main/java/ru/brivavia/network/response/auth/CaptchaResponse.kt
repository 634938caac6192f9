package ru.brivavia.network.response.auth

import com.google.gson.annotations.SerializedName
import ru.brivavia.network.response.BaseResponse

class CaptchaResponse(
    @SerializedName("data")
    val data: Captcha
) : BaseResponse()
