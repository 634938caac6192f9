/*
 * Shows country codes. On start it loads the full list. Each new search query runs through the
 * filter use case. Both results are observed on the UI scheduler and go to the same view method,
 * and errors are only logged. Every subscription is added to the inherited subscriptions.
 */
package ru.brivavia.auth.phone.countries

import io.reactivex.Scheduler
import ru.brivavia.auth.CountryCode
import ru.brivavia.auth.FilterCountryCodes
import ru.brivavia.auth.GetCountryCodes
import ru.brivavia.base.SubscriptionsPresenter
import ru.brivavia.utils.rx.UiThread
import timber.log.Timber

class CountriesCodesPresenter(
        val view: View,
        private val getCountryCodes: GetCountryCodes,
        private val filterCountryCodes: FilterCountryCodes,
        @UiThread private val uiScheduler: Scheduler
) : SubscriptionsPresenter() {

    private var lastSearchQuery: String? = null

    override fun start() {
        loadCountryCodes()
    }

    private fun loadCountryCodes() {
        subscriptions += getCountryCodes.execute(null)
                .observeOn(uiScheduler)
                .subscribe(
                        view::showCountyCodes,
                        Timber::e
                )
    }

    fun findCountries(query: String) {
        // The trimmed query is compared, so typing "ru " after "ru" is skipped. The untrimmed
        // query is still what gets passed to the filter.
        if (query.trim() == lastSearchQuery) {
            return
        }

        lastSearchQuery = query.trim()

        subscriptions += filterCountryCodes.execute(FilterCountryCodes.Params(query))
                .observeOn(uiScheduler)
                .subscribe(
                        view::showCountyCodes,
                        Timber::e
                )

    }



    interface View {
        fun showCountyCodes(countries: List<CountryCode>)
    }
}
