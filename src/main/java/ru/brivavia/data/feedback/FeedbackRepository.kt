/*
 * Packs the form fields into one FeedbackRequest and posts it through the unauthenticated API as a
 * cold Completable on the io scheduler.
 */
package ru.brivavia.data.feedback

import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import ru.brivavia.data.network.rest.NotAuthenticateApi
import ru.brivavia.domain.feedback.FeedbackDataSource
import ru.brivavia.domain.network.FeedbackRequest

/**
 * Sends feedback without a token, so it works from the login screens too.
 */
class FeedbackRepository @Inject constructor(
    private val nonAuthApi: NotAuthenticateApi
) : FeedbackDataSource {

    /**
     * The nullable contact fields go into the request as they are; nothing here requires any of
     * them to be set.
     */
    override fun sendFeedback(
        appName: String,
        companyTitle: String?,
        email: String?,
        phoneNumber: String?,
        login: String?,
        text: String
    ): Completable =
        nonAuthApi.sendFeedback(FeedbackRequest(appName, companyTitle, email, phoneNumber, login, text))
            .subscribeOn(Schedulers.io())
}
