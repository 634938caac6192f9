/*
 * Emits the data source's country-and-prefix list unchanged; it takes no parameters, so callers
 * pass null.
 */
package ru.brivavia.auth

import io.reactivex.Single
import ru.brivavia.base.SingleUseCase

class GetCountryCodes(private val dataSource: CountryCodeDataSource) :
    SingleUseCase<Void?, List<CountryCode>>() {

    override fun execute(params: Void?): Single<List<CountryCode>> = dataSource.getCodes()
}
