package ru.brivavia.utils

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * An app-wide event bus: [send] hands an event to every current subscriber of
 * [observeEvents] for its class. Events sent while nobody listens are lost.
 */
class RxBus<T : Any> {

    private val subject = PublishSubject.create<T>().toSerialized()

    fun send(event: T) {
        subject.onNext(event)
    }

    /**
     * Events of type [eventClass] (or a subtype), in the order they were sent.
     */
    fun <E : T> observeEvents(eventClass: Class<E>): Observable<E> =
        subject.ofType(eventClass)
}
