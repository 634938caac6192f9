package ru.brivavia.base

import io.reactivex.Single

/**
 * A use case that answers one value: [Params] in, [Result] out. Use cases without params take
 * `Void?` and are called with null.
 */
abstract class SingleUseCase<Params, Result> {

    abstract fun execute(params: Params): Single<Result>
}
