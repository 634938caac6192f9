package ru.brivavia.network.response.group

import com.google.gson.annotations.SerializedName
import ru.brivavia.network.response.BaseResponse

/**
 * The ids of the users that were added to a group.
 */
class AddedParticipantsResponse(
    @SerializedName("added_users_ids")
    val addedUsersIds: List<Long>
) : BaseResponse()
