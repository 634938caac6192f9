package ru.brivavia.aliases

/**
 * A file that an alias names: its download link and its title (used as the file name).
 */
data class FileAlias(val id: Long, val title: String, val link: String)
