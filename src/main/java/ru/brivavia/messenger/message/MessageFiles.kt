package ru.brivavia.messenger.message

/**
 * Local files to upload: each by its path ([MessageFile.url]).
 */
data class MessageFiles(val data: List<MessageFile>)

/**
 * One local file; [isVideoFromFile] marks a video picked as a file, which a chat uploads by its
 * video endpoint.
 */
data class MessageFile(val url: String, val isVideoFromFile: Boolean = false)
