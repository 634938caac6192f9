package ru.brivavia.main

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import ru.brivavia.base.extensions.Event
import ru.brivavia.base.extensions.postEvent
import timber.log.Timber

/**
 * Base of the ViewModels: the application context, the Rx subscriptions (disposed in [onCleared])
 * and the load / content / empty / error events that most screens show.
 */
@HiltViewModel
open class BaseViewModel @Inject constructor(application: Application) : AndroidViewModel(application) {

    val appContext: Context = application.applicationContext

    val subscriptions = CompositeDisposable()

    val showLoading = MutableLiveData<Event<Boolean>>()
    val showContent = MutableLiveData<Event<Boolean>>()

    /**
     * The list that a screen loaded has nothing in it.
     */
    val showEmpty = MutableLiveData<Event<Boolean>>()

    /**
     * The message of an error; null when the error had none.
     */
    val showError = MutableLiveData<Event<String?>>()

    /**
     * Logs [error] and posts its message to [showError].
     */
    fun showError(error: Throwable) {
        Timber.e(error)
        showError.postEvent(error.message)
    }

    /**
     * `subscriptions += disposable` (or `subscriptions plusAssign disposable`) in the ViewModels.
     */
    protected infix operator fun CompositeDisposable.plusAssign(disposable: Disposable) {
        add(disposable)
    }

    override fun onCleared() {
        subscriptions.clear()
        super.onCleared()
    }
}
