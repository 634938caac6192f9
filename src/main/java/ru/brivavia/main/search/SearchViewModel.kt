/*
 * Runs the search screen's text queries and publishes their outcomes to the UI as one-shot
 * LiveData events. Both search methods share the remembered queryText, post the loading state
 * before subscribing, deliver results on the main thread, and send any error's message to
 * showError. A posts search replaces only an earlier posts search, while a file search clears
 * every subscription, so starting a file search cancels a posts search still in flight.
 */
package ru.brivavia.main.search

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.amplitude.api.Amplitude
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import ru.brivavia.base.extensions.Event
import ru.brivavia.base.extensions.postEvent
import ru.brivavia.domain.auth.LocalConfigDataSource
import ru.brivavia.domain.files.AttachedFiles
import ru.brivavia.domain.network.response.search.SearchResults
import ru.brivavia.domain.search.SearchFilesUseCase
import ru.brivavia.domain.search.SearchUseCase
import ru.brivavia.main.BaseViewModel
import timber.log.Timber

@HiltViewModel
class SearchViewModel @Inject constructor(
    val searchUseCase: SearchUseCase,
    val searchFilesUseCase: SearchFilesUseCase,
    val localDataSource: LocalConfigDataSource,
    savedStateHandle: SavedStateHandle,
    application: Application
) : BaseViewModel(application) {

    /**
     * Holds the last query of at least two characters and stays empty until one arrives; both
     * searches do nothing while it is blank.
     */
    var queryText: String = ""
    val showResults = MutableLiveData<Event<SearchResults>>()
    val showFiles = MutableLiveData<Event<AttachedFiles>>()
    val showSearchLayout = MutableLiveData<Event<Boolean>>()
    val showEmptyLayout = MutableLiveData<Event<Boolean>>()

    /** The posts search still running, which the next one replaces. */
    private var searchRequest: Disposable? = null

    init {
        // Analytics
        val v = Amplitude.getInstance()
        v.logEvent("Opened SearchActivity")
    }

    /**
     * Queries shorter than two characters keep the previous query text.
     */
    fun doSearch(text: String?, clearData: Boolean = true) {

        if (text != null && text.length > 1) {
            this.queryText = text
        }
        // A short query after an earlier valid one reruns the earlier query: for example,
        // doSearch("a") after doSearch("kotlin") searches for "kotlin" again.
        if (!queryText.isBlank()) {
            Timber.d("Log: doSearch $queryText")
            postEvent(showLoading, true)
            // Disposes the earlier posts search still running, so its results cannot arrive after
            // these. A file search started just before keeps running.
            searchRequest?.let { subscriptions.remove(it) }
            subscriptions plusAssign searchUseCase.execute(SearchUseCase.Params(queryText, clearData))
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate {
                    postEvent(showContent, true)
                }
                .subscribe({
                    Timber.d("Log: doSearch SUCCESS-- $it")
                    postEvent(showSearchLayout, true)
                    postEvent(showResults, it)
                }, {
                    postEvent(showError, it.message)
                    Timber.e(it)
                })
                .also { searchRequest = it }
        }
    }

    fun searchFiles(text: String?, nextPage: String?) {

        // Posted before the query check, so the search layout is shown even when no search runs.
        postEvent(showSearchLayout, true)
        if (text != null && text.length > 1) {
            this.queryText = text
        }
        if (!queryText.isBlank()) {
            Timber.d("Log: searchFiles $queryText nextPage $nextPage")
            // Disposes every running request, including a pending posts search and the previous
            // file search, before the new page is requested.
            subscriptions.clear()
            postEvent(showLoading, true)
            // nextPage is passed through unchanged; unlike doSearch, nothing here posts
            // showContent when the request ends.
            subscriptions plusAssign searchFilesUseCase.execute(SearchFilesUseCase.Params(queryText, nextPage))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    postEvent(showFiles, it)
                }, {
                    postEvent(showError, it.message)
                    Timber.e(it)
                })
        }
    }
}
