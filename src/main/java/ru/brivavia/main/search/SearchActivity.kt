package ru.brivavia.main.search

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.SearchView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.viewpager.widget.ViewPager
import dagger.hilt.android.AndroidEntryPoint
import ru.brivavia.app.R
import ru.brivavia.app.databinding.ActivitySearchBinding
import ru.brivavia.base.BaseActivity
import ru.brivavia.base.extensions.observeEvent
import ru.brivavia.domain.network.response.search.SearchResults
import ru.brivavia.group.docs.GroupDocsFragment
import ru.brivavia.group.list.GroupListFragment
import ru.brivavia.group.participants.ContactsSearchFragment
import ru.brivavia.main.search.results.SearchResultsFragment
import ru.brivavia.publications.group_and_user.PublicationsListFragment

/**
 * The search ([SearchViewModel]): the text submitted finds publications, people, groups and tags at
 * once, each shown in its tab ([SearchAdapter]); the files are searched when their tab is open.
 */
@AndroidEntryPoint(BaseActivity::class)
class SearchActivity : Hilt_SearchActivity() {

    private val viewModel: SearchViewModel by viewModels()
    private lateinit var binding: ActivitySearchBinding
    private lateinit var adapter: SearchAdapter

    /** The text whose files the files tab shows. */
    private var filesQuery: String? = null
    /** The files that come next are a further page of the same search. */
    private var moreFiles = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySearchBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbar.setNavigationOnClickListener { finish() }
        adapter = SearchAdapter(this, supportFragmentManager)
        binding.vpSearch.offscreenPageLimit = adapter.count - 1
        binding.vpSearch.adapter = adapter
        binding.tabSearch.setupWithViewPager(binding.vpSearch)
        binding.vpSearch.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                if (position == SearchAdapter.FILE && filesQuery != viewModel.queryText) searchFiles(null)
            }
        })
        binding.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                binding.searchView.clearFocus()
                // The files first: their search drops the requests still running.
                if (binding.vpSearch.currentItem == SearchAdapter.FILE) searchFiles(query)
                viewModel.doSearch(query)
                return true
            }

            override fun onQueryTextChange(newText: String): Boolean = false
        })

        with(viewModel) {
            showSearchLayout.observeEvent(this@SearchActivity) { binding.emptyLayout.isVisible = !it }
            showEmptyLayout.observeEvent(this@SearchActivity) { binding.emptyLayout.isVisible = it }
            showResults.observeEvent(this@SearchActivity, ::showResults)
            showFiles.observeEvent(this@SearchActivity) { files ->
                (adapter.getRegisteredFragment(SearchAdapter.FILE) as? GroupDocsFragment)?.showFiles(files, !moreFiles)
            }
            showError.observeEvent(this@SearchActivity) {
                Toast.makeText(this@SearchActivity, it ?: getString(R.string.error_anknow), Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * A new search's posts and tags fill their tabs, and the people and groups tabs search its text
     * (they page on their own); a next page of posts (no people, groups or tags) is added to the posts.
     */
    private fun showResults(results: SearchResults) {
        val newSearch = results.tags != null
        (adapter.getRegisteredFragment(SearchAdapter.PUBLICATIONS) as? PublicationsListFragment)
            ?.showSearchResults(results.posts?.posts.orEmpty(), newSearch)
        if (!newSearch) return
        (adapter.getRegisteredFragment(SearchAdapter.PEOPLE) as? ContactsSearchFragment)?.search(viewModel.queryText)
        (adapter.getRegisteredFragment(SearchAdapter.GROUP) as? GroupListFragment)?.search(viewModel.queryText)
        (adapter.getRegisteredFragment(SearchAdapter.TAG) as? SearchResultsFragment)?.onAddTags(results.tags.orEmpty())
    }

    private fun searchFiles(query: String?) {
        moreFiles = false
        viewModel.searchFiles(query, null)
        filesQuery = viewModel.queryText
    }

    /** The same text searched again (a pull to refresh in a tab). */
    fun refresh() = viewModel.doSearch(null)

    /** The next page of the posts found. */
    fun loadMorePosts() = viewModel.doSearch(null, clearData = false)

    /** The files found on the page [nextPage]. */
    fun loadMoreFiles(nextPage: String) {
        moreFiles = true
        viewModel.searchFiles(null, nextPage)
    }

    companion object {
        fun createIntent(context: Context) = Intent(context, SearchActivity::class.java)
    }
}
