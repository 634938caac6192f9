package ru.brivavia.network.response.auth

import com.google.gson.annotations.SerializedName
import ru.brivavia.network.response.BaseResponse

/**
 * A one-time code (and the user's uid) from the network's home login, traded for a token.
 */
class HomeCodeResponse(
    @SerializedName("code")
    val code: String,
    @SerializedName("uid")
    val uid: String
) : BaseResponse()
