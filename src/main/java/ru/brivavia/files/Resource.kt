package ru.brivavia.files

/**
 * One entry of the reference list: a link, a web form or a wiki page ([type]). Links and forms
 * open in the web view with [url] and the OAuth values; wiki pages by [resourceId].
 */
data class Resource(
    val id: Long,
    val title: String?,
    val type: DocumentType?,
    val url: String?,
    val resourceId: Long?,
    val grantType: String?,
    val clientSecret: String?,
    val code: String?
)
