package ru.brivavia.domain.users

/**
 * The kind of an item in a list of files, as the server names it in the "type" field.
 * [string] is that name; it is also shown next to the file size.
 */
enum class FileType(val string: String) {
    FILE("file"),
    FOLDER("folder"),
    WIKI("wiki"),
    URL("url"),
    OTHER("other");

    companion object {
        /** An unknown or missing type gives [OTHER]. */
        fun parse(type: String?): FileType =
            values().firstOrNull { it.string.equals(type?.trim(), ignoreCase = true) } ?: OTHER
    }
}
