package ru.brivavia.base

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * Base of the presenters: keeps the Rx subscriptions of a screen in one [CompositeDisposable], so
 * that [stop] drops the requests still running when the screen goes away.
 */
abstract class SubscriptionsPresenter {

    val subscriptions = CompositeDisposable()

    /**
     * Called by the view once it is ready to show data.
     */
    abstract fun start()

    /**
     * Called by the view when it is destroyed; pending callbacks no longer reach it.
     */
    open fun stop() {
        subscriptions.clear()
    }

    /**
     * `subscriptions += disposable` in the presenters.
     */
    protected operator fun CompositeDisposable.plusAssign(disposable: Disposable) {
        add(disposable)
    }
}
