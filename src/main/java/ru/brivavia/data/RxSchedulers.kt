package ru.brivavia.data

import io.reactivex.Scheduler

/**
 * The schedulers that repositories and ViewModels run on; injected so that they can be replaced.
 */
interface RxSchedulers {
    val io: Scheduler
    val computation: Scheduler
    val main: Scheduler
}
