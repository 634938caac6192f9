package ru.brivavia.domain.base

import io.reactivex.Completable

/**
 * One operation of the domain that only succeeds or fails. [Params] is the input (Void? where
 * none is needed). The returned Completable is cold: nothing runs until it is subscribed.
 */
abstract class CompletableUseCase<in Params> {
    abstract fun execute(params: Params): Completable
}
