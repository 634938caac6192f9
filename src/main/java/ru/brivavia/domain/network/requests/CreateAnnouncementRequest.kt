package ru.brivavia.domain.network.requests

import com.google.gson.annotations.SerializedName

/**
 * An announcement (story) post: title, text, the cropped banner and its original image, files,
 * an optional shared post, how long it is shown (durationRaw) and extra tags.
 */
data class CreateAnnouncementRequest(
    @SerializedName("to_group_id")
    val groupId: Long?,
    @SerializedName("title")
    val title: String,
    @SerializedName("text")
    val text: String,
    @SerializedName("cropped_image_file_id")
    val croppedImageFileId: Long?,
    @SerializedName("image_original_file_id")
    val imageOriginalFileId: Long?,
    @SerializedName("file_ids")
    val fileIds: List<Long>?,
    @SerializedName("shared_post_id")
    val sharedPostId: Long?,
    @SerializedName("duration")
    val durationRaw: String?,
    @SerializedName("additional_tags")
    val additionalTags: List<String>?
)
