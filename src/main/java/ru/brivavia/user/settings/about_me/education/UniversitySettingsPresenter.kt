package ru.brivavia.user.settings.about_me.education

import java.util.Date

import ru.brivavia.base.SubscriptionsPresenter
import ru.brivavia.domain.users.Profile
import ru.brivavia.utils.formatStringToDate

/** One university of "about me": its dates while the user edits it. */
class UniversitySettingsPresenter(private val view: View,
                                  private val university: Profile.University?,
                                  private val position: Int) :
    SubscriptionsPresenter() {

    var beginning: Date? = null
    var ending: Date? = null

    interface View {
        fun showContent(uni: Profile.University)

        fun showLoading()
    }

    /**
     * With no university (a new entry), nothing is shown and both dates stay null.
     */
    override fun start() {
        university?.also {
            beginning = it.start.formatStringToDate()
            ending = it.end.formatStringToDate()
            view.showContent(it)
        }
    }
}
