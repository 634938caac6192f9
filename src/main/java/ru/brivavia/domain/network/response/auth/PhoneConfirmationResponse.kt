package ru.brivavia.domain.network.response.auth

import com.google.gson.annotations.SerializedName
import ru.brivavia.domain.network.response.BaseResponse

/**
 * The answer to starting a phone confirmation (or a phone change): the confirmation whose SMS
 * code was sent, or the error envelope when none was started.
 */
class PhoneConfirmationResponse(
    @SerializedName("confirmation")
    val confirmation: PhoneConfirmation?
) : BaseResponse()
