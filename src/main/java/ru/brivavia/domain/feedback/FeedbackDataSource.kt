package ru.brivavia.domain.feedback

import io.reactivex.Completable

/**
 * Sends a message of a user (signed in or not) to the app's support, with the contacts to answer
 * it.
 */
interface FeedbackDataSource {

    fun sendFeedback(
        appName: String,
        companyTitle: String?,
        email: String?,
        phoneNumber: String?,
        login: String?,
        text: String
    ): Completable
}
