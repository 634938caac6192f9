package ru.brivavia.domain.deeplinks

/**
 * Reads the links of the company portal that the app opens itself (posts, chats, files, forms,
 * notes, people, groups): the checks and the id extraction of the old
 * [ru.brivavia.deeplinks.DeeplinkDataSource], and the chat that a push's entity link names.
 */
interface DeeplinkDataSource : ru.brivavia.deeplinks.DeeplinkDataSource {

    /** The id of the chat that [url] links to; 0 (no id) when it names none. */
    fun getChatId(url: String): Long
}
