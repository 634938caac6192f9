package ru.brivavia.domain.network.requests.complain

/**
 * Why a post is reported; value is what the server receives.
 */
enum class PostComplainReason(val value: String) {
    SPAM("Spam"),
    INSULT("Insult"),
    INAPPROPRIATE_CONTENT("InappropriateContent"),
    OTHER("Other")
}
