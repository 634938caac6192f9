/*
 * Shows tag search results as a refreshable list of topics and switches the screen between
 * loading, error, empty, main and search states. A presenter created in onCreate is started once
 * the view and list are set up, and it is stopped in onDestroy. The View callbacks and onAddTags
 * update the list and the visible state. Pull-to-refresh is forwarded to the hosting
 * SearchActivity, and tapping a topic opens a tags deep link.
 */
package ru.brivavia.main.search.results

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import ru.brivavia.app.R
import ru.brivavia.base.BaseFragment
import ru.brivavia.base.DelegationAdapter
import ru.brivavia.base.states.LoadState
import ru.brivavia.base.states.ViewCrossFadeAnimator
import ru.brivavia.base.states.addLoadAndErrorViews
import ru.brivavia.base.utils.ContextUtils
import ru.brivavia.domain.network.response.publications.HeadTag
import ru.brivavia.main.search.SearchActivity
import ru.brivavia.publications.publication.tag.TopicDelegate
import ru.brivavia.publications.publication.tag.TopicViewModel
import timber.log.Timber

class SearchResultsFragment : BaseFragment(), LoadState, SearchResultsPresenter.View,
    TopicDelegate.Callback {
    private lateinit var presenter: SearchResultsPresenter
    /**
     * Looked up on every access, so it can only be used between onViewCreated and the view's
     * destruction; requireView throws outside that span.
     */
    override val mainView: View
        get() = requireView().findViewById<SwipeRefreshLayout>(R.id.srlResults)
    override lateinit var tvErrorMessage: TextView
    override lateinit var viewCrossFadeAnimator: ViewCrossFadeAnimator
    private val adapter = DelegationAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = SearchResultsPresenter(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(ru.brivavia.R.layout.fragment_search_results, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set up first, before the load and error views are added and before showSearch switches
        // state.
        initCrossFadeAnimator()

        addLoadAndErrorViews(
            requireContext(),
            ru.brivavia.R.string.screen_not_found_tags
        )
        setHasOptionsMenu(true)
        setListeners()
        setAdapter()
        // The presenter starts only after the listeners and the adapter exist, and showSearch then
        // puts the screen into its search state.
        presenter.start()
        showSearch()
    }

    fun setListeners() {
        requireView().findViewById<SwipeRefreshLayout>(R.id.srlResults).setColorSchemeResources(ru.brivavia.R.color.accent)

        requireView().findViewById<SwipeRefreshLayout>(R.id.srlResults).setOnRefreshListener {
            (requireActivity() as SearchActivity).refresh()
        }
    }

    private fun setAdapter() {
        val rvResults = requireView().findViewById<RecyclerView>(R.id.rvResults)
        rvResults.layoutManager = LinearLayoutManager(context)
        val ctx = requireContext()
        // Topics are the only item type this adapter renders, and taps on them come back to
        // onItemClick.
        val topicDelegate = TopicDelegate(
            ctx,
            adapter,
            this
        )
        adapter.delegatesManager.addDelegate(topicDelegate)
        rvResults.adapter = adapter
    }

    override fun showProgress() {
        switchToLoad(true)
    }

    override fun hideProgress() {
        switchToMain(true)
    }

    override fun showError(message: String?) {
        tvErrorMessage.text = message
        switchToError(true)
    }

    override fun reloadAction() {
        // Only switches to the loading view; the reload itself is not started from here.
        showProgress()
    }

    override fun onItemClick(item: TopicViewModel) {
        Timber.d("Log: SearchResultsFragment onItemClick $item")
        // The topic's label becomes the last path segment of the tags deep link.
        val pageDeepLink = "brivavia://tags/${item.label}"

        ContextUtils.showBrowserLink(requireActivity(), pageDeepLink)
    }

    /**
     * Replaces the whole list with the given tags, turning a null text or alias into an empty
     * string; an empty list shows the empty view instead of the main one.
     */
    fun onAddTags(publications: List<HeadTag>) {
        val topics: MutableList<TopicViewModel> = publications.map {
            TopicViewModel(
                it.text ?: "",
                it.mainAlias ?: ""
            )
        }.toMutableList()

        // Stops the pull-to-refresh spinner, because a refresh ends once new tags arrive.
        requireView().findViewById<SwipeRefreshLayout>(R.id.srlResults).setRefreshing(false)
        adapter.clear()
        adapter.addAll(
            topics
        )
        val isEmpty = adapter.items.isEmpty()
        if (isEmpty) {
            switchToEmpty(true)
        } else if (!isEmpty) {
            switchToMain(true)
        }
    }

    override fun onDestroy() {
        Timber.i("Calling onDestroyed")
        presenter.stop()
        super.onDestroy()
    }

    fun showSearch() {
        switchToSearch()
    }

    companion object {
        const val EXTRA_FOR_TAG = "EXTRA_FOR_TAG"

        fun openForTag(): SearchResultsFragment {
            val fragment = SearchResultsFragment()
            val bundle = Bundle()
            bundle.putString(EXTRA_FOR_TAG, EXTRA_FOR_TAG)
            fragment.arguments = bundle
            return fragment
        }
    }
}
