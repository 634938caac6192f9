/*
 * Filters the country code list to names that start with a search query.
 */
package ru.brivavia.auth

import io.reactivex.Single
import ru.brivavia.base.SingleUseCase

class FilterCountryCodes(private val dataSource: CountryCodeDataSource) :
    SingleUseCase<FilterCountryCodes.Params, List<CountryCode>>() {

    class Params(val query: String)

    override fun execute(params: Params): Single<List<CountryCode>> {
        /**
         * Matching ignores case, so "ger" matches "Germany"; an empty query keeps every code.
         */
        return dataSource.getCodes()
            .map { list -> list.filter { it.name.startsWith(params.query, true) } }
    }
}
