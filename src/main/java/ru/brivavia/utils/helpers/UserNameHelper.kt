package ru.brivavia.utils.helpers

/**
 * Helpers for users' names.
 */
object UserNameHelper {

    /**
     * The first letters of the first two words of [fullName], upper-case: "Anna Petrova" gives
     * "AP", "anna" gives "A", null or blank gives "".
     */
    @JvmStatic
    fun getInitials(fullName: String?): String =
        fullName.orEmpty().trim().split(Regex("\\s+"))
            .filter { it.isNotEmpty() }
            .take(2)
            .joinToString("") { it.substring(0, 1) }
            .uppercase()
}
