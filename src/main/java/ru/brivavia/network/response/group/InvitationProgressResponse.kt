/*
 * Wraps the InvitationProgress for the current user and a group, sent under the data key.
 */
package ru.brivavia.network.response.group

import com.google.gson.annotations.SerializedName
import ru.brivavia.network.response.BaseResponse

class InvitationProgressResponse(
    @SerializedName("data")
    val data: InvitationProgress
) : BaseResponse()
