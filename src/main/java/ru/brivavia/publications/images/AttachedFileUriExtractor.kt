package ru.brivavia.publications.images

import ru.brivavia.domain.files.AttachedFileData

/** The pictures of a post's attached image or video: the image's sizes, or the video's preview frame. */
class AttachedFileUriExtractor : ImageUriExtractor<AttachedFileData> {

    override fun extractUri(item: AttachedFileData, size: Size): String? =
        (if (size == Size.LARGE) item.image?.largeSize else item.image?.smallSize) ?: item.video?.videoPreview

    override fun getContentType(item: AttachedFileData): ContentType =
        if (item.isVideo()) ContentType.VIDEO else ContentType.IMAGE
}
