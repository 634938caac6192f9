/*
 * Lists a group's members and acts on them through GroupParticipantsViewModel. Loading starts with
 * reloadParticipants and scrolling calls loadMoreParticipants. Each view model event edits the
 * adapter: a first load or an admin change replaces every row, a new page appends the users not
 * yet shown, a follow change swaps one row, and a removal drops the user by id. Tapping a row
 * opens a popup whose actions depend on isMeGroupAdmin. Admins also get an Add item that opens
 * AddParticipantActivity and sends its result to addParticipants.
 */
package ru.brivavia.group.participants

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import ru.brivavia.app.R
import ru.brivavia.app.databinding.FragmentGroupParticipantsBinding
import ru.brivavia.base.BaseFragment
import ru.brivavia.base.DelegationAdapter
import ru.brivavia.base.extensions.observeEvent
import ru.brivavia.base.pagination.InfiniteScrollListener
import ru.brivavia.base.pagination.LoadMoreDelegate
import ru.brivavia.group.modify.addparticipant.AddParticipantActivity
import ru.brivavia.group.modify.addparticipant.UserViewModel

/**
 * The members tab of a group ([GroupParticipantsViewModel]): admins first, then the others, page
 * by page. A member's actions: follow or unfollow, and for the group's admins make or unmake admin
 * and remove from the group.
 */
@AndroidEntryPoint(BaseFragment::class)
class GroupParticipantsFragment : Hilt_GroupParticipantsFragment() {

    private val viewModel: GroupParticipantsViewModel by viewModels()
    private var _binding: FragmentGroupParticipantsBinding? = null
    private val binding get() = _binding!!
    private val adapter = DelegationAdapter()
    private lateinit var paginationListener: InfiniteScrollListener

    /**
     * Only user rows count, so the load-more row is left out of what goes to the picker and to
     * addOrRemoveFromAdmins.
     */
    private val participants: List<UserViewModel> get() = adapter.items.filterIsInstance<UserViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentGroupParticipantsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // isMeGroupAdmin and selfUserId are read once, when the view is created.
        adapter.delegatesManager
            .addDelegate(GroupParticipantDelegate(requireContext(), ::showActions, ::showActions, viewModel.isMeGroupAdmin, viewModel.selfUserId))
            .addDelegate(LoadMoreDelegate())
        binding.rvParticipants.layoutManager = LinearLayoutManager(requireContext())
        binding.rvParticipants.adapter = adapter
        paginationListener = InfiniteScrollListener(binding.rvParticipants, adapter, onLoadMore = {
            paginationListener.showProgressIndicator()
            viewModel.loadMoreParticipants()
        })
        binding.rvParticipants.addOnScrollListener(paginationListener)
        binding.srlParticipants.setOnRefreshListener { viewModel.reloadParticipants() }

