package ru.brivavia.chat.chats.single.future

import ru.brivavia.messenger.message.MessageFile
import ru.brivavia.messenger.message.MessageFiles

private val VIDEO_EXTENSIONS = setOf("mp4", "mov", "avi", "mkv", "3gp", "webm", "m4v")

/**
 * These local paths as files to upload; a path with a video extension is marked as a video.
 */
fun List<String>.toMessageFiles(): MessageFiles = MessageFiles(map {
    MessageFile(it, it.substringAfterLast('.', "").lowercase() in VIDEO_EXTENSIONS)
})
