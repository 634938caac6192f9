package ru.brivavia.domain.users

import com.google.gson.annotations.SerializedName

/**
 * A file attached to a post, comment, message or profile, as the server sends it. Only one of
 * [image], [video] and [file] is usually set, by the kind of the upload.
 */
data class AttachedFile(
    @SerializedName("id") val id: Long,
    @SerializedName("file_name") val fileName: String,
    @SerializedName("extension") val extension: String,
    @SerializedName("size") val size: Long,
    @SerializedName("type") val type: String,
    @SerializedName("created_date") val createdDate: String,
    @SerializedName("image") val image: Image?,
    @SerializedName("video") val video: Video?,
    @SerializedName("file") val file: File?,
    /** False while the server still converts the upload (videos). */
    @SerializedName("is_ready") val isReady: Boolean
) {

    data class Video(
        @SerializedName("url") val url: String?,
        @SerializedName("video_preview") val videoPreview: String?,
        /** Who serves the stream; handed to the media player. */
        @SerializedName("provider_type") val providerType: String?
    )

    /**
     * A plain file. [chosenFile] is the local file picked for upload; it is never sent.
     */
    data class File(
        @SerializedName("id") val id: Long?,
        @SerializedName("url") val url: String?,
        @Transient val chosenFile: java.io.File?
    )
}
