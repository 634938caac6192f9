package ru.brivavia.domain.network.requests

import com.google.gson.annotations.SerializedName

/**
 * A poll post with its option texts, whether users may add options, whether answers are anonymous
 * and whether several options may be chosen.
 */
data class CreatePollRequest(
    @SerializedName("text")
    val text: String,
    @SerializedName("question_options")
    val questionOptions: List<String>,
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
