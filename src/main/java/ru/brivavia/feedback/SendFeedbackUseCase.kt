package ru.brivavia.feedback

import io.reactivex.Completable
import javax.inject.Inject
import ru.brivavia.base.CompletableUseCase
import ru.brivavia.domain.feedback.FeedbackDataSource

/**
 * Sends the feedback form: the app, the company (where the form asks for it), the contacts and
 * the text.
 */
class SendFeedbackUseCase @Inject constructor(
    private val feedbackDataSource: FeedbackDataSource
) : CompletableUseCase<SendFeedbackUseCase.Params>() {

    class Params(
        val appName: String,
        val companyTitle: String?,
        val email: String?,
        val phoneNumber: String?,
        val login: String?,
        val text: String
    )

    override fun execute(params: Params): Completable =
        feedbackDataSource.sendFeedback(
            params.appName,
            params.companyTitle,
            params.email,
            params.phoneNumber,
            params.login,
            params.text
        )
}
