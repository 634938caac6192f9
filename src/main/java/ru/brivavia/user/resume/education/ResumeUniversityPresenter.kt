package ru.brivavia.user.resume.education

import ru.brivavia.base.SubscriptionsPresenter
import ru.brivavia.domain.users.Profile

/** One university of a résumé, as the intent brings it. */
class ResumeUniversityPresenter(private val view: View,
                                private val university: Profile.University?) :
    SubscriptionsPresenter() {

    interface View {
        fun showContent(uni: Profile.University)

        fun showLoading()
    }

    /**
     * With no university (an extra that is missing), the screen keeps its loading view.
     */
    override fun start() {
        university?.let { view.showContent(it) } ?: view.showLoading()
    }
}
