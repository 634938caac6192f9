package ru.brivavia.domain.deeplinks

import android.net.Uri
import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import javax.inject.Inject

/**
 * Portal links have the form `<base url><section>/<id or alias>`: `posts/12`, `chats/7`,
 * `forms/3`, `notes/5`, `dude/<user alias>` (or `People/<user alias>`), `groups/<group alias>`, and `files?fileId=<id>` for a
 * file. The section is looked up among the path segments, so any base path (e.g. `/net_home/`)
 * fits. The get* calls expect a link that the matching is* check accepted; the numeric ones throw
 * otherwise, except the chat ones: getPrivateMessage answers -1, getChatId 0 (no id).
 */
class DeeplinkRepository @Inject constructor() : DeeplinkDataSource {

    override fun isPostUrl(url: String): Boolean = numericAfter(url, POSTS) != null

    override fun isPrivateMessageUrl(url: String): Boolean = numericAfter(url, CHATS) != null

    override fun isFilesUrl(url: String): Boolean =
        segmentAfter(url, FILES) != null || (hasSection(url, FILES) && fileIdOf(url) != null)

    override fun isFormUrl(url: String): Boolean = numericAfter(url, FORMS) != null

    override fun isGroupUrl(url: String): Boolean = segmentAfter(url, GROUPS) != null

    override fun isNoteUrl(url: String): Boolean = numericAfter(url, NOTES) != null

    override fun isDudeUrl(url: String): Boolean = dudeOf(url) != null

    override fun getPost(url: String): Long = requireNotNull(segmentAfter(url, POSTS)).toLong()

    override fun getPrivateMessage(url: String): Long = numericAfter(url, CHATS) ?: NO_ID

    override fun getForm(url: String): Long = requireNotNull(segmentAfter(url, FORMS)).toLong()

    override fun getNote(url: String): Long = requireNotNull(segmentAfter(url, NOTES)).toLong()

    override fun getFile(url: String): String =
        requireNotNull(fileIdOf(url) ?: segmentAfter(url, FILES)?.let(::decode))

    @Throws(UnsupportedEncodingException::class)
    override fun getDude(url: String): String = decode(requireNotNull(dudeOf(url)))

    @Throws(UnsupportedEncodingException::class)
    override fun getGroup(url: String): String = decode(requireNotNull(segmentAfter(url, GROUPS)))

    override fun getChatId(url: String): Long = numericAfter(url, CHATS) ?: 0L

    /** The path segments of [url], still URL-encoded. */
    private fun segments(url: String): List<String> =
        Uri.parse(url).encodedPath.orEmpty().split('/').filter { it.isNotEmpty() }

    private fun hasSection(url: String, section: String): Boolean = segments(url).contains(section)

    /** The segment that follows [section] in the path of [url], or null. */
    private fun segmentAfter(url: String, section: String): String? {
        val segments = segments(url)
        val index = segments.indexOf(section)
        return if (index >= 0) segments.getOrNull(index + 1) else null
    }

    /** A person's alias: `dude/<alias>`, or `People/<alias>` as the profile's QR code names it. */
    private fun dudeOf(url: String): String? = segmentAfter(url, DUDE) ?: segmentAfter(url, PEOPLE)

    private fun numericAfter(url: String, section: String): Long? = segmentAfter(url, section)?.toLongOrNull()

    private fun fileIdOf(url: String): String? =
        Uri.parse(url).getQueryParameter(FILE_ID)?.takeIf { it.isNotEmpty() }

    @Throws(UnsupportedEncodingException::class)
    private fun decode(segment: String): String = URLDecoder.decode(segment, CHARSET)

    private companion object {
        const val POSTS = "posts"
        const val CHATS = "chats"
        const val FILES = "files"
        const val FORMS = "forms"
        const val NOTES = "notes"
        const val DUDE = "dude"
        const val PEOPLE = "People"
        const val GROUPS = "groups"
        const val FILE_ID = "fileId"
        const val CHARSET = "UTF-8"
        const val NO_ID = -1L
    }
}
