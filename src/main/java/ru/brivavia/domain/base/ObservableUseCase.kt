package ru.brivavia.domain.base

import io.reactivex.Observable

/**
 * A stream of values of the domain, such as a counter that changes. [T] is the value, [Params]
 * the input (Void? where none is needed).
 */
abstract class ObservableUseCase<T, in Params> {
    abstract fun execute(params: Params): Observable<T>
}
