/*
 * Configures a failure screen by its category string: "EXTRA_FROM_AUTH" gets an enter label and
 * closes the screen on click, while "EXTRA_CATEGORY" gets a feedback label and opens feedback.
 */
package ru.brivavia.auth.fail

import ru.brivavia.app.R
import ru.brivavia.base.SubscriptionsPresenter

class FailPresenter(private val view: View, val category: String) :
    SubscriptionsPresenter() {

    override fun start() {
        // Any other category sets no text, and onButtonClick then does nothing.
        when (category) {
            "EXTRA_FROM_AUTH" -> {
                view.setButtonText(R.string.fail_enter)
                view.setTitle(R.string.fail_title)
            }

            "EXTRA_CATEGORY" -> {
                view.setButtonText(R.string.feedback_title)
                view.setTitle(R.string.feedback_problem_with_auth)
            }
        }
    }

    fun onButtonClick() {
        when (category) {
            "EXTRA_FROM_AUTH" -> view.kill()
            "EXTRA_CATEGORY" -> view.openFeedback()
        }
    }

    interface View {
        fun openFeedback()
        fun kill()
        fun setTitle(resId: Int)
        fun setButtonText(resId: Int)
    }
}
