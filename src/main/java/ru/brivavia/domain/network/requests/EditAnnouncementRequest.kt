package ru.brivavia.domain.network.requests

import com.google.gson.annotations.SerializedName

/**
 * New title, text, banner images and files of an existing announcement.
 */
data class EditAnnouncementRequest(
    @SerializedName("title")
    val title: String,
    @SerializedName("text")
    val text: String,
    @SerializedName("cropped_image_file_id")
    val croppedImageFileId: Long?,
    @SerializedName("image_original_file_id")
    val imageOriginalFileId: Long?,
    @SerializedName("file_ids")
    val fileIds: List<Long>?
)
