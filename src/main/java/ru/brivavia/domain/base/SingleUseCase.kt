package ru.brivavia.domain.base

import io.reactivex.Single

/**
 * One operation of the domain that ends with one result. [T] is the result, [Params] the input
 * (Void? where none is needed; callers then pass null). The returned Single is cold: nothing runs
 * until it is subscribed.
 */
abstract class SingleUseCase<T, in Params> {
    abstract fun execute(params: Params): Single<T>
}
