package ru.brivavia.domain.network.requests.complain

/**
 * Why a user is reported; value is what the server receives.
 */
enum class UserComplainReason(val value: String) {
    SPAM("Spam"),
    INSULT("Insult"),
    FAKE_ACCOUNT("FakeAccount"),
    OTHER("Other")
}
