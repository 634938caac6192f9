/*
 * Declares how deep-link URLs are recognised and read: each is-method tests for one kind of
 * content, and each get-method extracts its numeric id or string key.
 */
package ru.brivavia.deeplinks

import java.io.UnsupportedEncodingException

interface DeeplinkDataSource {
    fun isPostUrl(url: String): Boolean
    fun isPrivateMessageUrl(url: String): Boolean
    fun isFilesUrl(url: String): Boolean
    fun isFormUrl(url: String): Boolean
    fun isGroupUrl(url: String): Boolean
    fun isNoteUrl(url: String): Boolean
    fun isDudeUrl(url: String): Boolean

    fun getPost(url: String): Long
    fun getPrivateMessage(url: String): Long
    fun getForm(url: String): Long
    fun getNote(url: String): Long
    fun getFile(url: String): String
    /**
     * Only the dude and group extractors declare that decoding the key may fail with
     * UnsupportedEncodingException.
     */
    @Throws(UnsupportedEncodingException::class)
    fun getDude(url: String): String
    @Throws(UnsupportedEncodingException::class)
    fun getGroup(url: String): String

}
