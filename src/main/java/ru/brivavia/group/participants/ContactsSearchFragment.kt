/*
 * Shows the users matching the search text, page by page, and opens a profile on tap. search()
 * stores the text on ContactsSearchViewModel, raises replaceRows and asks for the first page,
 * while scrolling to the end asks for the next one. showMoreUsers then either replaces the rows or
 * appends to them, depending on that flag. Both the success path and the error path clear the
 * progress row and the refresh spinner.
 */
package ru.brivavia.group.participants

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import ru.brivavia.app.R
import ru.brivavia.app.databinding.FragmentPeopleBinding
import ru.brivavia.base.BaseFragment
import ru.brivavia.base.DelegationAdapter
import ru.brivavia.base.extensions.observeEvent
import ru.brivavia.base.pagination.InfiniteScrollListener
import ru.brivavia.base.pagination.LoadMoreDelegate
import ru.brivavia.group.modify.addparticipant.UserViewModel
import ru.brivavia.user.profile.UserProfileActivity

/**
 * The people tab of the search ([ContactsSearchViewModel]): the users whose name holds the text
 * searched, page by page; a tap opens the user's profile.
 */
@AndroidEntryPoint(BaseFragment::class)
class ContactsSearchFragment : Hilt_ContactsSearchFragment() {

    private val viewModel: ContactsSearchViewModel by viewModels()
    private var _binding: FragmentPeopleBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView, which sets it back to null.
     */
    private val binding get() = _binding!!
    private val adapter = DelegationAdapter()
    private lateinit var paginationListener: InfiniteScrollListener

    /** The next users that arrive replace the rows (a new search). */
    private var replaceRows = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentPeopleBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both callbacks the delegate takes go to openUser.
        adapter.delegatesManager
            .addDelegate(GroupParticipantDelegate(requireContext(), ::openUser, ::openUser))
            .addDelegate(LoadMoreDelegate())
        binding.rvPeople.layoutManager = LinearLayoutManager(requireContext())
        binding.rvPeople.adapter = adapter
        // The progress row is shown before the request. searchUsers(false) continues the current
        // search, whereas search() passes true to start over.
        paginationListener = InfiniteScrollListener(binding.rvPeople, adapter, onLoadMore = {
            paginationListener.showProgressIndicator()
            viewModel.searchUsers(false)
        })
        binding.rvPeople.addOnScrollListener(paginationListener)
        // A pull reruns the current text, so its first page replaces the rows.
        binding.srlRefresh.setOnRefreshListener { search(viewModel.searchText) }
        with(viewModel) {
            showMoreUsers.observeEvent(viewLifecycleOwner) { users ->
                paginationListener.hideProgressIndicator()
                binding.srlRefresh.isRefreshing = false
                // For example, a new search sets replaceRows, so its first 20 users replace the
                // list and clear the flag, and the next page's users are then appended after them.
                if (replaceRows) adapter.replaceAll(users) else adapter.addAll(users)
                replaceRows = false
            }
            showError.observeEvent(viewLifecycleOwner) {
                paginationListener.hideProgressIndicator()
                binding.srlRefresh.isRefreshing = false
                Toast.makeText(requireContext(), it ?: getString(R.string.error_anknow), Toast.LENGTH_SHORT).show()
            }
        }
        // searchText lives on the fragment-scoped view model, so a recreated view repeats the last
        // search.
        search(viewModel.searchText)
    }

    /** The users whose name holds [text], from their first page. */
    fun search(text: String?) {
        viewModel.searchText = text
        replaceRows = true
        viewModel.searchUsers(true)
    }

    private fun openUser(position: Int) {
        // A position past the end of the list, or one on the load-more row, yields no
        // UserViewModel, and the tap is ignored.
        val user = adapter.items.getOrNull(position) as? UserViewModel ?: return
        startActivity(UserProfileActivity.createIntent(requireContext(), user.id))
    }

    override fun onDestroyView() {
        binding.rvPeople.adapter = null
        _binding = null
        super.onDestroyView()
    }

    companion object {
        fun newInstance() = ContactsSearchFragment()
    }
}
