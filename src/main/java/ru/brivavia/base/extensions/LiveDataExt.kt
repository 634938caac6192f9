package ru.brivavia.base.extensions

import androidx.lifecycle.LiveData
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * Posts [value] as a new [Event]; may be called from any thread.
 */
fun <T> MutableLiveData<Event<T>>.postEvent(value: T) {
    postValue(Event(value))
}

/**
 * The same as [postEvent] with the LiveData as first argument, the form the ViewModels that
 * call it from Rx callbacks use (the JVM form of the extension, hence the other JVM name).
 */
@JvmName("postEventTo")
fun <T> postEvent(liveData: MutableLiveData<Event<T>>, value: T) {
    liveData.postEvent(value)
}

/**
 * Sets [value] as a new [Event] at once; main thread only.
 */
fun <T> setEvent(liveData: MutableLiveData<Event<T>>, value: T) {
    liveData.value = Event(value)
}

/**
 * Observes the events of this LiveData while [owner] is active; each event reaches [onEvent] once.
 */
fun <T> LiveData<Event<T>>.observeEvent(owner: LifecycleOwner, onEvent: (T) -> Unit) {
    observe(owner, Observer { event ->
        event?.getContentIfNotHandled()?.let(onEvent)
    })
}
