package ru.brivavia.base

import io.reactivex.Completable

/**
 * A use case that only completes or fails. Use cases without params take `Void?` and are called
 * with null.
 */
abstract class CompletableUseCase<Params> {

    abstract fun execute(params: Params): Completable
}