        with(viewModel) {
            showParticipantsFirstLoad.observeEvent(viewLifecycleOwner) {
                paginationListener.hideProgressIndicator()
                adapter.replaceAll(it)
                binding.srlParticipants.isRefreshing = false
            }
            onParticipantsAdded.observeEvent(viewLifecycleOwner) {
                paginationListener.hideProgressIndicator()
                // Pages can overlap the rows already shown: with ids 1, 2, 3 on screen and a page
                // of 3, 4, only 4 is appended.
                adapter.addAll(it.filter { user -> participants.none { p -> p.id == user.id } })
            }
            // Admins come first, so a changed admin status can move rows, and the whole list is
            // replaced.
            updateAdminStatus.observeEvent(viewLifecycleOwner) { adapter.replaceAll(it) }
            // The position comes from an earlier tap and may no longer exist once the list has
            // changed, so an out-of-range one is dropped.
            updateParticipant.observeEvent(viewLifecycleOwner) { (user, position) ->
                if (position in adapter.items.indices) adapter.replace(user, position)
            }
            // Rows are matched by id rather than by position, and non-user rows such as load-more
            // are kept.
            onParticipantRemoved.observeEvent(viewLifecycleOwner) { user ->
                adapter.replaceAll(adapter.items.filterNot { it is UserViewModel && it.id == user.id })
            }
            showContent.observeEvent(viewLifecycleOwner) { binding.srlParticipants.isRefreshing = false }
            showToast.observeEvent(viewLifecycleOwner) { Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show() }
            showError.observeEvent(viewLifecycleOwner) {
                paginationListener.hideProgressIndicator()
                binding.srlParticipants.isRefreshing = false
                Toast.makeText(requireContext(), it ?: getString(R.string.error_anknow), Toast.LENGTH_SHORT).show()
            }
        }
        // The spinner is raised before the first load; showParticipantsFirstLoad, showContent and
        // showError lower it.
        binding.srlParticipants.isRefreshing = true
        viewModel.reloadParticipants()
        // Only admins get the options menu, so only they can reach ACTION_ADD.
        setHasOptionsMenu(viewModel.isMeGroupAdmin)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        menu.add(0, ACTION_ADD, 0, R.string.group_create_add_members)
    }

    /** An admin adds people picked on the add-participant screen. */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId != ACTION_ADD) return super.onOptionsItemSelected(item)
        // participants holds only the user rows loaded so far.
        startActivityForResult(AddParticipantActivity.createIntent(requireContext(), participants), REQUEST_ADD)
        return true
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick or any other request code leaves the list unchanged, and null data
        // unpacks to an empty list.
        if (requestCode == REQUEST_ADD && resultCode == Activity.RESULT_OK) {
            viewModel.addParticipants(AddParticipantActivity.unpackParticipants(data))
        }
    }

    private fun showActions(position: Int) {
        val user = adapter.items.getOrNull(position) as? UserViewModel ?: return
        // The signed-in user gets no actions on their own row.
        if (user.id == viewModel.selfUserId) return
        // The popup anchors on the row's view, so a row that is not laid out at this moment shows
        // nothing.
        val view = binding.rvParticipants.findViewHolderForAdapterPosition(position)?.itemView ?: return
        val popup = PopupMenu(requireContext(), view)
        // The label reflects isFollowedByCurrentUser at the time of the tap.
        popup.menu.add(0, ACTION_FOLLOW, 0, if (user.isFollowedByCurrentUser) R.string.group_participant_unfollow else R.string.group_participant_follow)
        if (viewModel.isMeGroupAdmin) {
            // Admin actions are added only for group admins, and this label toggles on the user's
            // isGroupAdmin.
            popup.menu.add(0, ACTION_ADMIN, 1, if (user.isGroupAdmin) R.string.group_participant_unmake_admin else R.string.group_participant_make_admin)
            popup.menu.add(0, ACTION_REMOVE, 2, R.string.group_participant_remove)
        }
        popup.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                ACTION_FOLLOW -> viewModel.changeFollowingState(user, position)
                ACTION_ADMIN -> viewModel.addOrRemoveFromAdmins(user, participants)
                ACTION_REMOVE -> viewModel.removeParticipant(user)
            }
            // Returning true marks every click as handled, including unknown ids.
            true
        }
        popup.show()
    }

    override fun onDestroyView() {
        binding.rvParticipants.adapter = null
        _binding = null
        super.onDestroyView()
    }

    companion object {
        /**
         * These ids serve both the popup and the options menu and must stay distinct, since both
         * menus are dispatched by itemId alone. REQUEST_ADD is the code onActivityResult matches.
         */
        private const val ACTION_FOLLOW = 1
        private const val ACTION_ADMIN = 2
        private const val ACTION_REMOVE = 3
        private const val ACTION_ADD = 4
        private const val REQUEST_ADD = 5

        /** The members of the group [groupId], whose admins are [admins]. */
        fun newInstance(groupId: Long, admins: ArrayList<Long>?) = GroupParticipantsFragment().apply {
            // admins is stored as a LongArray, and a null list stores null under its key.
            arguments = bundleOf("extra_EXTRA_GROUP_ID" to groupId, "extra_EXTRA_GROUP_ADMINS" to admins?.toLongArray())
        }
    }
}
