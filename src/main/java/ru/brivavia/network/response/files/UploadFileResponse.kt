package ru.brivavia.network.response.files

import com.google.gson.annotations.SerializedName
import ru.brivavia.network.response.BaseResponse

/**
 * The answer to one file upload.
 */
class UploadFileResponse(
    @SerializedName("file_info")
    val fileInfo: FileInfoResponse
) : BaseResponse()
