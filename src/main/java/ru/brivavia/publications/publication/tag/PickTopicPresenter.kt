/*
 * Turns typed search text into topic suggestions. The autocomplete result is mapped item by item
 * to view models before the switch to the UI scheduler, then delivered to the View on it. Errors
 * are logged and shown.
 */
package ru.brivavia.publications.publication.tag

import io.reactivex.Scheduler

import ru.brivavia.base.SubscriptionsPresenter
import ru.brivavia.data.topics.AutocompleteTopicsUseCase
import ru.brivavia.utils.rx.UiThread

import timber.log.Timber

class PickTopicPresenter(private val view: View,
                         private val autocompleteTopicsUseCase: AutocompleteTopicsUseCase,
                         @UiThread private val uiScheduler: Scheduler) : SubscriptionsPresenter() {

    companion object {
        private const val START_PAGE = 1
    }

    private var curPage = START_PAGE

    fun autocompleteTags(searchText: String?) {
        // No earlier search is cancelled, so the view receives every result. A slow older search
        // that completes after a newer one is delivered last.
        subscriptions.add(autocompleteTopicsUseCase.execute(searchText)
                .map { dataList -> dataList.map { it.toViewModel() } }
                .observeOn(uiScheduler)
                .subscribe({
                    view.onTagsLoaded(it)
                }, {
                    Timber.e(it)
                    view.showError(it.message)
                }))
    }

    override fun start() {
    }

    interface View {
        fun onTagsLoaded(users: List<TopicViewModel>)
        fun showError(text: String?)
    }
}
