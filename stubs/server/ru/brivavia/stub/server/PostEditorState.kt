// Stand-in for the product's backend (not the product's code): the post editor's records (uploads, the parts of ideas and awards).
package ru.brivavia.stub.server

/** A file uploaded through FilesApi.uploadFile: its name, size and kind ("Image", "Video", "Document"). */
class EditorUpload(val id: Long, val name: String, val size: Long, val type: String)

class IdeaRecord(val title: String, val problem: String, val solution: String, val results: String)

/** An award: the badge given and the users who got it. */
class AwardRecord(val badgeId: Long, val userIds: List<Long>)

/** The editor's state; every read and change takes the [ServerState]'s lock. */
class PostEditorState(private val state: ServerState) {
    val uploads: MutableMap<Long, EditorUpload> = LinkedHashMap()
    val ideas: MutableMap<Long, IdeaRecord> = HashMap()
    val badges: MutableMap<Long, AwardRecord> = HashMap()

    /** Keeps the file of a multipart body (its part's filename and content). */
    fun upload(multipart: String): EditorUpload = synchronized(state) {
        val name = Regex("filename=\"([^\"]*)\"").find(multipart)?.groupValues?.get(1)?.substringAfterLast('/') ?: "file"
        val content = multipart.substringAfter("\r\n\r\n", "").substringBeforeLast("\r\n--")
        val ext = name.substringAfterLast('.', "").lowercase()
        val type = when (ext) {
            "jpg", "jpeg", "png", "gif", "webp", "bmp", "heic" -> "Image"
            "mp4", "mov", "avi", "mkv", "3gp", "webm" -> "Video"
            else -> "Document"
        }
        EditorUpload(state.nextId(), name, content.length.toLong(), type).also {
            uploads[it.id] = it
            // The one file store that the other calls (an avatar, a comment's file) read.
            state.uploads[it.id] = UploadRecord(it.id, name, it.size, java.time.OffsetDateTime.now().withNano(0).toString())
        }
    }
}
