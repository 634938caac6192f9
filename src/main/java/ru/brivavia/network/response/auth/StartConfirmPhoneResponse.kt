package ru.brivavia.network.response.auth

import com.google.gson.annotations.SerializedName
import ru.brivavia.network.response.BaseResponse

/**
 * The id of a started phone confirmation (an SMS code was sent).
 */
class StartConfirmPhoneResponse(
    @SerializedName("confirmation_id")
    val confirmationId: String
) : BaseResponse()
