package ru.brivavia.domain.network.requests

import com.google.gson.annotations.SerializedName

/**
 * New content of an existing poll; the options keep their ids so that votes stay with them.
 */
data class EditPollRequest(
    @SerializedName("text")
    val text: String,
    @SerializedName("question_options")
    val questionOptions: List<PollRequestOption>,
    @SerializedName("to_group_id")
    val groupId: Long?,
    @SerializedName("allow_user_add_option")
    val allowAddOptions: Boolean?,
    @SerializedName("file_ids")
    val fileIds: List<Long>?,
    @SerializedName("is_anonymous_answer")
    val isAnonymousAnswer: Boolean,
    @SerializedName("use_multiple_choice")
    val useMultipleChoice: Boolean
)
