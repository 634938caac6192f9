package ru.brivavia.user.resume.work

import ru.brivavia.base.SubscriptionsPresenter
import ru.brivavia.domain.users.Profile.JobRequest

/** One job of a résumé, as the intent brings it. */
class ResumeWorkPresenter(private val view: View,
                          private val work: JobRequest?) :
    SubscriptionsPresenter() {

    interface View {
        fun showContent(workPlace: JobRequest)

        fun showLoading()
    }

    /**
     * With no job (an extra that is missing), the screen keeps its loading view.
     */
    override fun start() {
        work?.let { view.showContent(it) } ?: view.showLoading()
    }
}
