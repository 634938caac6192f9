/*
 * Fetches one wiki by the id fixed at construction and hands it to the view; results and errors
 * are delivered on the UI scheduler, and errors are logged before their message is shown.
 */
package ru.brivavia.group.docs.wiki

import io.reactivex.Scheduler
import ru.brivavia.base.SubscriptionsPresenter
import ru.brivavia.files.GetWiki
import ru.brivavia.files.Wiki
import ru.brivavia.utils.rx.UiThread
import timber.log.Timber

class WikiPresenter(
        val view: View,
        private val getWiki: GetWiki,
        @UiThread private val uiScheduler: Scheduler,
        private val wikiId: Long
) : SubscriptionsPresenter() {

    override fun start() {
        loadWiki()
    }

    /**
     * Each call adds another subscription, so calling it again does not cancel an earlier request.
     */
    internal fun loadWiki() {
        subscriptions.add(
                getWiki.execute(GetWiki.Params(wikiId))
                .observeOn(uiScheduler)
                .subscribe(
                        { view.loadWebPage(it) },
                        ::processError
                )
        )
    }

    private fun processError(error: Throwable) {
        Timber.e(error)
        view.showError(error.message)
    }

    interface View {
        fun showError(message: String?)
        fun loadWebPage(wiki: Wiki)
    }
}
