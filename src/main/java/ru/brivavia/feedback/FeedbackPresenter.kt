/*
 * Drives the feedback screen: start shows or hides the company field according to the app's
 * package name, and sendFeedback passes the form values to the send use case and reports success
 * or error back to the view. Each send subscription is kept in the inherited subscriptions
 * collection.
 */
package ru.brivavia.feedback

import io.reactivex.Scheduler

import ru.brivavia.MainApp
import ru.brivavia.base.SubscriptionsPresenter

class FeedbackPresenter(
  private val view: View,
  private val feedback: SendFeedbackUseCase,
  private val uiScheduler: Scheduler
) : SubscriptionsPresenter() {

  override fun start() {
    val shouldCheckCompany = shouldCheckCompany()
    if (shouldCheckCompany) {
      view.showCompany()
    } else if (!shouldCheckCompany) {
      view.hideCompany()
    }
  }

  fun sendFeedback(
    appName: String,
    companyTitle: String?,
    email: String?,
    phoneNumber: String?,
    login: String?,
    text: String
  ) {
    // The view callbacks run on uiScheduler. Each call adds a new subscription, so calling this
    // twice sends two requests.
    subscriptions += feedback
      .execute(
        SendFeedbackUseCase.Params(appName, companyTitle, email, phoneNumber, login, text)
      )
      .observeOn(uiScheduler)
      .subscribe(
        { view.feedbackSent() },
        { view.onError(it) }
      )
  }

  fun shouldCheckCompany(): Boolean {
    // The company field is shown only when the running app's package name is exactly
    // "ru.brivavia"; any other application id hides it.
    return MainApp.instance.packageName == "ru.brivavia"
  }

  interface View {
    fun hideCompany()
    fun showCompany()
    fun feedbackSent()
    fun onError(throwable: Throwable)
  }
}
