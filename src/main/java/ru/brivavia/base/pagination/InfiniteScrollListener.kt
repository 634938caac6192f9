package ru.brivavia.base.pagination

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ru.brivavia.base.DelegationAdapter

/**
 * Asks for the next page ([onLoadMore] with its number, the first page being 1) when the list is
 * scrolled to within [visibleThreshold] rows of its end. A request is made once per page: the
 * next one only after the page has arrived, that is after [hideProgressIndicator] or once the
 * progress row has left the list (the screen replaced the items).
 */
class InfiniteScrollListener(
    private val recyclerView: RecyclerView,
    private val adapter: DelegationAdapter,
    private val visibleThreshold: Int = DEFAULT_THRESHOLD,
    private val onLoadMore: (Int) -> Unit
) : RecyclerView.OnScrollListener() {

    private var currentPage = FIRST_PAGE
    private var loading = false
    private var progressShown = false

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (loading && progressShown && adapter.items.none { it is LoadMoreItem }) {
            loading = false
            progressShown = false
        }
        if (dy <= 0 || loading) return
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        val lastVisible = layoutManager.findLastVisibleItemPosition()
        if (lastVisible + visibleThreshold >= layoutManager.itemCount) {
            loading = true
            currentPage++
            onLoadMore(currentPage)
        }
    }

    /** Puts the progress row at the end of the list (once). */
    fun showProgressIndicator() {
        loading = true
        // Posted: the adapter may not be changed inside a scroll callback.
        recyclerView.post {
            if (!loading) return@post
            if (adapter.items.lastOrNull() !is LoadMoreItem) adapter.addAll(listOf(LoadMoreItem))
            progressShown = true
        }
    }

    /** Takes the progress row away; the next page may be asked for again. */
    fun hideProgressIndicator() {
        loading = false
        progressShown = false
        if (adapter.items.any { it is LoadMoreItem }) {
            adapter.replaceAll(adapter.items.filter { it !is LoadMoreItem })
        }
    }

    private companion object {
        const val FIRST_PAGE = 1
        const val DEFAULT_THRESHOLD = 3
    }
}
