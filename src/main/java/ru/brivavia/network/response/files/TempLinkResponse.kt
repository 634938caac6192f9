package ru.brivavia.network.response.files

import com.google.gson.annotations.SerializedName
import ru.brivavia.network.response.BaseResponse

/**
 * A temporary link to a file.
 */
class TempLinkResponse(
    @SerializedName("url")
    val url: String
) : BaseResponse()
