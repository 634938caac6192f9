/*
 * Keeps the entry's start and end dates, which the activity reads and overwrites directly. start
 * parses them from the entry's strings and then asks the view to fill in its fields.
 */
package ru.brivavia.user.settings.about_me.work

import java.util.Date

import ru.brivavia.base.SubscriptionsPresenter
import ru.brivavia.domain.users.Profile.JobRequest
import ru.brivavia.utils.formatStringToDate

class WorkSettingsPresenter(private val view: View,
                            private val work: JobRequest?,
                            private val position: Int) :
    SubscriptionsPresenter() {

    var beginning: Date? = null
    var ending: Date? = null

    interface View {
        fun showContent(workPlace: JobRequest)

        fun showLoading()
    }

    /**
     * With a null work, as for a new entry, no dates are set and showContent is not called.
     */
    override fun start() {
        work?.also {
            beginning = it.start?.run { this.formatStringToDate() }
            ending = it.end?.run { this.formatStringToDate() }
            view.showContent(it)
        }
    }
}
