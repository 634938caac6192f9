package ru.brivavia.domain.publications

/**
 * Options of a single publication request.
 */
object Publication {

    /**
     * Which page of a post's comments comes with the post; mode is the value sent to the server.
     */
    enum class CommentsMode(val mode: String) {
        LAST_PAGE("LastPage")
    }
}
