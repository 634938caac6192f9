package ru.brivavia.main.search.results

import ru.brivavia.base.SubscriptionsPresenter

/**
 * The presenter of the tags tab of the search ([SearchResultsFragment]). The tags come from the
 * search screen's own query (SearchActivity hands them to the fragment), so this presenter starts
 * no request of its own; it only keeps the tab's subscriptions until the tab goes.
 */
class SearchResultsPresenter(private val view: View) : SubscriptionsPresenter() {

    override fun start() {
    }

    interface View {
        fun showProgress()
        fun hideProgress()
        fun showError(message: String?)
    }
}
