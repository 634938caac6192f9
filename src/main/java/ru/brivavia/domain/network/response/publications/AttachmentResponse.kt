package ru.brivavia.domain.network.response.publications

import com.google.gson.annotations.SerializedName

/**
 * A file attached to a publication: its kind, link and size; image and videoPreview are preview
 * image links; a video also names its provider and the token that plays it.
 */
data class AttachmentResponse(
    @SerializedName("id")
    val id: Long,
    @SerializedName("name")
    val name: String,
    @SerializedName("type")
    val type: String,
    @SerializedName("url")
    val url: String,
    @SerializedName("size")
    val size: Long,
    @SerializedName("image")
    val image: String?,
    @SerializedName("video_preview")
    val videoPreview: String?,
    @SerializedName("provider_type")
    val providerType: String?,
    @SerializedName("auth_token")
    val authToken: String?
)
