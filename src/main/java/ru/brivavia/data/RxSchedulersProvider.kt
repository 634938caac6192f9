package ru.brivavia.data

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

/**
 * The app's [RxSchedulers]: RxJava's io and computation pools and the Android main thread.
 */
class RxSchedulersProvider @Inject constructor() : RxSchedulers {
    override val io: Scheduler = Schedulers.io()
    override val computation: Scheduler = Schedulers.computation()
    override val main: Scheduler = AndroidSchedulers.mainThread()
}
