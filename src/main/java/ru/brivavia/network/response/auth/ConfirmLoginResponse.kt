package ru.brivavia.network.response.auth

import com.google.gson.annotations.SerializedName
import ru.brivavia.network.response.BaseResponse

/**
 * The next step of the phone login or sign-up flow (nextStep, e.g. "accept_policy",
 * "captcha_сonfirmation", "get_token") and the URL that step goes to; getNewAppToken asks the app
 * to fetch a new limited token from getNewAppTokenUrl first.
 */
class ConfirmLoginResponse(
    @SerializedName("next_step")
    val nextStep: String?,
    @SerializedName("url")
    val url: String,
    @SerializedName("confirm_id")
    val confirmId: String?,
    @SerializedName("get_new_app_token")
    val getNewAppToken: Boolean,
    @SerializedName("get_new_app_token_url")
    val getNewAppTokenUrl: String?
) : BaseResponse()
