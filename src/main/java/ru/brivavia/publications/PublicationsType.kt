package ru.brivavia.publications

/**
 * The main feed's kinds. id is what the app stores as the feed to open with; the canonical name is
 * what the server knows the feed by (the feed filter and the user's defaultFeedType).
 */
enum class PublicationsType(val id: Int, private val canonicalName: String) {
    RECOMMENDED(0, "Recommended"),
    MY(1, "My"),
    ALL(2, "All"),
    FOLLOWING(3, "Following");

    fun toCanonicalName(): String = canonicalName

    companion object {
        /**
         * The type with this stored id; an unknown id gives RECOMMENDED.
         */
        fun parse(id: Int): PublicationsType = values().firstOrNull { it.id == id } ?: RECOMMENDED

        /**
         * The type with this canonical name, ignoring case; an unknown or null name gives ALL.
         */
        fun getByCanonicalName(name: String?): PublicationsType =
            values().firstOrNull { it.canonicalName.equals(name, ignoreCase = true) } ?: ALL
    }
}
